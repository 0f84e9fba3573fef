/*
 * Once the ad is dismissed, clears the stored lock through SettingsStore and opens FirstActivity
 * with an empty "screen" extra.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

public final class LockVideosAction implements AdManager.AdCallback {
    public final VideoListActivity activity;

    public LockVideosAction(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        SettingsStore.getInstance(activity.getApplicationContext()).resetLock();
        Intent intent = new Intent(activity, FirstActivity.class);
        // The extra is present but empty, the same value OpenFirstScreenAction sends from the
        // drawer.
        intent.putExtra("screen", "");
        activity.startActivity(intent);
    }
}
