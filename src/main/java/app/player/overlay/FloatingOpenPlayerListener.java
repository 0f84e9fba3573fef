/*
 * On click, hands playback from the floating instance to VideoPlayerActivity by passing the
 * current window index, the video list and the playback position as extras, starting that
 * activity, and then stopping the floating instance.
 */
package app.player.overlay;

import android.content.Intent;
import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.service.floating;

import java.io.Serializable;
import java.util.List;

public class FloatingOpenPlayerListener implements View.OnClickListener {
    public final floating floating;
    public final List videoList;

    public FloatingOpenPlayerListener(floating floating, List videoList) {

        this.floating = floating;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(floating.getApplicationContext(), VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("position", floating.playbackController.getCurrentWindowIndex());
        // The list is cast to Serializable, so the list passed in must implement Serializable or
        // this line throws ClassCastException.
        intent.putExtra("list", (Serializable) videoList);
        intent.putExtra("current", floating.playbackController.getCurrentPosition());
        floating.startActivity(intent);
        floating.stopSelf();
    }
}
