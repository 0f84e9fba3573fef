/*
 * Long-press handler that reads the pressed item, checks the registered host, and returns true so
 * the long press is consumed and no click follows it.
 */
package app.timeline;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;

import java.util.Objects;

public class TimelineItemLongClickListener implements View.OnLongClickListener {
    public final HorizontalTimelineAdapter parentAdapter;
    public final int itemIndex;

    public TimelineItemLongClickListener(HorizontalTimelineAdapter horizontalTimelineAdapter, int index) {
        parentAdapter = horizontalTimelineAdapter;
        itemIndex = index;
    }

    @Override
    public boolean onLongClick(View v) {
        TimelineListener timelineHost = TimelineConfig.timelineHost;

        TimelineItem item = parentAdapter.items.get(itemIndex);
        // A null host throws NullPointerException here, and a host of another type throws
        // ClassCastException.
        Objects.requireNonNull((TimelineListActivity) timelineHost);
        return true;
    }
}
