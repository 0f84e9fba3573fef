/*
 * Ad callback for TimelineListActivity that opens SettingsActivity only after the ad is dismissed,
 * so the settings screen never appears while the ad is still showing.
 */
package app.base;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;

public final class TimelineSettingsOpener implements AdManager.AdCallback {
    public final TimelineListActivity activity;

    public TimelineSettingsOpener(TimelineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        activity.startActivity(new android.content.Intent(activity, SettingsActivity.class));
    }
}
