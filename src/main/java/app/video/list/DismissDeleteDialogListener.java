/*
 * Handles the delete dialog's cancel button by cancelling the dialog; the menu holder passed in is
 * not kept.
 */
package app.video.list;

import android.content.DialogInterface;

public class DismissDeleteDialogListener implements DialogInterface.OnClickListener {

	public DismissDeleteDialogListener(PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder menuHolder) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
