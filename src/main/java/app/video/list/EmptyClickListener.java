/*
 * Dialog button handler with an empty click body; the holder passed to the constructor is not
 * used.
 */
package app.video.list;

import android.content.DialogInterface;

import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(DeleteConfirmHolder holder) {
    }

    /**
     * The dialog still closes through AlertDialog's own button handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
