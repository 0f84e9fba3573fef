/*
 * Dialog button listener that cancels whichever dialog it is attached to; the activity passed to
 * the constructor is not kept.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

/**
 * Simply cancels the dialog.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(VideoPlayerLockActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
