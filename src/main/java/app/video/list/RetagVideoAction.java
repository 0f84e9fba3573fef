package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Once the ad is dismissed, asks whether to retag the video; RETAG runs ExcludeFileListener.
 */
public final class RetagVideoAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public RetagVideoAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        AlertController.b_2 params = builder.a;
        params.d = "Retag video?";
        params.f = "Add tag, This Video is a New.";
        ExcludeFileListener retagListener = new ExcludeFileListener(holder);
        params.g = "RETAG";
        params.h = retagListener;
        params.i = "No";
        // j is left null, so only the RETAG choice carries an action of this class.
        params.j = null;
        builder.c();
    }
}
