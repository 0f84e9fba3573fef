/*
 * Handles the Yes answer of the resume prompt: it clears resumeChoicePending, saves resume mode 0
 * when rememberResumeChoice is set, and starts playback at the position passed in as videoId.
 */
package app.base;

import android.content.DialogInterface;

import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class ResumeYesListener implements DialogInterface.OnClickListener {

    public final VideoPlayerActivity activity;
    public final long videoId;

    public ResumeYesListener(VideoPlayerActivity activity, long videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resumeChoicePending = false;
        if (activity.rememberResumeChoice) {
            SettingsStore.getInstance(activity).setResumeMode(0);
        }
        activity.player.setPlayWhenReady(true);

        // videoId is passed to seekTo as the position within the current window.
        activity.player.seekTo(activity.currentIndex, videoId);

    }

}
