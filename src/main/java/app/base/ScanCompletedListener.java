/*
 * Media-scanner completion callback that ignores the scanned path and URI. The activity passed to
 * the constructor is not kept.
 */
package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(VideoPlayerLockActivity activity) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        // No-op, required by interface
    }
}
