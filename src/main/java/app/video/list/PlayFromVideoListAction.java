/*
 * Runs after the ad step when a video in the private list is tapped. It marks the tapped video as
 * played, which hides its new badge on the next bind. It then opens the player on the whole shown
 * list, starting at the tapped item.
 */
package app.video.list;

import android.content.Intent;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

public final class PlayFromVideoListAction implements AdManager.AdCallback {
    public final VideoListAdapter.ItemViewHolder.ItemClickListener clickListener;

    public PlayFromVideoListAction(VideoListAdapter.ItemViewHolder.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAdDismissed() {
        // The same display name key marks the video as played before the player opens with the
        // whole list and the tapped position.
        VideoListAdapter.ItemViewHolder.ItemClickListener clickListener = this.clickListener;

        // The key is the display name turned into a string, so a null name is stored under the
        // text "null"; VideoListAdapter reads the same key back through isVideoPlayed.
        SettingsStore.getInstance(clickListener.holder.adapter.context)
                .setVideoPlayed(Boolean.TRUE, "" + clickListener.holder.adapter.displayedVideos.get(clickListener.holder.adapterPosition).getDISPLAY_NAME());
        Intent intent = new Intent(clickListener.holder.adapter.context, VideoPlayerActivity.class);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The cast throws unless the list's runtime class is Serializable.
        intent.putExtra("list", (Serializable) clickListener.holder.adapter.displayedVideos);
        intent.putExtra("position", clickListener.holder.adapterPosition);
        clickListener.holder.adapter.context.startActivity(intent);
    }
}
