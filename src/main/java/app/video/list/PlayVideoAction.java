/*
 * Runs once an ad is dismissed: it opens VideoPlayerActivity on the given list at index 0, then
 * closes the adapter's action mode.
 */
package app.video.list;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;
import java.util.List;

public final class PlayVideoAction implements AdManager.AdCallback {
    public final PrivateVideoAdapter host;
    public final List videos;

    public PlayVideoAction(PrivateVideoAdapter host, List videos) {
        this.host = host;
        this.videos = videos;
    }

    @Override
    public final void onAdDismissed() {
        PrivateVideoAdapter adapter = host;
        List list = videos;
        Intent intent = new Intent(adapter.activity, VideoPlayerActivity.class);
        // NEW_TASK with MULTIPLE_TASK places every launch in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The cast throws unless the list passed in is serializable at runtime.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", 0);
        adapter.activity.startActivity(intent);
        adapter.actionMode.finish();
    }
}
