/*
 * Closes the given dialog on click. The adapter argument is not kept.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(PrivateVideoAdapter activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
