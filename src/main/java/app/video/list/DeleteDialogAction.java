/*
 * Runs once an ad closes and replaces an options dialog with a delete confirmation. The
 * confirmation has a recycle bin checkbox. DELETE hands the item position to
 * `DeleteVideosListener`, CANCEL goes to `DismissLockDialogListener`, and any dismissal runs
 * `ResetFlagOnDismissListener`. The checkbox writes the handler's `recycleBin` flag through
 * `RecycleBinToggleListener`.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import app.ads.ui.AdManager;
import app.video.list.VideoOptionsHandler.OptionsHolder.DismissHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class DeleteDialogAction implements AdManager.AdCallback {
    public final DismissHolder folder;
    public final int position;
    public final Dialog dialog;

    /**
     * `i` is the position of the video the menu was opened for. `dialog2` is the options dialog
     * that closes once the confirmation is up.
     */
    public DeleteDialogAction(DismissHolder dismissHolder, int i, Dialog dialog2) {
        this.folder = dismissHolder;
        this.position = i;
        this.dialog = dialog2;
    }

    @Override
    public final void onAdDismissed() {
        DismissHolder dismissHolder = this.folder;
        int i = this.position;
        Dialog dialog2 = this.dialog;
        View view = LayoutInflater.from(dismissHolder.parent.adapter.activity)
                .inflate(R.layout.checkbox, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(dismissHolder.parent.adapter.activity, R.style.MyAlertDialogStyle));
        builder.setTitle("Delete video from device?");
        builder.setMessage("Video will be deleted permanently from device.");
        builder.setView(view);


        // An `AlertDialog` closes after either button is pressed, so this listener also runs after
        // DELETE and CANCEL, not only on back or outside touches.
        builder.setOnDismissListener(new ResetFlagOnDismissListener(dismissHolder));

        DeleteVideosListener deleteVideosListener = new DeleteVideosListener(dismissHolder, i);
        builder.setPositiveButton("DELETE", deleteVideosListener);

        DismissLockDialogListener dismissLockDialogListener = new DismissLockDialogListener(dismissHolder);
        builder.setNegativeButton("CANCEL", dismissLockDialogListener);

        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setText("Move to Recycle Bin");
        // The box starts unticked, and so does the choice it stands for
        dismissHolder.owner.handler.recycleBin = false;
        // The listener is attached after the flag is reset, so only user taps change it from here
        // on.
        checkBox.setOnCheckedChangeListener(new RecycleBinToggleListener(dismissHolder));
        // The new dialog is shown before the old one is dismissed.
        builder.show();
        dialog2.dismiss();
    }

}
