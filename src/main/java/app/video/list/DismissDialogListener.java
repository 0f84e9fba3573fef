package app.video.list;

import android.view.View;

import b.b.c.i;

/**
 * Closes the given dialog on click. The holder argument is not kept.
 */
public class DismissDialogListener implements View.OnClickListener {

    public final i dialog;

    public DismissDialogListener(PrivateMenuHolder holder, i dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
