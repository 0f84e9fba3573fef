/*
 * Built by VideoDatabase.query with its bucket id, name and first path, then fed through add once
 * per video; the getters turn the running totals into text with VideoDatabase's formatters.
 */
package app.model;

import app.media.video.player.common.data.VideoDatabase;

/**
 * A folder of videos as MediaStore groups them (a bucket).
 */
public class VideoFolder {

    public String bid;
    public String bucket;
    private String data;
    private int count;
    private long size;
    private long date;

    public VideoFolder(String bid, String bucket, String data) {
        this.bid = bid;
        this.bucket = bucket;
        this.data = data;
    }

    public void add(long videoSize, long modified) {
        count++;
        size += videoSize;
        // date starts at 0, so the first add sets it and later ones keep the newest time.
        date = Math.max(date, modified);
    }

    public String getBucket() {
        return bucket;
    }

    public String getCount() {
        return String.valueOf(count);
    }

    public String getSize() {
        return VideoDatabase.formatSize(size);
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return VideoDatabase.formatDate(date);
    }
}
