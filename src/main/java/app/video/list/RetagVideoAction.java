/*
 * Runs once an ad is dismissed and shows a themed retag confirmation. RETAG is handled by an
 * ExcludeFileListener bound to the same menu holder.
 */
package app.video.list;

import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class RetagVideoAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public RetagVideoAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        builder.setTitle("Retag video?");
        builder.setMessage("Add tag, This Video is a New.");
        ExcludeFileListener retagListener = new ExcludeFileListener(holder);
        builder.setPositiveButton("RETAG", retagListener);
        // With a null listener, No only closes the dialog.
        builder.setNegativeButton("No", null);
        builder.show();
    }
}
