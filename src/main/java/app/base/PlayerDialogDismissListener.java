/*
 * Clears the player activity's moveToRecycleBin flag whenever the attached dialog is dismissed, so
 * a later delete dialog starts with the flag off unless it is set again.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class PlayerDialogDismissListener implements DialogInterface.OnDismissListener {

    public final VideoPlayerActivity activity;
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.moveToRecycleBin = false;
    }

    public PlayerDialogDismissListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

}
