/*
 * After an ad is dismissed, asks the user to confirm permanent deletion of the selected videos in
 * an alert dialog, and wires its buttons to listeners that share the same action handler.
 */
package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import app.ads.ui.AdManager;

import java.util.Objects;

public final class DeleteVideosAction implements AdManager.AdCallback {
    public final VideoListAdapter.ActionHandler holder;

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoListAdapter.ActionHandler actionHandler = this.holder;
        // Throws a NullPointerException if no handler was supplied, before any dialog is built.
        Objects.requireNonNull(actionHandler);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(actionHandler.videoListAdapter.context, R.style.MyAlertDialogStyle));
        builder.setTitle("Delete videos from device?");
        // The count comes from the adapter's current selection, so three selected rows read as "3
        // videos will be deleted permanently from device."
        builder.setMessage(actionHandler.videoListAdapter.selection.size() + " videos will be deleted permanently from device.");
        // DELETE runs DeleteSelectedVideosListener. CANCEL only cancels the dialog.
        DeleteSelectedVideosListener deleteVideosListener = new DeleteSelectedVideosListener(actionHandler);
        builder.setPositiveButton("DELETE", deleteVideosListener);
        DeleteVideosCancelListener cancelButtonListener = new DeleteVideosCancelListener(actionHandler);
        builder.setNegativeButton("CANCEL", cancelButtonListener);
        builder.show();
    }

    public DeleteVideosAction(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }
}
