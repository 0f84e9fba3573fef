/*
 * View click listener that dismisses the given AlertDialog; the handler argument is not stored,
 * only the dialog.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissListener(VideoOptionsHandler adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
