/*
 * Runs once an ad is dismissed and shows a themed dialog that asks whether to delete a video
 * permanently. The dialog also offers a checkbox to move the video to the Recycle Bin instead. The
 * checkbox state is written into the adapter's loading flag through the action-mode callback. The
 * dismiss listener sets that flag back to false whenever the dialog closes.
 */
package app.video.list;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class CheckboxDeleteAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public CheckboxDeleteAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        // Inflated with a null parent because setView attaches it to the dialog.
        View view = LayoutInflater.from(holder.menu.item.adapter.activity).inflate(R.layout.checkbox, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        builder.setTitle("Delete video from device?");
        builder.setMessage("Video will be deleted permanently from device.");
        builder.setView(view);
        ConfirmDeleteListener deleteListener = new ConfirmDeleteListener(holder);
        builder.setPositiveButton("DELETE", deleteListener);
        DismissRecycleDialogListener cancelListener = new DismissRecycleDialogListener(holder);
        builder.setNegativeButton("CANCEL", cancelListener);
        // Clears adapter.loading on any dismissal, whichever button closed the dialog.
        ResetFlagOnDismiss dismissListener = new ResetFlagOnDismiss(holder.menu.item.adapter.actionModeCallback);
        builder.setOnDismissListener(dismissListener);
        builder.show();
        // The lookup runs on the inflated view kept in hand, so it works after show() and is done
        // before the user can tap the box.
        CheckBox box = view.findViewById(R.id.checkbox);
        box.setText("Move to Recycle Bin");
        // Ticking sets adapter.loading to true and unticking sets it to false.
        box.setOnCheckedChangeListener(new CheckedFlagListener(holder.menu.item.adapter.actionModeCallback));
    }
}
