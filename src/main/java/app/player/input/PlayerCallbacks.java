package app.player.input;

/**
 * What a DelayedClickListener acts on; the player's TapCallbacks.
 */
public interface PlayerCallbacks {
}
