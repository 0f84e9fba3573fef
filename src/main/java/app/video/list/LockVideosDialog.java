/*
 * Once an ad is dismissed, asks whether to lock the selected videos into the private folder.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.ContextThemeWrapper;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

public final class LockVideosDialog implements AdManager.AdCallback {

	@Override
	public final void onAdDismissed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(parent.adapter.activity, R.style.MyAlertDialogStyle));
		// The count shown is the size of the adapter's selectedItems.
		builder.setTitle("Lock " + parent.adapter.selectedItems.size() + " video(s)?");
		builder.setMessage("Videos will be moved in private folder. Only you can watch them.");
		// LOCK and CANCEL each get a listener built on the same settings handler; this class does
		// no locking itself.
		builder.setPositiveButton("LOCK", new EnableSettingListener(parent));
		builder.setNegativeButton("CANCEL", new CancelSettingListener(parent));
		builder.show();
	}

	public LockVideosDialog(PrivateVideoAdapter.SettingsHandler parent) {
		this.parent = parent;
	}

	public final PrivateVideoAdapter.SettingsHandler parent;
}
