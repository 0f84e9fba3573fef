package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import app.ads.ui.AdManager;

import java.util.Objects;

/**
 * Runs after the ad is dismissed and asks for confirmation before the selected videos are
 * permanently deleted.
 */
public final class DeleteVideosAction implements AdManager.AdCallback {
    public final VideoListAdapter.ActionHandler holder;

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoListAdapter.ActionHandler actionHandler = this.holder;
        Objects.requireNonNull(actionHandler);
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(actionHandler.videoListAdapter.context, R.style.MyAlertDialogStyle));
        AlertController.b_2 alertParams = builder.a;
        alertParams.d = "Delete videos from device?";
        // The count is taken from the selection when the dialog is built.
        alertParams.f = actionHandler.videoListAdapter.selection.size() + " videos will be deleted permanently from device.";
        // DELETE runs DeleteVideosListener2. CANCEL only cancels the dialog.
        DeleteVideosListener2 deleteVideosListener = new DeleteVideosListener2(actionHandler);
        AlertController.b_2 alertParams2 = builder.a;
        alertParams2.g = "DELETE";
        alertParams2.h = deleteVideosListener;
        DismissDialogListener2 cancelButtonListener = new DismissDialogListener2(actionHandler);
        AlertController.b_2 alertParams3 = builder.a;
        alertParams3.i = "CANCEL";
        alertParams3.j = cancelButtonListener;
        builder.c();
    }

    public DeleteVideosAction(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }
}
