package app.video.list;

import android.view.ContextThemeWrapper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertController;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Once the ad is dismissed, asks whether to move the video to the private folder.
 */
public final class LockVideoAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;
    public final PopupMenu popup;

    public LockVideoAction(PrivateMenuHolder host,
        PopupMenu popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        PopupMenu menu = popup;
        // The popup is dismissed first so it is not left open under the confirmation dialog.
        menu.dismiss();
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        AlertController.b_2 params = builder.a;
        params.d = "Lock video?";
        params.f = "Videos will be moved in private folder.Only you can watch them.";
        // LOCK runs MoveToPrivateFolderListener, and CANCEL runs DismissDeleteDialogListener.
        MoveToPrivateFolderListener lockListener = new MoveToPrivateFolderListener(holder);
        params.g = "LOCK";
        params.h = lockListener;
        DismissDeleteDialogListener cancelListener = new DismissDeleteDialogListener(holder);
        params.i = "CANCEL";
        params.j = cancelListener;
        builder.c();
    }
}
