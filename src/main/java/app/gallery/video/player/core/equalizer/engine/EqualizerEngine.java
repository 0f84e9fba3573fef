/*
 * The strength lives in a static field apart from the BassBoost, so setStrength always records it
 * and each init hands it to the new effect; release frees the effect only.
 */
package app.gallery.video.player.core.equalizer.engine;

import android.media.audiofx.BassBoost;

/**
 * Bass boost strength (0..1000) on the player's audio session; a strength set before the player
 * starts is applied when it does.
 */
public class EqualizerEngine {

    private static BassBoost bassBoost;
    private static short strength;

    public static void init(int audioSessionId) {
        // Releasing first means a session change never leaves an older BassBoost attached.
        release();
        try {
            bassBoost = new BassBoost(0, audioSessionId);
            bassBoost.setEnabled(true);
            bassBoost.setStrength(strength);
        } catch (RuntimeException e) {
            bassBoost = null;
        }
    }

    public static void release() {
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
    }

    public static short getStrength() {
        return strength;
    }

    public static void setStrength(short value) {
        strength = value;
        if (bassBoost != null) {
            bassBoost.setStrength(value);
        }
    }
}
