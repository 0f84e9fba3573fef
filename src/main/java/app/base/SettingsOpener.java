/*
 * Ad callback for AllVideoListActivity that opens SettingsActivity only after the ad is dismissed,
 * so navigation waits for the ad to close.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.AllVideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class SettingsOpener implements AdManager.AdCallback {
    public final AllVideoListActivity activity;

    public SettingsOpener(AllVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
