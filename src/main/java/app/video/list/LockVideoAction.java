/*
 * Runs once an ad is dismissed. It closes the row's popup menu, then asks in a themed dialog
 * whether to lock the video. LOCK is handled by a move-to-private-folder listener and CANCEL by a
 * dismiss listener, both bound to the same menu holder.
 */
package app.video.list;

import android.view.ContextThemeWrapper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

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
        // Dismissed first so the popup does not stay showing behind the confirmation dialog.
        menu.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        builder.setTitle("Lock video?");
        builder.setMessage("Videos will be moved in private folder.Only you can watch them.");
        MoveToPrivateFolderListener lockListener = new MoveToPrivateFolderListener(holder);
        builder.setPositiveButton("LOCK", lockListener);
        DismissDeleteDialogListener cancelListener = new DismissDeleteDialogListener(holder);
        builder.setNegativeButton("CANCEL", cancelListener);
        builder.show();
    }
}
