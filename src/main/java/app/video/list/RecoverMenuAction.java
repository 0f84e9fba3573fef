/*
 * After an ad closes, moves a locked video back out and forgets it. The lock list is read from
 * `SettingsStore` as JSON, and the entry whose name matches the video's display name gives the
 * restore target. The file is moved, its media store row at the old path is deleted, and the entry
 * is dropped and the list saved. The video then leaves both adapter lists and the rows are
 * refreshed. A failed move shows a toast; any other exception is only logged.
 */
package app.video.list;

import com.google.gson.Gson;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.ads.ui.AdManager;
import app.model.LockedVideoItem;
import app.prefs.SettingsStore;
import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecoverMenuAction implements AdManager.AdCallback {
    public final DeleteConfirmHolder action;

    public RecoverMenuAction(DeleteConfirmHolder deleteConfirmHolder) {
        this.action = deleteConfirmHolder;
    }

    @Override
    public final void onAdDismissed() {
        DeleteConfirmHolder deleteConfirmHolder = this.action;
        // The lock list is stored as one JSON string; an empty string means nothing has been
        // locked yet.
        String imagelockList = SettingsStore.getInstance(
                deleteConfirmHolder.menuHolder.itemHolder.listView.activity).getLockList();
        List<LockedVideoItem> imageArrayList;
        if (!imagelockList.equalsIgnoreCase("")) {
            // `MediaListTypeToken` gives Gson the generic element type, so entries come back as
            // `LockedVideoItem`.
            imageArrayList = new Gson().fromJson(imagelockList, new MediaListTypeToken(deleteConfirmHolder).getType());
        } else {
            imageArrayList = new ArrayList<>();
        }
        try {
            // `toDelete` is the current, locked location of the selected video.
            File toDelete = new File((deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDATA()));
            File toRecover = null;
            LockedVideoItem itemToRemove = null;
            // Names are compared ignoring case, and the first match wins; later duplicates are
            // ignored.
            for (int i = 0; i < imageArrayList.size(); i++) {
                if (imageArrayList.get(i).getName().equalsIgnoreCase(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDISPLAY_NAME())) {
                    itemToRemove = imageArrayList.get(i);
                    toRecover = new File(imageArrayList.get(i).getOldPath());
                    break;
                }
            }

            // With no match, or on API 30 and above, the target is Movies/Recover Videos. On API
            // 30 a matched entry is still removed from the list below, though its old path goes
            // unused.
            if (toRecover == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                File recDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Recover Videos/");
                toRecover = recDir;
            }
            // The result of `mkdirs` is ignored; it does nothing when the directories already
            // exist.
            toRecover.mkdirs();
            // A failed move leaves the video locked: its record, row and item stay.
            try {
                deleteConfirmHolder.menuHolder.itemHolder.listView.moveFile(toDelete, toRecover);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(deleteConfirmHolder.menuHolder.itemHolder.listView.activity, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            String[] pathToBeDeleted = {toDelete.getAbsolutePath()};
            ContentResolver contentResolver = deleteConfirmHolder.menuHolder.itemHolder.listView.activity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The `_data` selection removes the row that still points at the locked path. The same
            // delete runs again if a file remains there.
            contentResolver.delete(contentUri, "_data=?", pathToBeDeleted);
            if (toDelete.exists()) {
                contentResolver.delete(contentUri, "_data=?", pathToBeDeleted);
            }
            Gson i2 = new Gson();
            // `itemToRemove` is null when no entry matched; the list is then saved back unchanged.
            if (itemToRemove != null)
                imageArrayList.remove(itemToRemove);

            SettingsStore.getInstance(deleteConfirmHolder.menuHolder.itemHolder.listView.activity).setLockList(i2.toJson(imageArrayList));
            // `remove(int)` on `displayedVideos` returns the removed video, which is then removed
            // from `items` by equality, so both lists drop the same item.
            deleteConfirmHolder.menuHolder.itemHolder.listView.items.remove(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.remove(deleteConfirmHolder.menuHolder.itemHolder.position));
            deleteConfirmHolder.menuHolder.itemHolder.listView.notifyItemRemoved(deleteConfirmHolder.menuHolder.itemHolder.position);
            // Rows after the removed one are rebound so their positions shift down. Removing
            // position 2 of 5 moves the old rows 3 and 4 to 2 and 3.
            deleteConfirmHolder.menuHolder.itemHolder.listView.notifyItemRangeChanged(deleteConfirmHolder.menuHolder.itemHolder.position, deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.size());
            return;
        } catch (Exception e2) {
            String valueOf = String.valueOf(e2.getMessage());
            Log.e("TAG", "onMenuItemClick: hide adpater lock ".concat(valueOf));
            return;
        }
    }
}
