package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Closes the dialog. cancel() also runs any dismiss listener set on it.
 */
public class CancelDialogListener22 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public CancelDialogListener22(VideoPlayerActivity activity) {
    }

}
