/*
 * When the resume prompt is dismissed, starts playback at the activity's startPosition within its
 * currentIndex, but only while resumeChoicePending is still set.
 */
package app.base;

import android.content.DialogInterface;
import android.util.Log;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class ResumeDismissListener implements DialogInterface.OnDismissListener {

    public final VideoPlayerActivity activity;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Log.e("TAG", "onDismiss: ");
        // Dialog closed without a choice: play from the default start position
        if (activity.resumeChoicePending) {
            activity.player.setPlayWhenReady(true);

            activity.player.seekTo(activity.currentIndex, activity.startPosition);
        }
    }

    public ResumeDismissListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

}
