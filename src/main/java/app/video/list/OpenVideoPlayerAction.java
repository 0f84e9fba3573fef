/*
 * Runs after an ad is dismissed. It sets a true flag in settings, keyed by the tapped grid video's
 * display name, and then starts the player with the whole displayed list and the tapped index.
 */
package app.video.list;

import android.content.Intent;

import app.ads.ui.AdManager;
import app.video.list.VideoGridAdapter.GridItemHolder.PlayOptionHolder;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;

public final class OpenVideoPlayerAction implements AdManager.AdCallback {

    public final PlayOptionHolder holder;

    public OpenVideoPlayerAction(PlayOptionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        PlayOptionHolder playHolder = this.holder;
        SettingsStore.getInstance(playHolder.itemHolder.adapter.activity).setFlag(true, "" + playHolder.itemHolder.adapter.displayedVideos.get(playHolder.itemHolder.position).getDISPLAY_NAME());
        Intent intent = new Intent(playHolder.itemHolder.adapter.activity, VideoPlayerActivity.class);
        // NEW_TASK together with MULTIPLE_TASK starts the player in a new task on every call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The cast succeeds only if the runtime list class implements Serializable, and its items
        // must be serializable for the extra to be written.
        intent.putExtra("list", (Serializable) playHolder.itemHolder.adapter.displayedVideos);
        intent.putExtra("position", playHolder.itemHolder.position);
        playHolder.itemHolder.adapter.activity.startActivity(intent);
    }
}
