/*
 * Handles the confirm button of a single-video delete dialog in the private video list, reaching
 * the adapter, its activity and the row position through the menu holder chain. When the adapter's
 * loading flag is set, the video goes to the recycle bin: an entry is appended to the JSON list
 * kept in SettingsStore and the file is moved into an app folder. Otherwise the video is deleted
 * outright. From Android R on, both paths hand the file to the adapter's listener and stop there;
 * below R the work is done here and the row is then removed from displayedItems.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder holder;

    public ConfirmDeleteListener(PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (holder.wrapper.itemHolder.adapter.loading) {
            Gson gson = new Gson();
            List<LockedVideoItem> list = new ArrayList<>();
            String value = SettingsStore.get(holder.wrapper.itemHolder.adapter.activity).getRecycleBinJson();
            // An empty stored string means there are no bin entries yet, so the list stays new and
            // empty. Otherwise the whole stored list is read back, so the append below keeps
            // earlier entries.
            if (!value.equalsIgnoreCase("")) {
                list = (List<LockedVideoItem>) gson.fromJson(value, new TypeToken<ArrayList<LockedVideoItem>>() {}.getType());
            }

            // The bin folder sits under the app's external files directory and is named by a
            // string resource; the file built from it is the move target.
            String destination = String.valueOf(holder.wrapper.itemHolder.adapter.activity.getExternalFilesDir(
                    holder.wrapper.itemHolder.adapter.activity.getResources().getString(R.string.recycler_folder_name)));
            File afile = new File(destination);
            // The source path comes from the item at the holder's adapter position. The same
            // position is used for the bin entry and for the row removal at the end.
            File sfile = new File(holder.wrapper.itemHolder.adapter.displayedItems.get(holder.wrapper.itemHolder.adapterPosition).getDATA());

            Gson gson1 = new Gson();
            // The bin entry keeps the original parent directory and display name. It is saved
            // before the move; below R a failed move takes it out again.
            list.add(new LockedVideoItem(sfile.getParent(),
                    holder.wrapper.itemHolder.adapter.displayedItems.get(holder.wrapper.itemHolder.adapterPosition).getDISPLAY_NAME()));
            SettingsStore.get(holder.wrapper.itemHolder.adapter.activity).setRecycleBinJson(gson1.toJson(list));

            // On R and later, the move goes through the listener and the method returns early, so
            // the list removal at the end is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                holder.wrapper.itemHolder.adapter.listener.moveFileWithOptions(sfile, afile, false);
                return;

            } else {
                try {
                    holder.wrapper.itemHolder.adapter.moveFile(sfile, afile);
                } catch (Exception ignored) {
                    // A failed move keeps the file, its row and its item, and drops its bin entry.
                    ignored.printStackTrace();
                    list.remove(list.size() - 1);
                    SettingsStore.get(holder.wrapper.itemHolder.adapter.activity).setRecycleBinJson(gson1.toJson(list));
                    return;
                }

                String[] deleteProjection = {sfile.getAbsolutePath()};

                String where = MediaStore.Files.FileColumns.DATA + "=?";
                ContentResolver contentResolver = holder.wrapper.itemHolder.adapter.activity.getContentResolver();
                Uri filecontentUri = MediaStore.Files.getContentUri("external");
                // This deletes the MediaStore row whose DATA column equals the file's path. A
                // second delete runs only if the file still exists on disk afterwards.
                contentResolver.delete(filecontentUri, where, deleteProjection);
                if (sfile.exists()) {
                    contentResolver.delete(filecontentUri, where, deleteProjection);
                }

            }


        } else {

            // This is the permanent-delete path, so no bin entry is written.
            File afile = new File(holder.wrapper.itemHolder.adapter.displayedItems.get(holder.wrapper.itemHolder.adapterPosition).getDATA());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                holder.wrapper.itemHolder.adapter.listener.deleteFile(afile);
                return;

            } else {

                String[] deleteProjection = {afile.getAbsolutePath()};

                String where = MediaStore.Files.FileColumns.DATA + "=?";
                ContentResolver contentResolver = holder.wrapper.itemHolder.adapter.activity.getContentResolver();
                Uri filecontentUri = MediaStore.Files.getContentUri("external");
                // This is the same MediaStore delete as the recycle path, but with no move first.
                contentResolver.delete(filecontentUri, where, deleteProjection);
                if (afile.exists()) {
                    contentResolver.delete(filecontentUri, where, deleteProjection);
                }
            }
        }

        // Only the paths below R reach this point, since every R branch returns first. After the
        // row is removed, items from that position onward are marked changed with the new list
        // size as the count. For example, removing position 2 of 6 leaves 5 items and calls
        // notifyItemRangeChanged(2, 5).
        holder.wrapper.itemHolder.adapter.displayedItems.remove(holder.wrapper.itemHolder.adapterPosition);
        holder.wrapper.itemHolder.adapter.notifyItemRemoved(holder.wrapper.itemHolder.adapterPosition);
        int bucketPosition = holder.wrapper.itemHolder.adapterPosition;
        int size = holder.wrapper.itemHolder.adapter.displayedItems.size();

        holder.wrapper.itemHolder.adapter.notifyItemRangeChanged(bucketPosition, size);
    }
}
