/*
 * Carries out the delete confirmed in the player's dialog, then closes the player activity. With
 * moveToRecycleBin set, it moves the current video into the app's recycle folder and appends the
 * video's original folder and name to a JSON list kept in SettingsStore. Otherwise it deletes the
 * file at the given position outright. Either way it removes the file's row from the external
 * MediaStore files table.
 */
package app.base;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoDeleteListener implements DialogInterface.OnClickListener {

    public final VideoPlayerActivity activity;
    public final int position;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.moveToRecycleBin) {
            // An empty stored string means there is no list yet, so a new empty list is used
            // instead of parsing.
            String videoList = SettingsStore.getInstance(activity).getRecycleBinList();
            List<LockedVideoItem> videoPlayList = new ArrayList<>();

            if (!videoList.equalsIgnoreCase("")) {
                Type type = new TypeToken<ArrayList<LockedVideoItem>>() {
                }.getType();
                videoPlayList = new Gson().fromJson(videoList, type);
            }
            File destFile = new File(String.valueOf(activity.getExternalFilesDir(activity.getResources().getString(R.string.recycler_folder_name))));
            // The recycle branch takes the video at currentIndex, while the outright delete uses
            // the position captured when the dialog was built.
            File file = new File(activity.videoList.get(activity.currentIndex).getDATA());
            Gson gson = new Gson();
            // Remember where the video came from so it can be restored from the recycle bin
            videoPlayList.add(new LockedVideoItem(file.getParent(), activity.videoList.get(activity.currentIndex).getDISPLAY_NAME()));

            // A failed move leaves the list, the media row and the player as they were.
            try {
                activity.moveFile(file, destFile);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            SettingsStore.getInstance(activity).setRecycleBinList(gson.toJson(videoPlayList).toString());

            // The row is matched on its _data column, using the absolute path the file had before
            // the move.
            String[] where = new String[]{file.getAbsolutePath()};
            ContentResolver contentResolver = activity.getContentResolver();
            Uri filesUri = MediaStore.Files.getContentUri("external");


            contentResolver.delete(filesUri, "_data=?", where);

            // If the file still exists at its old path, the same delete is issued a second time.
            if (file.exists()) {
                contentResolver.delete(filesUri, "_data=?", where);
            }
        } else {
            File file = new File(activity.videoList.get(position).getDATA());
            // The result of delete() is not checked, and the media row is removed either way.
            file.delete();
            String[] where = new String[]{file.getAbsolutePath()};
            ContentResolver contentResolver = activity.getContentResolver();
            Uri filesUri = MediaStore.Files.getContentUri("external");

            contentResolver.delete(filesUri, "_data=?", where);
            if (file.exists()) {
                contentResolver.delete(filesUri, "_data=?", where);
            }
        }
        // The activity finishes after either branch, but not when the move fails, because that
        // path returns early.
        activity.finish();
    }

    public VideoDeleteListener(VideoPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

}
