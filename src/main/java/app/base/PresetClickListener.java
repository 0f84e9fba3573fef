/*
 * Click handler for one row of VideoPlayerActivity's preset list. It flags that row as the only
 * selected preset and saves its index. It then either applies a built-in preset or restores
 * per-band levels from equalizerPreferences, setting each band seek bar to match. presetList is
 * static on VideoPlayerActivity, so every instance shares the selection. bandSeekBars belongs to
 * the adapter's activity.
 */
package app.base;

import android.content.SharedPreferences;
import android.view.View;

import app.gallery.video.player.core.equalizer.PresetItem;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.MyApplication;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Handles preset selection from the player equalizer panel and syncs the band sliders.
 */
public class PresetClickListener implements View.OnClickListener {

    public final VideoPlayerActivity.PresetAdapter owner;
    public final int index;

    public PresetClickListener(VideoPlayerActivity.PresetAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // 1. Reset selection
        for (int i = 0; i < VideoPlayerActivity.presetList.size(); i++) {
            if (i == index) {
                // Each row is replaced with a new PresetItem that keeps its name and changes only
                // the selected flag.
                VideoPlayerActivity.presetList.set(i, new PresetItem(VideoPlayerActivity.presetList.get(i).name, true));
            } else {
                VideoPlayerActivity.presetList.set(i, new PresetItem(VideoPlayerActivity.presetList.get(i).name, false));
            }
        }

        // An index at or past the list size leaves every row unselected and skips the save and the
        // engine steps.
        if (index < VideoPlayerActivity.presetList.size()) {
            // 2. Persist selected preset index
            SettingsStore.getInstance(owner.activity.getApplicationContext());
            SharedPreferences.Editor editor = MyApplication.defaultPreferences.edit();
            editor.putInt("spinner_position", index);
            editor.apply();

            // 3. Apply preset to engine and sync sliders
            short sel   = EqualizerBands.getNumberOfPresets();
            short range = EqualizerBands.getNumberOfBands();

            // If either count comes back as -1, nothing is applied.
            if (sel != -1 && range != -1) {
                // Indexes below the preset count go to usePreset. Each slider is set to the level
                // minus the lower bound, so level -300 with bound -1500 gives progress 1200.
                if (index < sel) {
                    EqualizerBands.usePreset((short) index);

                    for (short i = 0; i < range; i++) {
                        short[] reBands  = EqualizerBands.getBandLevelRange();
                        short   bandLevel = EqualizerBands.getBandLevel(i);

                        if (reBands != null && i < owner.activity.bandSeekBars.length) {
                            owner.activity.bandSeekBars[i].setProgress(bandLevel - reBands[0]);
                        }
                    }
                } else {
                    // Other indexes read "level" + band from equalizerPreferences, defaulting to
                    // 0, then apply it and place the slider the same way. Bands past
                    // bandSeekBars.length are skipped.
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
        // The refresh also runs for an out-of-range index, so the cleared selection is redrawn.
        owner.notifyDataSetChanged();
    }
}
