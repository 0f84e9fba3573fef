/*
 * Click listener that dismisses the AlertDialog given at construction. Only the dialog reference
 * is stored; the activity argument is ignored.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

/**
 * Dismisses the given dialog when clicked.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
