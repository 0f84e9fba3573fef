package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import app.ads.ui.AdManager;

import java.util.Objects;

/**
 * Runs once the ad is dismissed and asks for confirmation before unlocking the selected videos.
 */
public final class UnlockVideosAction implements AdManager.AdCallback {
    public final VideoListAdapter.ActionHandler holder;

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoListAdapter.ActionHandler actionHandler = this.holder;
        Objects.requireNonNull(actionHandler);
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(actionHandler.videoListAdapter.context, R.style.MyAlertDialogStyle));
        AlertController.b_2 alertParams = builder.a;
        alertParams.d = "Unlock videos from device?";
        // The count is read from selection.size() when the dialog is built, not when a button is
        // pressed.
        alertParams.f = actionHandler.videoListAdapter.selection.size() + " videos will be Unlock.";
        // UNLOCK is handled by RecoverVideosListener. CANCEL only cancels the dialog.
        RecoverVideosListener unlockVideosListener = new RecoverVideosListener(actionHandler);
        AlertController.b_2 alertParams2 = builder.a;
        alertParams2.g = "UNLOCK";
        alertParams2.h = unlockVideosListener;
        CancelClickListener cancelButtonListener = new CancelClickListener(actionHandler);
        AlertController.b_2 alertParams3 = builder.a;
        alertParams3.i = "CANCEL";
        alertParams3.j = cancelButtonListener;
        builder.c();
    }


    public  UnlockVideosAction(VideoListAdapter.ActionHandler actionHandler) {
        this.holder = actionHandler;
    }
}
