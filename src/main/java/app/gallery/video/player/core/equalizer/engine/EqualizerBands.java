/*
 * One Equalizer is kept in a static field for the whole app: init replaces it for a new audio
 * session, release frees it, and every other method goes through it, with the counts, the range
 * and the setters guarding against it being null.
 */
package app.gallery.video.player.core.equalizer.engine;

import android.media.audiofx.Equalizer;

import com.fenlavan.dcube.gallery.simplemobiletools.MyApplication;

/**
 * The player's equalizer, on the audio session of the playing player. Before init, or when the
 * device has none, the counts are -1 and nothing is applied.
 */
public class EqualizerBands {

    private static Equalizer equalizer;

    public static void init(int audioSessionId) {
        // Releasing first frees the effect bound to the previous session, so only one Equalizer is
        // ever held.
        release();
        try {
            // Created at priority 0 on the given session; if construction throws a
            // RuntimeException the field is left null.
            equalizer = new Equalizer(0, audioSessionId);
            equalizer.setEnabled(true);
        } catch (RuntimeException e) {
            equalizer = null;
        }
    }

    public static void release() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }

    public static short getNumberOfPresets() {
        return equalizer == null ? -1 : equalizer.getNumberOfPresets();
    }

    public static short getNumberOfBands() {
        return equalizer == null ? -1 : equalizer.getNumberOfBands();
    }

    public static String getPresetName(short preset) {
        return equalizer.getPresetName(preset);
    }

    public static void usePreset(short preset) {
        if (equalizer != null) {
            equalizer.usePreset(preset);
        }
    }

    /**
     * The selected entry of the preset list: a built-in preset, or Custom (the entry after them)
     * once a band was set by hand.
     */
    public static short getCurrentPreset() {
        short preset = equalizer == null ? -1 : equalizer.getCurrentPreset();
        // Example: with 5 presets (0..4), a negative current preset maps to 5, the Custom entry;
        // without an Equalizer both values are -1, so -1 is returned.
        return preset < 0 ? getNumberOfPresets() : preset;
    }

    public static short[] getBandLevelRange() {
        return equalizer == null ? null : equalizer.getBandLevelRange();
    }

    public static short getBandLevel(short band) {
        return equalizer.getBandLevel(band);
    }

    public static void setBandLevel(short band, short level) {
        if (equalizer != null) {
            equalizer.setBandLevel(band, level);
        }
    }

    /**
     * Keeps a band's level for the Custom preset.
     */
    public static void saveBandLevel(short band, int level) {
        // The key is "level" plus the band index, e.g. band 2 goes under level2, in
        // MyApplication.equalizerPreferences; the effect itself is not touched.
        MyApplication.equalizerPreferences.edit().putInt("level" + band, level).apply();
    }
}
