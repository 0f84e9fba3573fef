/*
 * Seek bar listener for one equalizer band in VideoPlayerLockActivity. A user drag becomes a band
 * level, which is applied to the equalizer. It then rewrites the activity's presetList so only one
 * row is flagged selected, scrolls presetRecyclerView to that row and saves the level. Each
 * instance is bound to one band and to the level-range array given at construction.
 */
package app.base;

import android.widget.SeekBar;

import app.gallery.video.player.core.equalizer.PresetItem;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

/**
 * Handles band seek bar changes for the VideoPlayerLockActivity equalizer.
 */
public class EqualizerProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerLockActivity activity;
    public final short[]           levels;
    public final short             band;

    public EqualizerProgressListener(VideoPlayerLockActivity activity,
                                     short[] levels, short band) {
        this.activity = activity;
        this.levels   = levels;
        this.band     = band;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Changes not made by the user, such as setProgress calls, return early, so syncing
            // sliders from code does not re-apply or re-save a level.
            if (!fromUser || levels == null) {
                return;
            }
            // Progress counts from the lower end of the level range. With levels[0] = -1500 and
            // progress 1500, the band level becomes 0.
            short lowerLimit = levels[0];
            int newLevel;
            newLevel = seekBar.getProgress() + lowerLimit;

            EqualizerBands.setBandLevel(band, (short) newLevel);
            // When presets exist, the row whose index equals the preset count is flagged and
            // scrolled to. With 10 presets, row 10 is flagged. When there are none, row 0 is
            // flagged instead.
            if (EqualizerBands.getNumberOfPresets() != 0) {
                activity.presetRecyclerView.smoothScrollToPosition((int) EqualizerBands.getNumberOfPresets());

                for (int i = 0; i < activity.presetList.size(); i++) {
                    if (i == (int) EqualizerBands.getNumberOfPresets()) {
                        activity.presetList.set(i,
                                new PresetItem(activity.presetList.get(i).name, true));
                    } else {
                        activity.presetList.set(i,
                                new PresetItem(activity.presetList.get(i).name, false));
                    }
                }
                activity.presetAdapter.notifyDataSetChanged();
            } else {
                activity.presetRecyclerView.smoothScrollToPosition(0);

                for (int j = 0; j < activity.presetList.size(); j++) {
                    if (j == 0) {
                        activity.presetList.set(j,
                                new PresetItem(activity.presetList.get(j).name, true));
                    } else {
                        activity.presetList.set(j,
                                new PresetItem(activity.presetList.get(j).name, false));
                    }
                }
                activity.presetAdapter.notifyDataSetChanged();
            }
            // The save runs last, inside the try. If any earlier step throws, the exception is
            // printed and this level is not saved.
            EqualizerBands.saveBandLevel(band, newLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
