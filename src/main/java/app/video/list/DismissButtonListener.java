/*
 * View click listener that dismisses the given AlertDialog; the adapter argument is not stored,
 * only the dialog.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public class DismissButtonListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissButtonListener(PrivateVideoAdapter owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
