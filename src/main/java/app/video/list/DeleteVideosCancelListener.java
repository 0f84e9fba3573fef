/*
 * Cancel handler for the delete-videos dialog: cancel() fires the dialog's cancel listener, if one
 * is set, and then dismisses the dialog.
 */
package app.video.list;

import android.content.DialogInterface;

/**
 * Cancel button: closes the dialog and leaves files and selection untouched. The handler argument
 * is ignored.
 */
public class DeleteVideosCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    public DeleteVideosCancelListener(VideoListAdapter.ActionHandler actionHandler) {
    }
}
