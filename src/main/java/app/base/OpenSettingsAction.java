/*
 * Ad callback for the video list screen that opens SettingsActivity once the ad is dismissed.
 * Unlike the drawer actions, it has no drawer to close.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoListActivity;

public final class OpenSettingsAction implements AdManager.AdCallback {
    public final VideoListActivity activity;

    public OpenSettingsAction(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
