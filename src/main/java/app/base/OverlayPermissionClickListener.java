/*
 * Dialog button listener that cancels its dialog and then sends the user to the system screen that
 * grants this app permission to draw over other apps.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.util.text.format.StringHelper;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public OverlayPermissionClickListener(VideoPlayerActivity videoPlayerActivity) {
        activity =videoPlayerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // the overlay settings screen is only requested from API 23 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The "package:" URI opens the settings page for this app alone. The user's return is
            // reported to the activity with request code 2084.
            activity.startActivityForResult(new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse(StringHelper.newBuilder("package:").append(activity.getPackageName()).toString())),
                    2084
            );
        }
    }
}
