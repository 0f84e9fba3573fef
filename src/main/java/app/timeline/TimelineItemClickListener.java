/*
 * On tap, finds the clicked item's position among the host activity's videos by matching its image
 * URL against each video's DATA. It then asks AdManager to show an icon ad, passing a VideoOpener
 * built with the item and that index. The registered host is cast to TimelineListActivity, so a
 * host of any other type throws ClassCastException.
 */
package app.timeline;

import android.util.Log;
import android.view.View;

import app.ads.ui.AdManager;
import app.base.VideoOpener;

public class TimelineItemClickListener implements View.OnClickListener {
    public final HorizontalTimelineAdapter parentAdapter;
    public final int itemIndex;

    public TimelineItemClickListener(HorizontalTimelineAdapter horizontalTimelineAdapter, int index) {
        parentAdapter = horizontalTimelineAdapter;
        itemIndex = index;
    }

    @Override
    public void onClick(View v) {
        TimelineListener timelineHost = TimelineConfig.timelineHost;

        TimelineItem tItem = parentAdapter.items.get(itemIndex);
        com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity timelineListActivity = (com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity) timelineHost;
        // Stays 0 when no video matches, so the first video is used.
        int videindex=0;
        for (int i = 0; i < timelineListActivity.allVideos.size(); i++) {
            if (tItem.getImageUrl().equals(timelineListActivity.allVideos.get(i).getDATA())) {
                videindex = i;
                Log.e("TAG", timelineListActivity.allVideos.get(i).getDATA()+" onTimelineObjectClicked:\n "+tItem.getImageUrl());
                break;
            }

        }


        AdManager.controller.showIconAd(timelineListActivity, new VideoOpener(timelineListActivity,tItem,videindex));
    }
}
