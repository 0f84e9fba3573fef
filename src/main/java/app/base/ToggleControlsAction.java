/*
 * After an ad closes, flips the player's controls-locked flag, hides the four control bars, shows
 * the unlock button, turns the player view's controller on or off by the new flag, and stores the
 * locked setting.
 */
package app.base;

import android.view.View;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ToggleControlsAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.ControlsLockListener holder;

    public ToggleControlsAction(VideoPlayerActivity.ControlsLockListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        VideoPlayerActivity activity = holder.activity;
        // The flag is toggled rather than set, and the controller line below uses its new value.
        activity.controlsLocked = !activity.controlsLocked;
        activity.findViewById(R.id.bottom_control).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.center_left_control).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.top_control).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.center_right_control).setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the four bars' layout space.
        activity.unlockButton.setVisibility(View.VISIBLE);
        // While locked, a tap on the video brings no controller back
        ((PlayerView) activity.findViewById(R.id.player_view)).setUseController(!activity.controlsLocked);
        // The stored setting is written as true whatever value the flag now has.
        SettingsStore.getInstance(activity.getApplicationContext()).setLocked(Boolean.TRUE);
    }
}
