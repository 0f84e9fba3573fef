/*
 * Shows the bulk delete confirmation once an ad is dismissed, telling how many selected videos
 * will be removed. DELETE goes to DeleteFilesListener and CANCEL to CancelListener, both built on
 * the same settings handler, and a ResetFlagOnDismiss listener is set for dismissal. The inflated
 * checkbox layout is relabelled as a recycle-bin option, and its checked changes go to
 * CheckedFlagListener.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class DeleteConfirmDialog implements AdManager.AdCallback {

	public DeleteConfirmDialog(PrivateVideoAdapter.SettingsHandler parent) {
		this.parent = parent;
	}

	public final PrivateVideoAdapter.SettingsHandler parent;

	@Override
	public final void onAdDismissed() {
		final CheckBox[] dontShowAgain = new CheckBox[1];

		LayoutInflater factory = LayoutInflater.from(parent.adapter.activity);
		final View deleteDialogView = factory.inflate(R.layout.checkbox, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(parent.adapter.activity, R.style.MyAlertDialogStyle));
		builder.setTitle("Delete videos from device?");
		builder.setMessage(parent.adapter.selectedItems.size() + " videos will be deleted permanently from device.");
		builder.setView(deleteDialogView);

		DialogInterface.OnClickListener deleteFiles = new DeleteFilesListener(parent);
		DialogInterface.OnClickListener cancelListener = new CancelListener(parent);

		builder.setPositiveButton("DELETE", deleteFiles);
		builder.setNegativeButton("CANCEL", cancelListener);

		builder.setOnDismissListener(new ResetFlagOnDismiss(parent));
		builder.show();

		// The checkbox is looked up and wired only after show(), from the view that was inflated
		// above with no parent.
		dontShowAgain[0] = (CheckBox) deleteDialogView.findViewById(R.id.checkbox);
		dontShowAgain[0].setText("Move to Recycle Bin");
		dontShowAgain[0].setOnCheckedChangeListener(new CheckedFlagListener(parent));
	}
}
