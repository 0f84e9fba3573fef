/*
 * A mutable bean filled through its setters by VideoDatabase; the upper-case fields hold
 * display-ready text while videoSize keeps the raw byte count. Being Serializable, every field,
 * itemType included, travels when it is passed between screens.
 */
package app.model;

import java.io.Serializable;

/**
 * One video as the lists and the player show it. Sent between screens in the "list" extra.
 */
public class VideoFile implements Serializable {

    private String DATA;
    private String DISPLAY_NAME;
    /**
     * Formatted text such as 01:02:05 from VideoDatabase.formatDuration, not milliseconds.
     */
    private String DURATION;
    /**
     * Formatted text such as 1.5 MB; the number of bytes is in videoSize.
     */
    private String SIZE;
    /**
     * yyyy-MM-dd text from VideoDatabase.formatDate.
     */
    private String DATE;
    private long videoSize;
    /**
     * Starts as "VIDEO" and has no setter.
     */
    private String itemType = "VIDEO";

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String data) {
        DATA = data;
    }

    public String getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public void setDISPLAY_NAME(String displayName) {
        DISPLAY_NAME = displayName;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String duration) {
        DURATION = duration;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String size) {
        SIZE = size;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String date) {
        DATE = date;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getItemType() {
        return itemType;
    }
}
