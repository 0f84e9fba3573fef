/*
 * Once an ad is dismissed, opens the locked-video player on the given list starting at its first
 * entry, then ends the adapter's action mode.
 */
package app.video.list;

import android.content.Intent;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

import app.ads.ui.AdManager;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class PlayLockedVideosAction implements AdManager.AdCallback {
    public final VideoListAdapter listView;
    public final List videos;

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        VideoListAdapter videoListAdapter = this.listView;
        List videos = this.videos;
        Objects.requireNonNull(videoListAdapter);
        Intent intent = new Intent(videoListAdapter.context, VideoPlayerLockActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The list is cast to Serializable, so a list type that is not serializable throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) videos);
        intent.putExtra("position", 0);
        videoListAdapter.context.startActivity(intent);
        videoListAdapter.actionMode.finish();
    }

    public  PlayLockedVideosAction(VideoListAdapter videoListAdapter, List list) {
        this.listView = videoListAdapter;
        this.videos = list;
    }
}
