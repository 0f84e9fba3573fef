/*
 * Dialog button listener that cancels the dialog it belongs to. The activity passed to the
 * constructor is not kept.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(VideoPlayerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
