/*
 * Works in two passes over the adapter's state: the first uses each selected position to delete
 * the file and rewrite the stored list, the second removes the rows. The order matters, since the
 * first pass looks items up by position in displayedVideos and must finish before any row is
 * removed there.
 */
package app.video.list;

import com.google.gson.Gson;

import android.content.DialogInterface;
import android.util.Log;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Positive-button handler of the delete dialog. It deletes each selected file, drops its entry
 * from the stored locked-video list, then removes the selected rows.
 */
public class DeleteSelectedVideosListener implements DialogInterface.OnClickListener {
    public final VideoListAdapter.ActionHandler holder;

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        VideoListAdapter videoListAdapter = this.holder.videoListAdapter;
        List<LockedVideoItem> lockedVideoList;
        // selection is keyed by position in displayedItems, so keyAt(i2) maps the i-th selected
        // entry back to its item.
        for (int i2 = 0; i2 < videoListAdapter.selection.size(); i2++) {
            String data = videoListAdapter.displayedVideos.get(videoListAdapter.selection.keyAt(i2)).getDATA();
            File file = new File(data);
            try {
                // A failed delete only logs false. The stored entry and the row are still removed
                // below.
                Log.e("TAG", "deleteall: "+file.delete());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getLockedVideosJson reads the private_videos key, and it is read again for each
            // selected video, so an entry removed on an earlier pass is already gone.
            String lockedVideoJsonString = SettingsStore.getInstance(videoListAdapter.context).getLockedVideosJson();
            // An empty stored string means no locked videos yet, so the loop starts from an empty
            // list.
            if (!lockedVideoJsonString.equalsIgnoreCase("")) {
                // The type from FileListTypeToken tells Gson which element type to parse the JSON
                // into.
                Type type = new FileListTypeToken(videoListAdapter).getType();
                lockedVideoList = (List) new Gson().fromJson(lockedVideoJsonString, type);
            } else {
                lockedVideoList = new ArrayList<>();
            }

            for (int i3 = 0; i3 < lockedVideoList.size(); i3++) {
                // Matching is by display name, case-sensitive. Only the first match is removed
                // before the list is saved again.
                if (lockedVideoList.get(i3).getName().equals(videoListAdapter.displayedVideos.get(videoListAdapter.selection.keyAt(i2)).getDISPLAY_NAME())) {
                    Gson json = new Gson();
                    lockedVideoList.remove(i3);
                    // Saved right after the removal and only when a name matched, so a file that
                    // is not in the list leaves the stored text unchanged.
                    SettingsStore.getInstance(videoListAdapter.context).setLockedVideosJson(json.toJson(lockedVideoList).toString());
                    break;
                }
            }
        }

        // Walking backwards keeps the indexes still to be checked from shifting as rows are
        // removed.
        for (int i4 = videoListAdapter.displayedVideos.size() - 1; i4 > -1; i4--) {
            if (videoListAdapter.selection.get(i4)) {
                // The row leaves displayedVideos and the same VideoFile object leaves items;
                // VideoFile does not override equals, so items matches by identity. Example: rows
                // a, b, c with 0 and 2 selected removes c, then a.
                videoListAdapter.items.remove(videoListAdapter.displayedVideos.remove(i4));
            }
        }
        // All rows are redrawn once after the removals, then the action mode is finished.
        videoListAdapter.notifyDataSetChanged();
        videoListAdapter.actionMode.finish();
    }

    public DeleteSelectedVideosListener(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }


}
