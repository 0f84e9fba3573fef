/*
 * Used as the ad manager's dismissal callback on the lock screen: it starts VideoHideListActivity
 * with FirstActivity as the context, then finishes FirstActivity so back does not return to it.
 */
package app.locker.gallery.vault.core.callbacks;

import android.content.Intent;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoHideListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

/**
 * After the ad, the PIN was right: on to the private videos, leaving the lock screen.
 */
public class AdCallback implements AdManager.AdCallback {
    public final FirstActivity activity;

    public AdCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, VideoHideListActivity.class));
        activity.finish();
    }
}
