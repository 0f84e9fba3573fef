/*
 * After an ad closes, opens `VideoPlayerLockActivity` on the given list starting at its first
 * entry, then ends the adapter's selection mode.
 */
package app.video.list;

import android.content.Intent;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

import java.io.Serializable;
import java.util.List;

public final class OpenLockPlayerAction implements AdManager.AdCallback {
    public final VideoGridAdapter activity;
    public final List files;

    public OpenLockPlayerAction(VideoGridAdapter videoAdapter, List list) {
        this.activity = videoAdapter;
        this.files = list;
    }

    @Override
    public final void onAdDismissed() {
        VideoGridAdapter videoAdapter = this.activity;
        List list = this.files;
        Intent intent = new Intent(videoAdapter.activity, VideoPlayerLockActivity.class);
        // `NEW_TASK` together with `MULTIPLE_TASK` starts the player in a new task each time
        // rather than reusing an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The cast needs the list to be `Serializable` at runtime, or it throws
        // `ClassCastException`. The elements must be serializable too for the extra to be written.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", 0);
        videoAdapter.activity.startActivity(intent);
        // `actionMode` is used without a null check, so this callback must only run while a
        // selection mode is open.
        videoAdapter.actionMode.finish();
    }
}
