/*
 * The level lives in a static field apart from the Virtualizer, so setLevel records it whether or
 * not an effect exists, and each init hands it to the new Virtualizer; release frees the effect
 * only.
 */
package app.player.effects;

import android.media.audiofx.Virtualizer;

/**
 * Virtualizer strength (0..1000) on the player's audio session; a level set before the player
 * starts is applied when it does.
 */
public class EffectController {

    private static Virtualizer virtualizer;
    private static short level;

    public static void init(int audioSessionId) {
        // Releasing first means a session change never leaves an older Virtualizer attached.
        release();
        try {
            virtualizer = new Virtualizer(0, audioSessionId);
            virtualizer.setEnabled(true);
            virtualizer.setStrength(level);
        } catch (RuntimeException e) {
            virtualizer = null;
        }
    }

    public static void release() {
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
    }

    public static short getLevel() {
        return level;
    }

    public static void setLevel(short value) {
        level = value;
        if (virtualizer != null) {
            virtualizer.setStrength(value);
        }
    }
}
