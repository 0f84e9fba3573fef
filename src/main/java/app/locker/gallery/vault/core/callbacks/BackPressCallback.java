/*
 * Holds the lock screen and, once the ad is dismissed, finishes it; nothing new is started, so
 * whatever lay beneath it shows again.
 */
package app.locker.gallery.vault.core.callbacks;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

/**
 * After the ad, back leaves the lock screen.
 */
public class BackPressCallback implements AdManager.AdCallback {
    public final FirstActivity activity;

    public BackPressCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.finish();
    }
}
