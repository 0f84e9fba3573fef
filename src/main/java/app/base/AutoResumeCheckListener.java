/*
 * Mirrors a checkbox's state into the player activity's rememberResumeChoice flag, which
 * ResumeYesListener and ResumeNoListener read to decide whether to save the chosen resume mode.
 */
package app.base;

import android.widget.CompoundButton;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class AutoResumeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoPlayerActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.rememberResumeChoice = b;
    }

    public AutoResumeCheckListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

}
