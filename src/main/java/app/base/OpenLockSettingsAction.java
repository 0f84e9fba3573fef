/*
 * After an ad is dismissed, opens SettingsActivity from the locked video player. The holder is the
 * options menu's settings click listener, and two outer links lead from it to
 * VideoPlayerLockActivity, which serves both as the intent's context and as the activity that
 * starts it.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

public final class OpenLockSettingsAction implements AdManager.AdCallback {
    public final VideoPlayerLockActivity.OptionsMenu.SettingsClickListener holder;

    public OpenLockSettingsAction(VideoPlayerLockActivity.OptionsMenu.SettingsClickListener listener) {
        this.holder = listener;
    }

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoPlayerLockActivity.OptionsMenu.SettingsClickListener listener = this.holder;
        listener.outer.outer.startActivity(new Intent(listener.outer.outer, SettingsActivity.class));
    }
}
