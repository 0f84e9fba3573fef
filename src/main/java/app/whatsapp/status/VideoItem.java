/*
 * Holds a video's name and path in two public mutable strings with plain getters and setters.
 * Implementing Serializable lets both fields be written out together.
 */
package app.whatsapp.status;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String mVideoName;
    public String mVideoPath;

    public String getVideoName() {
        return mVideoName;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoName(String mVideoName) {
        this.mVideoName = mVideoName;
    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }
}
