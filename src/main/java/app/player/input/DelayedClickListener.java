/*
 * Click listener that counts taps and checks the count after a 200 ms delay. If two or more taps
 * were counted by then, it toggles VideoPlayerActivity playback. Each delayed check resets the
 * count. The callback must be a VideoPlayerActivity.TapCallbacks, because it is cast to reach the
 * activity.
 */
package app.player.input;

import android.os.Handler;
import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class DelayedClickListener implements View.OnClickListener {

    public int clickCount;
    public long delayMillis; // delay in milliseconds
    /**
     * A Handler created without arguments binds to the constructing thread's Looper, so the
     * listener must be built on a thread that has one.
     */
    public final Handler handler = new Handler();
    public boolean busy = false;

    public final PlayerCallbacks callback;

    public DelayedClickListener(PlayerCallbacks callback) {
        delayMillis = 200;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (busy) {
            return;
        }

        busy = true;
        clickCount++;

        // For two taps 100 ms apart, the first delayed task sees a count of 2, toggles playback
        // and resets the count. The second task then sees 0 and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount >= 2) {
                    // a double tap flips the player state
                    VideoPlayerActivity activity = ((VideoPlayerActivity.TapCallbacks) callback).activity;
                    if (activity.playing) {
                        activity.player.setPlayWhenReady(false);
                        activity.playing = false;
                    } else {
                        activity.player.setPlayWhenReady(true);
                        activity.playing = true;
                    }
                }

                clickCount = 0;
            }

        }, delayMillis);
        busy = false;
    }
}
