/*
 * Handles a click on a dialog button by cancelling that dialog; the button index is not read, so
 * any button it is attached to behaves the same.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Closes the dialog. cancel() also runs any dismiss listener set on it.
 */
public class DeleteDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public DeleteDialogCancelListener(VideoPlayerActivity activity) {
    }
}
