/*
 * After an ad is dismissed, asks whether to lock the video that is playing now. It reaches the
 * player activity through two outer links of the lock listener and reads the player's current
 * window index. It then opens a confirmation dialog whose buttons use VideoMoveToPrivateListener
 * and LockDialogCancelListener.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class LockVideoDialogAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.LockClickListener holder;

    public LockVideoDialogAction(VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.LockClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        VideoPlayerActivity outer = holder.outer.outer.activity;
        // The index is read once here and passed by value, so the lock button acts on the item
        // that was playing when the dialog opened.
        int index = outer.player.getCurrentWindowIndex();

        AlertDialog.Builder builder = new AlertDialog.Builder(outer);
        builder.setTitle("Lock video?");
        builder.setMessage("Videos will be moved in private folder.Only you can watch them.");
        VideoMoveToPrivateListener lockListener = new VideoMoveToPrivateListener(outer, index);
        builder.setPositiveButton("LOCK", lockListener);
        LockDialogCancelListener cancelListener = new LockDialogCancelListener(outer);
        builder.setNegativeButton("CANCEL", cancelListener);
        builder.show();
    }
}
