/*
 * Empty marker type for the host stored in TimelineConfig.timelineHost.
 */
package app.timeline;

public interface TimelineListener {
}
