/*
 * Positive-button listener for a dialog in VideoPlayerLockActivity. It cancels the dialog and
 * opens the system screen for granting this package permission to draw over other apps.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;

/**
 * Opens system overlay permission settings when user taps OK.
 */
public class OverlayPermissionListener implements DialogInterface.OnClickListener {

    public final VideoPlayerLockActivity activity;

    public OverlayPermissionListener(VideoPlayerLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The outcome comes back to the activity's onActivityResult under request code 2084, so
        // any check there must use the same code.
        activity.startActivityForResult(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                     Uri.parse("package:" + activity.getPackageName()))
                        : null,
                2084);
    }
}
