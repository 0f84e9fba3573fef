package app.timeline;

import java.util.ArrayList;
import java.util.HashMap;

public class TimelineConfig {
    /**
     * Keyed by the strings in dateHeaders; a header with no entry gives a null list and an empty
     * row.
     */
    public static HashMap<String, ArrayList<TimelineItem>> timelineItemsByDate = new HashMap<>();
    public static ArrayList<String> dateHeaders = new ArrayList<>();

    public static TimelineListener timelineHost = null; // This one is used to call the host Activity/Fragment for timeline interactions
    public static TimelineImageLoader imageLoader = null;

    // Timeline Details
    public static int timeTextSize = 16;
    /**
     * The 00 alpha in #AARRGGBB makes the indicator background fully transparent.
     */
    public static String indicatorBackgroundColor = "#00ffffff";
    public static String indicatorLineColor = "#FF5C88C6";

    // Card Details
    public static int cardTextSize = 18;
    public static String cardTextColor = "#ffffff";
    public static String cardBackgroundColor = "#dc252525";
}
