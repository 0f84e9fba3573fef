/*
 * Runs once an ad is dismissed. It marks the tapped video as played in SettingsStore, then opens
 * VideoPlayerActivity on the whole displayed list, starting at that row. The row comes from the
 * item holder's adapterPosition, which serves both as the played key's index and as the start
 * position.
 */
package app.video.list;

import android.app.Activity;
import android.content.Intent;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.VideoItemClickHandler;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;

public final class VideoPlayAction implements AdManager.AdCallback {
    public final VideoItemClickHandler host;

    public VideoPlayAction(VideoItemClickHandler host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        VideoItemClickHandler handler = host;
        SettingsStore store = SettingsStore.getInstance(handler.item.adapter.activity);
        Activity activity = handler.item.adapter.activity;
        Boolean played = Boolean.TRUE;
        StringBuilder key = new StringBuilder("");
        PrivateVideoAdapter.PrivateItemHolder item = handler.item;
        // The played key is the display name alone, so two videos with the same name share one
        // played flag.
        store.setPlayed(played, key.append(item.adapter.displayedItems.get(item.adapterPosition).getDISPLAY_NAME()).toString());
        Intent intent = new Intent(handler.item.adapter.activity, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The whole displayed list becomes the playlist; it must be serializable at runtime for
        // this cast.
        intent.putExtra("list", (Serializable) handler.item.adapter.displayedItems);
        // The start index matches the tapped row, so row 4 starts playback at the list's fifth
        // entry.
        intent.putExtra("position", handler.item.adapterPosition);
        handler.item.adapter.activity.startActivity(intent);
    }
}
