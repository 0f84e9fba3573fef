/*
 * Handles a dialog button click by cancelling the dialog, whatever the button index, so every
 * button it is set on closes the dialog the same way.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Closes the dialog. cancel() also runs any dismiss listener set on it.
 */
public class LockDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public LockDialogCancelListener(VideoPlayerActivity activity) {
    }

}
