/*
 * Dialog button listener with an empty body, so pressing its button only lets the dialog close.
 * The activity argument is unused.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(VideoPlayerActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
