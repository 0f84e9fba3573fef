/*
 * Seek bar listener that sends every progress change, whether from the user or from code, to the
 * equalizer engine as a strength value. The activity argument is unused.
 */
package app.base;

import android.widget.SeekBar;

import app.gallery.video.player.core.equalizer.engine.EqualizerEngine;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

/**
 * Seek bar listener that passes the scaled progress to the equalizer engine.
 */
public class EqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public EqualizerSeekListener(MainActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by 50 and narrowed to short, so progress 20 gives strength 1000.
        short val = (short) (int) (progress * 50.0F);
        EqualizerEngine.setStrength(val);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
