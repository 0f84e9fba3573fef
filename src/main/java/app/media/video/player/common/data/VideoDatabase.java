/*
 * Every list method funnels into query, which runs one MediaStore query and fills whichever target
 * it was given: a video list for getAllVideoWithName and getAllVideo, a bucket-keyed map for
 * getFolders. The static formatters make the display strings for VideoFile and for VideoFolder's
 * getters.
 */
package app.media.video.player.common.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.model.VideoFile;
import app.model.VideoFolder;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the device's videos from MediaStore, newest first. Each call returns a new list that the
 * caller may sort and change; rows whose file is gone are left out.
 */
public class VideoDatabase {

    /**
     * query reads columns by index, so this order is fixed: 0 path, 1 name, 2 duration, 3 size, 4
     * modified, 5 bucket id, 6 bucket name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    private final Context context;

    public VideoDatabase(Context context) {
        // Keeping the application context means an instance does not hold on to the activity that
        // created it.
        this.context = context.getApplicationContext();
    }

    public List<VideoFile> getAllVideoWithName() {
        List<VideoFile> videos = new ArrayList<>();
        query(null, null, videos, null);
        return videos;
    }

    /**
     * The videos of one folder (MediaStore bucket id).
     */
    public List<VideoFile> getAllVideo(String bucketId, int unused) {
        List<VideoFile> videos = new ArrayList<>();
        query(MediaStore.Video.Media.BUCKET_ID + "=?", new String[]{bucketId}, videos, null);
        return videos;
    }

    /**
     * One entry per folder that holds videos, the folder with the newest video first.
     */
    public List<VideoFolder> getFolders() {
        // LinkedHashMap keeps insertion order; as rows come newest first, each folder is inserted
        // at its newest video, which yields the folder order.
        Map<String, VideoFolder> folders = new LinkedHashMap<>();
        query(null, null, null, folders);
        return new ArrayList<>(folders.values());
    }

    /**
     * The MediaStore content URI of the video at file's path, or null.
     */
    public Uri getUri(File file) {
        // try-with-resources accepts a null cursor and closes a real one on every exit.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor != null && cursor.moveToFirst()
                    ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) : null;
        }
    }

    private void query(String selection, String[] args, List<VideoFile> videos, Map<String, VideoFolder> folders) {
        // Sorted by modification time descending, ties broken by display name ascending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, args, MediaStore.Video.Media.DATE_MODIFIED + " DESC, " + MediaStore.Video.Media.DISPLAY_NAME);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String data = cursor.getString(0);
                if (data == null || !new File(data).exists()) {
                    continue;
                }
                long size = cursor.getLong(3);
                // DATE_MODIFIED is in seconds; times 1000 gives the milliseconds formatDate and
                // VideoFolder.add expect, e.g. 90 becomes 90000.
                long modified = cursor.getLong(4) * 1000;
                if (videos != null) {
                    VideoFile video = new VideoFile();
                    video.setDATA(data);
                    video.setDISPLAY_NAME(cursor.isNull(1) ? new File(data).getName() : cursor.getString(1));
                    video.setDURATION(formatDuration(cursor.getLong(2)));
                    video.setVideoSize(size);
                    video.setSIZE(formatSize(size));
                    video.setDATE(formatDate(modified));
                    videos.add(video);
                }
                if (folders != null) {
                    String bucketId = cursor.getString(5);
                    VideoFolder folder = folders.get(bucketId);
                    // A folder is created at its first row, its newest video, so its data is that
                    // video's path; a null bucket name falls back to the parent directory's name.
                    if (folder == null) {
                        String name = cursor.isNull(6) ? new File(data).getParentFile().getName() : cursor.getString(6);
                        folder = new VideoFolder(bucketId, name, data);
                        folders.put(bucketId, folder);
                    }
                    // Every row, the first included, is counted here, adding its size and keeping
                    // the latest modified time.
                    folder.add(size, modified);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * mm:ss, or hh:mm:ss from one hour up.
     */
    public static String formatDuration(long millis) {
        // Example: 3725000 ms is 3725 s, at least 3600, so 01:02:05; 125000 ms gives 02:05. Below
        // an hour minutes do not wrap.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * KB, MB or GB (1024-based), at most two decimals, rounded down.
     */
    public static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("#.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        String[] units = {" KB", " MB", " GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Example: 1572864 bytes is 1536 KB, at least 1024, so one division gives 1.5 MB. Under
        // 1024 bytes still shows KB, e.g. 512 gives 0.5 KB; GB is the last unit.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return format.format(size) + units[unit];
    }

    public static String formatDate(long millis) {
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe; the
        // date uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
