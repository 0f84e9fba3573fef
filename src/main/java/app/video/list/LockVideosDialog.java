package app.video.list;

import android.view.ContextThemeWrapper;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Asks to lock the selected videos when the ad closes. The title counts them at that moment, so 3
 * selected gives "Lock 3 video(s)?".
 */
public final class LockVideosDialog implements AdManager.AdCallback {

	@Override
	public final void onAdDismissed() {
		b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(parent.adapter.activity, R.style.MyAlertDialogStyle));
		builder.a.d = "Lock " + parent.adapter.selectedItems.size() + " video(s)?";
		builder.a.f = "Videos will be moved in private folder. Only you can watch them.";
		builder.a.g = "LOCK";
		builder.a.h = new LockConfirmListener(parent);
		builder.a.i = "CANCEL";
		builder.a.j = new LockCancelListener(parent);
		builder.c();
	}

	public LockVideosDialog(PrivateVideoAdapter.SettingsHandler parent) {
		this.parent = parent;
	}

	public final PrivateVideoAdapter.SettingsHandler parent;
}
