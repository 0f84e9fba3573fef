/*
 * Runs after an ad is dismissed and asks the user, through a confirmation dialog, whether to
 * delete the video now playing. The DELETE button hands the player's current window index to
 * VideoDeleteListener, and CANCEL goes to DeleteDialogCancelListener. Any dismissal resets the
 * activity's moveToRecycleBin flag through PlayerDialogDismissListener.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class DeleteVideoAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.OptionsMenu.MoreOptions.DeleteClickListener holder;

    public DeleteVideoAction(VideoPlayerActivity.OptionsMenu.MoreOptions.DeleteClickListener listener) {
        this.holder = listener;
    }

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        // Walks three outer links from the delete menu listener up to the player activity.
        VideoPlayerActivity videoPlayerActivity = this.holder.outer.outer.outer;
        // The index is captured when the dialog opens, not when DELETE is pressed.
        int position = videoPlayerActivity.player.getCurrentWindowIndex();

        // With an empty video list no dialog is shown and nothing happens.
        if (videoPlayerActivity.videoList.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(videoPlayerActivity);
            builder.setTitle("Delete video from device?");
            builder.setMessage("Video will be deleted permanently from device.");

            builder.setPositiveButton("DELETE", new VideoDeleteListener(videoPlayerActivity, position));

            builder.setNegativeButton("CANCEL", new DeleteDialogCancelListener(videoPlayerActivity));

            builder.setOnDismissListener(new PlayerDialogDismissListener(videoPlayerActivity));
            builder.show();
        }
    }
}
