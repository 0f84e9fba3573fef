/*
 * Ad callback that runs once the ad is dismissed. It records the tapped timeline item's title as
 * last played, then starts VideoPlayerActivity with the activity's whole video list and the tapped
 * position.
 */
package app.base;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;
import app.timeline.TimelineItem;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class VideoOpener implements AdManager.AdCallback {
    public final TimelineListActivity activity;
    public final TimelineItem item;
    public final int position;

    public VideoOpener(TimelineListActivity activity, TimelineItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAdDismissed() {
        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        SettingsStore.getInstance(activity).saveLastPlayed(true, "" + item.getTitle());
        android.content.Intent intent = new android.content.Intent(activity, VideoPlayerActivity.class);
        // Combining NEW_TASK with MULTIPLE_TASK starts the player in a separate new task each
        // time, even if one already exists.
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // allVideos is cast to Serializable, so its runtime list type must implement that
        // interface or the cast throws.
        intent.putExtra("list", (java.io.Serializable) activity.allVideos);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
