/*
 * Runs after an ad is dismissed. It shows a lock confirmation dialog built from the lockbox
 * layout, then closes the options dialog. LOCK hands the holder, the layout's progress bar and the
 * position to a ProgressLockListener; CANCEL has no listener of its own.
 */
package app.video.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.VideoOptionsHandler.OptionsHolder.LockOptionHolder;


import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class ShowLockDialogAction implements AdManager.AdCallback {

    public final LockOptionHolder host;
    public final int position;
    public final Dialog dialog;

    public ShowLockDialogAction(LockOptionHolder host, int position, Dialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissed() {
        LockOptionHolder lockHolder = this.host;
        int itemPosition = this.position;
        Dialog optionsDialog = this.dialog;
        LayoutInflater inflater = LayoutInflater.from(lockHolder.itemHolder.adapter.activity);
        View view = inflater.inflate(R.layout.lockbox, null);

        // Wrapping the activity in a ContextThemeWrapper applies the dialog style to the builder's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(lockHolder.itemHolder.adapter.activity, R.style.MyAlertDialogStyle));
        builder.setView(view);

        // The progress bar comes from the same inflated view that is set on the builder, so the
        // lock listener works on the bar shown in this dialog.
        ProgressBar progressBar = view.findViewById(R.id.progrss);

        DialogInterface.OnClickListener lockListener = new ProgressLockListener(lockHolder, progressBar, itemPosition);

        builder.setPositiveButton(("LOCK"), (lockListener));
        // With a null listener, CANCEL only closes the dialog through AlertDialog's default button
        // handling.
        DialogInterface.OnClickListener cancelListener = null;

        builder.setNegativeButton(("CANCEL"), (cancelListener));

        builder.show();


        // The options dialog is dismissed after the lock dialog is shown, which leaves the lock
        // dialog on screen.
        optionsDialog.dismiss();
    }
}
