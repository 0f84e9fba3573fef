/*
 * Dialog button handler that calls cancel() on its dialog, which also runs any cancel listener set
 * on it; the holder passed in is not stored.
 */
package app.video.list;

import android.content.DialogInterface;

import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(DeleteConfirmHolder holder) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
