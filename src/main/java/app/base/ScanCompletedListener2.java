package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Scan completion is ignored and the activity argument is not kept.
 */
public class ScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener2(VideoPlayerActivity videoPlayerActivity) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
