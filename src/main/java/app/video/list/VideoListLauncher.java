/*
 * Opens the video list screen for one bucket after an ad is dismissed. It passes the id and name
 * of the bucket at the clicked position in the handler's bucket list.
 */
package app.video.list;

import android.content.Intent;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoListActivity;

public final class VideoListLauncher implements AdManager.AdCallback {

	public final VideoOptionsHandler.ItemHolder.ItemClickListener holder;

	public VideoListLauncher(VideoOptionsHandler.ItemHolder.ItemClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onAdDismissed() {
		Intent videoIntent = new Intent(holder.itemHolder.handler.activity, VideoListActivity.class);
		// NEW_TASK combined with MULTIPLE_TASK starts the activity in a new task even when one for
		// it already exists.
		videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		videoIntent.putExtra("id",
				holder.itemHolder.handler.buckets.get(holder.itemHolder.position).bid);
		videoIntent.putExtra("name",
				holder.itemHolder.handler.buckets.get(holder.itemHolder.position).bucket);
		holder.itemHolder.handler.activity.startActivity(videoIntent);
	}
}
