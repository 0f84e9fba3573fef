/*
 * After an ad is dismissed, shows a rename dialog built from a custom layout, with its own save
 * and cancel text views in place of dialog buttons.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class RenameFileDialog implements AdManager.AdCallback {

	@Override
	public final void onAdDismissed() {
		AlertDialog.Builder renameFileDialog = new AlertDialog.Builder(parent.adapter.activity, R.style.CustomDialog1);
		LayoutInflater inflater = LayoutInflater.from(parent.adapter.activity);
		View dialogLayout = inflater.inflate(R.layout.dialog_file_rename, null);
		TextView txtTitle = dialogLayout.findViewById(R.id.txtTitle);
		final EditText edtName = dialogLayout.findViewById(R.id.edtName);
		final TextView txtCancel = dialogLayout.findViewById(R.id.txtCancel);
		final TextView txtSave = dialogLayout.findViewById(R.id.txtSave);
		renameFileDialog.setView(dialogLayout);
		// The dialog is created before the click listeners are set, so both listeners can be given
		// this same AlertDialog instance.
		AlertDialog renameDialog = renameFileDialog.create();
		edtName.setText("NewFilename");
		renameDialog.show();
		// Save receives the EditText itself rather than text read now, along with the adapter and
		// the dialog.
		txtSave.setOnClickListener(new RenameAllListener(parent.adapter, edtName, renameDialog));
		txtCancel.setOnClickListener(new DismissClickListener(parent.adapter, renameDialog));
	}

	public RenameFileDialog(PrivateVideoAdapter.SettingsHandler parent) {
		this.parent = parent;
	}

	public final PrivateVideoAdapter.SettingsHandler parent;
}
