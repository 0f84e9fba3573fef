/*
 * Helpers for naming, moving and copying video files and for ordering them by a list's sort mode.
 * resolveTarget supplies a free name, which moveFile needs because Files.move with no options
 * fails when the target already exists. compare reads lengths through duration, which opens each
 * file it is given.
 */
package core.util.io;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

public class FileUtils {

    /**
     * The file itself when nothing stands there yet, else the first free "name (n).ext" beside it.
     */
    public static File resolveTarget(File file) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the name, so ".nomedia" becomes ".nomedia (1)"
        // rather than " (1).nomedia".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File target;
        int n = 1;
        do {
            // n counts up from 1: with "clip.mp4" and "clip (1).mp4" both present, the result is
            // "clip (2).mp4".
            target = new File(file.getParentFile(), base + " (" + n++ + ")" + extension);
        } while (target.exists());
        return target;
    }

    /**
     * The name before its last dot ("clip.final.mp4" gives "clip.final"); a name with no dot is
     * kept whole.
     */
    public static String baseName(String name) {
        // Unlike resolveTarget, a leading dot counts here, so a name like ".nomedia" leaves no
        // base at all.
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /**
     * The name's last dot and what follows it (".mp4"); a name with no dot has no extension.
     */
    public static String extension(String name) {
        return name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
    }

    /**
     * Moves the file into dir (under a free name) and lets the media scanner know of both paths.
     */
    public static File moveFile(Context context, File file, File dir) throws IOException {
        File target = resolveTarget(new File(dir, file.getName()));
        Files.move(file.toPath(), target.toPath());
        // Scanning the old path lets the media store drop its entry, and scanning the new one adds
        // it. The null callback means the call returns without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{target.getPath(), file.getPath()}, null, null);
        return target;
    }

    /**
     * Copies the whole source channel into target. One transferTo call may copy less than asked
     * (at most 2 GB), so it runs until all is copied.
     */
    public static void transferAll(FileChannel source, FileChannel target) throws IOException {
        long size = source.size(), copied = 0;
        while (copied < size) {
            long step = source.transferTo(copied, size - copied, target);
            // A step of zero would otherwise loop forever, so the copy ends with an error that
            // reports how far it got.
            if (step <= 0) {
                throw new IOException("Copy stopped at " + copied + " of " + size + " bytes");
            }
            copied += step;
        }
    }

    /**
     * Orders two video files by a list's sort mode (1 date, 2 size, 3 duration, else name, case
     * ignored), ascending or descending.
     */
    public static int compare(File a, File b, int mode, boolean ascending) {
        // Mode 3 opens both files for metadata on every comparison, so a sort re-reads the same
        // durations many times.
        int order = mode == 1 ? Long.compare(a.lastModified(), b.lastModified())
                : mode == 2 ? Long.compare(a.length(), b.length())
                : mode == 3 ? Long.compare(duration(a), duration(b))
                : a.getName().compareToIgnoreCase(b.getName());
        return ascending ? order : -order;
    }

    /**
     * The video's length in milliseconds, or 0 where it can't be read.
     */
    public static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // A missing duration makes parseLong throw, and the catch turns that into 0 like any
            // other read failure.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // The retriever is released on every path, including the successful return.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
