/*
 * Confirm-button handler that deletes a video from the list view. It deletes the file, removes the
 * entry with the same display name from the locked-videos JSON list in settings, and takes the
 * item out of the adapter's displayed list and its full items list before updating the rows.
 */
package app.video.list;

import android.content.DialogInterface;

import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DeleteVideoListener implements DialogInterface.OnClickListener {

    public final DeleteConfirmHolder holder;

    public DeleteVideoListener(DeleteConfirmHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is captured before anything is removed, so the path lookup and the list
        // removal use the same index.
        int position = holder.parentHolder.itemHolder.getPosition();
        try {
            String path = holder.parentHolder.itemHolder.adapter.displayedVideos.get(position).getDATA();

            // The boolean result of delete() is ignored. Exceptions, for example from a bad index
            // or a null path, are printed, and the method carries on.
            new File(path).delete();

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        String s = SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).getLockedVideos();
        List<LockedVideoItem> list;

        // An empty string means nothing has been saved yet, so the search runs over an empty list
        // and settings are not rewritten.
        if (!s.equalsIgnoreCase("")) {
            Type type = new TypeToken<ArrayList<LockedVideoItem>>() {
            }.getType();
            list = new Gson().fromJson(s, type);
        } else {
            list = new ArrayList<>();
        }


        for (int i = 0; i < list.size(); i++) {

            // Only the first entry whose name equals the item's display name is removed, and the
            // shortened list is saved at once before breaking out.
            if (list.get(i).getName().equals(
                    holder.parentHolder.itemHolder.adapter.displayedVideos.get(holder.parentHolder.itemHolder.position).getDISPLAY_NAME())) {

                Gson gson = new Gson();
                list.remove(i);

                SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).setLockedVideos(gson.toJson(list).toString());

                break;
            }

        }


        // The item removed from displayedVideos is also removed from items by object equality,
        // which keeps the two lists in step.
        holder.parentHolder.itemHolder.adapter.items.remove(holder.parentHolder.itemHolder.adapter.displayedVideos.remove(position));
        holder.parentHolder.itemHolder.adapter.notifyItemRemoved(position);

        holder.parentHolder.itemHolder.adapter.notifyItemRangeChanged(position, holder.parentHolder.itemHolder.adapter.displayedVideos.size());
    }

}
