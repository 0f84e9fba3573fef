/*
 * Gives MediaScannerConnection a completion callback that does nothing, so a scan request goes
 * ahead with no follow-up once the path is indexed.
 */
package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Scan completion is ignored and the activity argument is not kept.
 */
public class PlayerScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public PlayerScanCompletedListener(VideoPlayerActivity videoPlayerActivity) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
