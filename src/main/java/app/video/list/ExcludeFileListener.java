/*
 * Dialog handler that sets a false flag in settings for the selected private item, keyed by its
 * display name, and then redraws the list.
 */
package app.video.list;

import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;
import android.content.DialogInterface;

import app.prefs.SettingsStore;

public class ExcludeFileListener implements DialogInterface.OnClickListener {

    public final PrivateMenuHolder holder;

    public ExcludeFileListener(PrivateMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "" + turns the name into a String, so a null name is stored under the key "null".
        SettingsStore.getInstance(holder.parentHolder.itemHolder.adapter.activity).setFlag(
                false, "" + holder.parentHolder.itemHolder.adapter.displayedItems.get(holder.parentHolder.itemHolder.adapterPosition).getDISPLAY_NAME()
        );

        // Every row is rebound, since the flag change moves no items.
        holder.parentHolder.itemHolder.adapter.notifyDataSetChanged();
    }

}
