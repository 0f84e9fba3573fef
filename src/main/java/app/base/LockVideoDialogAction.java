package app.base;

import androidx.appcompat.app.AlertController;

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
        // The index is read once and passed by value, so later player changes do not change which
        // item the lock listener gets.
        int index = outer.player.x();

        // Built without a style, unlike the properties and rename dialogs.
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(outer);
        AlertController.b_2 params = builder.a;
        params.d = "Lock video?";
        params.f = "Videos will be moved in private folder.Only you can watch them.";
        VideoMoveToPrivateListener lockListener = new VideoMoveToPrivateListener(outer, index);
        params.g = "LOCK";
        params.h = lockListener;
        // CANCEL has its own listener, separate from the LOCK action.
        CancelDialogListener22 cancelListener = new CancelDialogListener22(outer);
        params.i = "CANCEL";
        params.j = cancelListener;
        builder.c();
    }
}
