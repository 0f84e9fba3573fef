/*
 * Ad callback for TimelineListActivity. Once the ad is dismissed, it prepares lock-screen settings
 * and opens the lock package's FirstActivity with an empty "screen" extra. It follows the same
 * steps as LockScreenOpener.
 */
package app.base;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

public final class TimelineLockOpener implements AdManager.AdCallback {
    public final TimelineListActivity activity;

    public TimelineLockOpener(TimelineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        SettingsStore.getInstance(activity.getApplicationContext()).prepareLockScreen();
        android.content.Intent intent = new android.content.Intent(activity, FirstActivity.class);
        intent.putExtra("screen", "");
        activity.startActivity(intent);
    }
}
