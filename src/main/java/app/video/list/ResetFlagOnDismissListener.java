/*
 * Sets the adapter's menuShowing flag back to false whenever the options dialog is dismissed,
 * whichever way the dialog closes.
 */
package app.video.list;

import android.content.DialogInterface;

import app.video.list.VideoOptionsHandler.OptionsHolder.DismissHolder;

public class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {

    public final DismissHolder holder;

    public ResetFlagOnDismissListener(DismissHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        holder.itemHolder.adapter.menuShowing = false;
    }

}
