package app.timeline;

/**
 * The image URL is also compared with video paths when an item is clicked.
 */
public interface TimelineItem {
    // Get timeline object timestamp as long
    long getTimestamp();

    // Get timeline object summary
    String getTitle();

    // Get timeline object imageUrl
    String getImageUrl();
}
