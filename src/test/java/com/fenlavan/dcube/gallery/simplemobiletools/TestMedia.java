/*
 * Serves a video table from an in-memory SQLite database under the MediaStore authority and keeps
 * real files on external storage in step with it. install() must run first in each test, because
 * addVideo inserts through the content resolver and needs the provider registered. An item URI's
 * row id ties a row to its file: deleting the item deletes the file, and renaming the item renames
 * the file. call() hands back a pending intent for the test to answer.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The system's part in the tests: a MediaStore of videos over SQLite, and video files on storage.
 */
public class TestMedia extends ContentProvider {

    private SQLiteDatabase db;

    public static void install() throws ReflectiveOperationException {
        // Creates the provider, runs onCreate for a fresh empty database, and registers it under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
        // Each test gets new storage folders, but FileProvider keeps the first ones for the process.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a file of the given size into folder and records it in MediaStore. */
    public static File addVideo(Context context, String folder, String name, int size, long modifiedSeconds) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // The file clock counts milliseconds and the index counts seconds, so 1700000000 becomes
        // 1700000000000.
        file.setLastModified(modifiedSeconds * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // Duration is derived from size: 100 bytes give 10000.
        values.put(MediaStore.Video.Media.DURATION, size * 100);
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, modifiedSeconds);
        // The bucket id is the hash of the folder's path, so videos in one folder share a bucket.
        values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(dir.getAbsolutePath().hashCode()));
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** A file where the app's folder of that name goes, so that nothing can be moved into it. */
    public static File block(Context context, int folderName) throws IOException {
        // getExternalFilesDir creates the folder. Deleting it while it is still empty and then
        // making a plain file of that name leaves a file where the folder should be.
        File folder = context.getExternalFilesDir(context.getString(folderName));
        folder.delete();
        folder.createNewFile();
        return folder;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String where = selection;
        // A last segment made only of digits means one video. Its id replaces the selection and
        // the args are dropped, while sortOrder still applies.
        if (isItem(uri)) {
            where = "_id=" + ContentUris.parseId(uri);
        }
        return db.query("video", projection, where, isItem(uri) ? null : args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The returned URI is always under the external video collection, whatever uri was given,
        // with the new row id appended.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, db.insert("video", null, values));
    }

    /** Deleting a video's row deletes its file, as the system does. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (isItem(uri)) {
            // The file goes first, because path() reads it from the row that is about to be
            // deleted.
            new File(path(uri)).delete();
            return db.delete("video", "_id=" + ContentUris.parseId(uri), null);
        }
        return db.delete("video", selection, args);
    }

    /** A new display name renames the file, keeping its extension, as the system does. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name != null) {
            File file = new File(path(uri));
            // Keeps the old extension: a.mp4 given the name clip becomes clip.mp4.
            File renamed = new File(file.getParent(), name + file.getName().substring(file.getName().lastIndexOf('.')));
            file.renameTo(renamed);
            values.put(MediaStore.MediaColumns.DATA, renamed.getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, renamed.getName());
        }
        // Always targets the row named in uri, so uri must be an item URI; selection and args are
        // not used.
        return db.update("video", values, "_id=" + ContentUris.parseId(uri), null);
    }

    /** The system's write request: a pending intent the test answers in the app's place. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    private String path(Uri uri) {
        try (Cursor cursor = db.query("video", new String[]{"_data"}, "_id=" + ContentUris.parseId(uri), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }
}
