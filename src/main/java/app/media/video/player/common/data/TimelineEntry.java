/*
 * An immutable value for TimelineItem: the constructor fixes timestamp, title and imageUrl, and
 * each getter returns its field unchanged, so units and format are whatever the caller passed.
 */
package app.media.video.player.common.data;

import app.timeline.TimelineItem;

/**
 * A video on the timeline: when it was last changed, its name and its path.
 */
public class TimelineEntry implements TimelineItem {
    private final long timestamp;
    private final String title;
    private final String imageUrl;

    public TimelineEntry(long timestamp, String title, String imageUrl) {
        this.timestamp = timestamp;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
