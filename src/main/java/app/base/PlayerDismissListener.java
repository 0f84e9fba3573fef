/*
 * When the player's options menu dialog is dismissed, resets the dialogShowing flag on the object
 * two outer links above that menu dialog, recording that no menu dialog is open.
 */
package app.base;

import android.content.DialogInterface;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final VideoPlayerActivity.OptionsMenu.MenuDialog parent;

    public PlayerDismissListener(VideoPlayerActivity.OptionsMenu.MenuDialog menuDialog) {
        this.parent = menuDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.parent.outer.outer.dialogShowing = false;
    }
}
