/*
 * Ad callback that calls the player activity's runPlaybackAction once the ad is dismissed. It
 * reaches the activity through the PlaybackActionListener it holds.
 */
package app.base;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class PlaybackActionAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.PlaybackActionListener holder;

    public PlaybackActionAction(VideoPlayerActivity.PlaybackActionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        holder.activity.runPlaybackAction();
    }
}
