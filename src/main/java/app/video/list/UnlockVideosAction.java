/*
 * After an ad is dismissed, shows a confirmation dialog for unlocking the selected videos: UNLOCK
 * runs RecoverVideosListener on the shared handler and CANCEL is wired to CancelClickListener.
 */
package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import app.ads.ui.AdManager;

import java.util.Objects;

public final class UnlockVideosAction implements AdManager.AdCallback {
    public final VideoListAdapter.ActionHandler holder;

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoListAdapter.ActionHandler actionHandler = this.holder;
        // Throws a NullPointerException before any dialog is built if the handler is missing.
        Objects.requireNonNull(actionHandler);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(actionHandler.videoListAdapter.context, R.style.MyAlertDialogStyle));
        builder.setTitle("Unlock videos from device?");
        // The count is taken from the selection when the dialog opens; with two rows selected the
        // message reads "2 videos will be Unlock."
        builder.setMessage(actionHandler.videoListAdapter.selection.size() + " videos will be Unlock.");
        RecoverVideosListener unlockVideosListener = new RecoverVideosListener(actionHandler);
        builder.setPositiveButton("UNLOCK", unlockVideosListener);
        CancelClickListener cancelButtonListener = new CancelClickListener(actionHandler);
        builder.setNegativeButton("CANCEL", cancelButtonListener);
        builder.show();
    }


    public  UnlockVideosAction(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }
}
