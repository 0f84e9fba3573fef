/*
 * Click handler for one row of VideoPlayerLockActivity's preset list. It flags that row as the
 * only selected preset and stores its index under "spinner_position". It then either applies a
 * built-in equalizer preset or restores saved per-band levels, moving the activity's band seek
 * bars to match. It reads and writes the adapter's activity state and ends by refreshing the
 * adapter.
 */
package app.base;

import android.content.SharedPreferences;
import android.view.View;

import app.gallery.video.player.core.equalizer.PresetItem;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.MyApplication;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

/**
 * Handles lock-screen equalizer preset selection & slider sync.
 */
public class LockPresetClickListener implements View.OnClickListener {

    public final VideoPlayerLockActivity.PresetAdapter owner;
    public final int index;

    public LockPresetClickListener(VideoPlayerLockActivity.PresetAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < owner.activity.presetList.size(); i++) {
            if (i == index) {
                owner.activity.presetList.set(i, new PresetItem(owner.activity.presetList.get(i).name, true));
            } else {
                owner.activity.presetList.set(i, new PresetItem(owner.activity.presetList.get(i).name, false));
            }
        }

        // The bounds check comes after the selection loop. An index at or past the list size
        // leaves every row unselected and skips the save and the equalizer steps.
        if (index < owner.activity.presetList.size()) {
            SettingsStore.getInstance(owner.activity.getApplicationContext());
            SharedPreferences.Editor editor = MyApplication.defaultPreferences.edit();
            editor.putInt("spinner_position", index);
            editor.apply();
            short sel   = EqualizerBands.getNumberOfPresets();
            short range = EqualizerBands.getNumberOfBands();

            // If either the preset count or the band count comes back as -1, nothing is applied.
            if (sel != -1 && range != -1) {
                // Indexes below the preset count go to usePreset. Each slider is set to the band
                // level minus the range's lower bound, so level 300 with bound -1500 gives
                // progress 1800.
                if (index < sel) {
                    EqualizerBands.usePreset((short) index);
                    for (short i = 0; i < range; i++) {
                        short[] reBands   = EqualizerBands.getBandLevelRange();
                        short   bandLevel  = EqualizerBands.getBandLevel(i);
                        if (reBands != null && i < owner.activity.bandSeekBars.length) {
                            owner.activity.bandSeekBars[i].setProgress(bandLevel - reBands[0]);
                        }
                    }
                } else {
                    // Other indexes restore each band from the equalizerPreferences keys "level0",
                    // "level1", and so on, defaulting to 0 when a key is absent. Bands without a
                    // matching seek bar are skipped.
                    for (int i = 0; i < range; i++) {
                        short[] reBands = EqualizerBands.getBandLevelRange();
                        if (reBands != null && i < owner.activity.bandSeekBars.length) {
                            int savedLevel = MyApplication.equalizerPreferences.getInt("level" + i, 0);
                            EqualizerBands.setBandLevel((short) i, (short) savedLevel);
                            owner.activity.bandSeekBars[i].setProgress(savedLevel - reBands[0]);
                        }
                    }
                }
            }
        }
        owner.notifyDataSetChanged();
    }
}
