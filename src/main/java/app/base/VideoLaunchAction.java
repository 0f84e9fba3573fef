/*
 * After an ad is dismissed, starts VideoPlayerActivity with the clicked video list and the chosen
 * position, passed as the "list" and "position" extras.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;
import java.util.List;

public final class VideoLaunchAction implements AdManager.AdCallback {
    public final MainActivity.VideoClickListener host;
    public final List videos;
    public final int position;

    public VideoLaunchAction(MainActivity.VideoClickListener listener, List list, int index) {
        this.host = listener;
        this.videos = list;
        this.position = index;
    }

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        Intent intent = new Intent(this.host.outer.getApplicationContext(), VideoPlayerActivity.class);
        // With NEW_TASK and MULTIPLE_TASK set together, each launch opens the player in a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The raw list is cast to Serializable, so the list object passed in must be serializable
        // or this cast throws.
        intent.putExtra("list", (Serializable) this.videos);
        intent.putExtra("position", this.position);
        this.host.outer.startActivity(intent);
    }
}
