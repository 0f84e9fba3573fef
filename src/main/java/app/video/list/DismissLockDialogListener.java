/*
 * Handles the lock dialog's cancel button by cancelling the dialog; the holder argument is not
 * kept.
 */
package app.video.list;

import android.content.DialogInterface;

public class DismissLockDialogListener implements DialogInterface.OnClickListener {

	public DismissLockDialogListener(VideoOptionsHandler.OptionsHolder.DismissHolder holder) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
