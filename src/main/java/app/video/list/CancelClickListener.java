/*
 * Dialog button handler that cancels its dialog on any click; the handler passed to the
 * constructor is not stored.
 */
package app.video.list;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(VideoListAdapter.ActionHandler actionHandler) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
