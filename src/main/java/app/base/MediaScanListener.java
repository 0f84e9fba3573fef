/*
 * Media scanner client whose two callbacks do nothing. The activity given to the constructor is
 * dropped, so a scan that uses this client gets no reaction.
 */
package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScanListener(VideoPlayerActivity videoPlayerActivity) {
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
