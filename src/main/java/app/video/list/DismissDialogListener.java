/*
 * View click handler that dismisses the AlertDialog it was given; the menu holder argument is
 * accepted but not kept.
 */
package app.video.list;

import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;
import androidx.appcompat.app.AlertDialog;

import android.view.View;


public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(PrivateMenuHolder holder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
