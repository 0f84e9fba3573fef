/*
 * Ad callback for AllVideoListActivity. Once the ad is dismissed, it prepares lock-screen settings
 * through SettingsStore and opens the lock package's FirstActivity with an empty "screen" extra.
 */
package app.base;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.AllVideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

public final class LockScreenOpener implements AdManager.AdCallback {
    public final AllVideoListActivity activity;

    public LockScreenOpener(AllVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        // Preparation runs before the start call, so its settings are in place when FirstActivity
        // opens.
        SettingsStore.getInstance(activity.getApplicationContext()).prepareLockScreen();
        android.content.Intent intent = new android.content.Intent(activity, FirstActivity.class);
        intent.putExtra("screen", "");
        activity.startActivity(intent);
    }
}
