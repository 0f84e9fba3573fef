/*
 * Handles the No answer of the resume prompt: it clears resumeChoicePending, saves resume mode 1
 * when rememberResumeChoice is set, and starts playback at the activity's startPosition.
 */
package app.base;

import android.content.DialogInterface;

import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class ResumeNoListener implements DialogInterface.OnClickListener {

    public final VideoPlayerActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Clearing the flag first stops ResumeDismissListener from seeking again when the dialog
        // closes.
        activity.resumeChoicePending = false;
        if (activity.rememberResumeChoice) {
            SettingsStore.getInstance(activity).setResumeMode(1);
        }
        activity.player.setPlayWhenReady(true);

        activity.player.seekTo(activity.currentIndex, activity.startPosition);

    }

    public ResumeNoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

}
