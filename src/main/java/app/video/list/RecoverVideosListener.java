/*
 * Unlocks the adapter's selected videos when the dialog's positive button is pressed. For each
 * selected row it loads the stored JSON list of locked items and finds the entry whose name
 * matches the row's display name. It moves the file to that entry's old path or to a public
 * recovery folder, saves the list without the entry, and removes the source path from the media
 * store. Afterwards it drops rows whose files are gone from both adapter lists, refreshes the view
 * and ends the action mode.
 */
package app.video.list;

import com.google.gson.Gson;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecoverVideosListener implements DialogInterface.OnClickListener {
    public final VideoListAdapter.ActionHandler holder;

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        VideoListAdapter videoListAdapter = this.holder.videoListAdapter;
        List<LockedVideoItem> lockedVideoList;
        for (int i2 = 0; i2 < videoListAdapter.selection.size(); i2++) {
            try {
                // The stored list is re-read on each pass, so each save below builds on the
                // previous iteration's removal.
                String lockedVideoJsonString = SettingsStore.getInstance(videoListAdapter.context).getLockedVideosJson();
                // An empty stored string means nothing is locked yet, so the list starts empty
                // instead of being parsed.
                if (!lockedVideoJsonString.equalsIgnoreCase("")) {
                    Type type = new FileListTypeToken(videoListAdapter).getType();
                    lockedVideoList = (List) new Gson().fromJson(lockedVideoJsonString, type);
                } else {
                    lockedVideoList = new ArrayList<>();
                }

                File file = new File(videoListAdapter.displayedVideos.get(videoListAdapter.selection.keyAt(i2)).getDATA());
                File file2 = null;
                LockedVideoItem matchingVideoItem = null;
                for (int i3 = 0; i3 < lockedVideoList.size(); i3++) {
                    // Matching is by display name, ignoring case; when two locked entries share a
                    // name, only the first one found is used.
                    if (lockedVideoList.get(i3).getName().equalsIgnoreCase(videoListAdapter.displayedVideos.get(videoListAdapter.selection.keyAt(i2)).getDISPLAY_NAME())) {
                        matchingVideoItem = lockedVideoList.get(i3);
                        file2 = new File(lockedVideoList.get(i3).getOldPath());
                        break;
                    }
                }

                // Without a known original path, or on Android 11+, restore into a public Movies folder
                if (file2 == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Recover Videos/");
                }
                // mkdirs creates the destination folder and any missing parents; its result is not
                // checked.
                file2.mkdirs();
                try {
                        // A failed move leaves the video locked: its entry, row and item stay.
                        videoListAdapter.moveFile(file, file2);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }


                Gson json = new Gson();
                if (matchingVideoItem != null) {
                    lockedVideoList.remove(matchingVideoItem);
                }
                SettingsStore.getInstance(videoListAdapter.context).setLockedVideosJson(json.toJson(lockedVideoList).toString());

                String[] selectionArgs = new String[1];
                selectionArgs[0] = file.getAbsolutePath();
                ContentResolver contentResolver = videoListAdapter.context.getContentResolver();
                Uri externalContentUri = MediaStore.Files.getContentUri("external");
                // Deletes the media store row whose _data column equals the source path, so the
                // old location stops appearing in media queries.
                contentResolver.delete(externalContentUri, "_data=?", selectionArgs);
                if (file.exists()) {
                    contentResolver.delete(externalContentUri, "_data=?", selectionArgs);
                }
                SettingsStore.getInstance(videoListAdapter.context).getLockedVideosJson();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removes the moved rows from the end so that earlier indexes stay valid.
        for (int i4 = videoListAdapter.displayedVideos.size() - 1; i4 > -1; i4--) {
            // A row leaves only if it was selected and its source file is gone; it is dropped from
            // displayedVideos, and the same object is removed from items.
            if (videoListAdapter.selection.get(i4) && !new File(videoListAdapter.displayedVideos.get(i4).getDATA()).exists()) {
                videoListAdapter.items.remove(videoListAdapter.displayedVideos.remove(i4));
            }
        }
        videoListAdapter.notifyDataSetChanged();
        videoListAdapter.actionMode.finish();
    }

    public RecoverVideosListener(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }
}
