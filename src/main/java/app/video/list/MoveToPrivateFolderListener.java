/*
 * Moves the selected video into the app's private folder when the dialog's button is pressed. A
 * record holding the file's original folder and display name is first appended to the
 * locked-videos JSON list in settings. On Android R and later the move is handed to the adapter's
 * listener. On older versions the adapter moves the file here; if that succeeds, the source file
 * and its media store row are deleted and the item leaves the displayed list.
 */
package app.video.list;

import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoveToPrivateFolderListener implements DialogInterface.OnClickListener {

    public final PrivateMenuHolder holder;

    public MoveToPrivateFolderListener(PrivateMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // An empty stored string means no locked videos yet, so a new list is started.
        String s = SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).getLockedVideos();
        List<LockedVideoItem> list;
        if (!s.equalsIgnoreCase("")) {
            Type type = new TypeToken<ArrayList<LockedVideoItem>>() {
            }.getType();
            list = new Gson().fromJson(s, type);
        } else {
            list = new ArrayList<>();
        }

        // The target is a folder under the app-specific external files directory, named by a
        // string resource; "" + turns the returned File into its path text.
        File target = new File(holder.parentHolder.itemHolder.adapter.activity.getExternalFilesDir(holder.parentHolder.itemHolder.adapter.activity.getResources().getString(R.string.private_folder_name)) + "");

        // The source is taken from the item's data path at the holder's adapterPosition.
        File src = new File(holder.parentHolder.itemHolder.adapter.displayedItems.get(holder.parentHolder.itemHolder.adapterPosition).getDATA());


        Gson gson = new Gson();


        // The entry is saved before the move; below R a failed move takes it out again.
        list.add(new LockedVideoItem(new File(src.toString()).getParent(), holder.parentHolder.itemHolder.adapter.displayedItems.get(holder.parentHolder.itemHolder.adapterPosition).getDISPLAY_NAME()));
        SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).setLockedVideos(gson.toJson(list));

        // The absolute source path is the argument for matching the media store row by its _data
        // column.
        String[] selectionArgs = new String[]{src.getAbsolutePath()};
        ContentResolver contentResolver = holder.parentHolder.itemHolder.adapter.activity.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // On R and later this method does not delete the source, touch the media store or
            // change the displayed list itself, and the saved record is kept.
            holder.parentHolder.itemHolder.adapter.listener.moveFileWithOptions(src, target, true);

        } else {
            try {
                // A failed move keeps the file, its row and its item, and drops its record.
                holder.parentHolder.itemHolder.adapter.moveFile(src, target);

            } catch (Exception e) {
                e.printStackTrace();
                // The record was appended last, so index size() - 1 points at it.
                list.remove(list.size() - 1);
                SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).setLockedVideos(gson.toJson(list));
                return;
            }


            // Reached only when moveFile returns without throwing; the source file is then deleted
            // and its media store row removed by path.
            src.delete();
            // delete from media store
            contentResolver.delete(filesUri, "_data=?", selectionArgs);


            // If the file still exists after delete(), the media store delete is sent a second
            // time.
            if (src.exists()) {
                contentResolver.delete(filesUri, "_data=?", selectionArgs);
            }


            // Only displayedItems is changed. Rows from the removed position onward are rebound,
            // using the remaining size as the count.
            holder.parentHolder.itemHolder.adapter.displayedItems.remove(holder.parentHolder.itemHolder.adapterPosition);
            holder.parentHolder.itemHolder.adapter.notifyItemRemoved(holder.parentHolder.itemHolder.adapterPosition);

            holder.parentHolder.itemHolder.adapter.notifyItemRangeChanged(
                    holder.parentHolder.itemHolder.adapterPosition,
                    holder.parentHolder.itemHolder.adapter.displayedItems.size()
            );
        }
    }
}
