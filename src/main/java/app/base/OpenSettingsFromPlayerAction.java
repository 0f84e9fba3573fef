/*
 * Holds the settings-menu click listener and, when the ad is dismissed, walks outer.outer from it
 * to the player activity, which both starts the SettingsActivity intent and serves as its context.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Runs after the ad closes and opens SettingsActivity from the player, which is reached through
 * the listener's two outer links.
 */
public final class OpenSettingsFromPlayerAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.OptionsMenu.SettingsClickListener holder;

    public OpenSettingsFromPlayerAction(VideoPlayerActivity.OptionsMenu.SettingsClickListener listener) {
        this.holder = listener;
    }

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoPlayerActivity.OptionsMenu.SettingsClickListener listener = this.holder;
        // The activity is reached at dismissal time through the holder, and finish() is not
        // called, so the player stays beneath the settings screen.
        listener.outer.outer.startActivity(new Intent(listener.outer.outer, SettingsActivity.class));
    }
}
