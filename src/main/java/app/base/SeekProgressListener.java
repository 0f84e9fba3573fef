/*
 * Handles a user drag on one equalizer band slider. It turns the slider's progress into a band
 * level, applies it, marks the preset that EqualizerBands now reports as current as the only
 * selected entry, and saves the level. The slider is offset by samples[0], so progress 0 maps to
 * that value. Progress changes that the user did not make are ignored.
 */
package app.base;

import android.widget.SeekBar;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import app.gallery.video.player.core.equalizer.PresetItem;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;

public class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public final short[] samples;
    public final short position;

    public SeekProgressListener(VideoPlayerActivity videoPlayerActivity, short[] sharedArray, short position) {
        activity =videoPlayerActivity;
        samples = sharedArray;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (fromUser) {
                // Without the samples array there is no base offset, so user drags do nothing.
                if (samples == null) return;
                // Progress is an offset from samples[0]. For example, with samples[0] = -1500 and
                // progress 1200, finalBand is -300. The short cast below wraps any value outside
                // -32768..32767.
                int finalBand = samples[0] + seekBar.getProgress();
                EqualizerBands.setBandLevel( position, (short) finalBand);
                // The preset is read after setBandLevel, so the selection reflects the state that
                // results from this drag.
                if (EqualizerBands.getCurrentPreset() !=0) {
                    activity.presetRecycler.smoothScrollToPosition(EqualizerBands.getCurrentPreset());
                    // Each entry is replaced by a new PresetItem with the same name, so exactly
                    // one entry ends up flagged true.
                    for (int i = 0; i < VideoPlayerActivity.presets.size(); i++) {
                        if (i == EqualizerBands.getCurrentPreset()) {
                            VideoPlayerActivity.presets.set(i, new PresetItem(VideoPlayerActivity.presets.get(i).name, true));

                        } else {
                            VideoPlayerActivity.presets.set(i, new PresetItem(VideoPlayerActivity.presets.get(i).name, false));

                        }
                    }
                    activity.presetAdapter.notifyDataSetChanged();

                } else {
                    // When the current preset is 0, the first entry is selected and scrolled to.
                    activity.presetRecycler.smoothScrollToPosition(0);
                    for (int i = 0; i < VideoPlayerActivity.presets.size(); i++) {
                        if (i == 0) {
                            VideoPlayerActivity.presets.set(i, new PresetItem(VideoPlayerActivity.presets.get(i).name, true));

                        } else {
                            VideoPlayerActivity.presets.set(i, new PresetItem(VideoPlayerActivity.presets.get(i).name, false));

                        }
                    }
                    activity.presetAdapter.notifyDataSetChanged();
                }
                // The saved value is the int before the short cast that setBandLevel received.
                EqualizerBands.saveBandLevel( position, finalBand);
            }
        } catch (Exception e) {
            // Any exception is only printed, so steps that already ran, such as applying the
            // level, stay in effect.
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
