/*
 * Runs after an ad is dismissed to delete the selected grid video. It removes the file from
 * storage, drops the entry with the same name from the deleted-videos JSON list kept in settings,
 * and then removes the item from both adapter lists and updates the grid. Every piece of state is
 * reached through the holder chain, from the delete holder up to the item holder and its adapter.
 */
package app.video.list;

import android.util.Log;

import app.ads.ui.AdManager;
import app.video.list.VideoGridAdapter.GridItemHolder.GridMenuListener.GridMenuAction.DeleteVideoHolder;
import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class DeleteVideoAction implements AdManager.AdCallback {

    public final DeleteVideoHolder holder;

    public DeleteVideoAction(DeleteVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        DeleteVideoHolder deleteHolder = this.holder;
        // The position is read once, before any list changes, and is used both to look up the file
        // path and for the final removal.
        int position = deleteHolder.grandParentHolder.parentHolder.itemHolder.getPosition();
        try {
            String path = deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.displayedVideos.get(position).getDATA();

            File fileDir = new File(path);

            // delete() returns false rather than throwing when the file stays, so a failed delete
            // is only logged and the steps below still run.
            boolean isDeleted = fileDir.delete();

            Log.e("TAG", "onClick: " + isDeleted);

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        String s = SettingsStore.getInstance(deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.activity).getDeletedVideos();
        List<LockedVideoItem> list;

        // An empty stored string means no list has been saved yet, so the list starts empty and
        // the loop below does nothing.
        if (!s.equalsIgnoreCase("")) {
            Type type = new RecycleBinTypeToken(deleteHolder).getType();
            list = new Gson().fromJson(s, type);
        } else {
            list = new ArrayList<>();
        }


        for (int i = 0; i < list.size(); i++) {

            // Entries are matched by display name. Only the first match is removed and written
            // back before the loop breaks, so settings are left untouched when nothing matches.
            if (list.get(i).getName().equals(
                    deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter
                            .displayedVideos.get(deleteHolder.grandParentHolder.parentHolder.itemHolder.position)
                            .getDISPLAY_NAME())) {

                Gson gson = new Gson();
                list.remove(i);

                SettingsStore.getInstance(deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.activity
                ).setDeletedVideos(gson.toJson(list).toString());

                break;
            }

        }

        Log.e("TAG", " onClick: " + SettingsStore.getInstance(deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.activity
        ).getDeletedVideos());


        // displayedVideos.remove(position) returns the removed item, and that same object is then
        // removed from videos, so both lists lose the entry.
        deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.videos.remove(deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.displayedVideos.remove(position));
        deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.notifyItemRemoved(position);

        // The count passed is the size after removal. For example, with 5 items and position 1
        // removed, the call gets start 1 and count 4.
        deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.notifyItemRangeChanged(position, deleteHolder.grandParentHolder.parentHolder.itemHolder.adapter.displayedVideos.size());
    }
}
