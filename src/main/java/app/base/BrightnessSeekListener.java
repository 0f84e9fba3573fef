/*
 * Turns seek bar movement into an effect level through `EffectController`. Only progress changes
 * do anything, and the activity passed in is not kept.
 */
package app.base;

import android.widget.SeekBar;

import app.player.effects.EffectController;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public BrightnessSeekListener(MainActivity mainActivity) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is multiplied by 50 and narrowed to `short`, so progress 20 sets level 1000.
        // This runs whether or not the user moved the bar.
        EffectController.setLevel((short) (progress * 50f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
