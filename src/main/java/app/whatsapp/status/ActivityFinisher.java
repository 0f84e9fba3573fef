/*
 * Closes the activity held by a VideoStatusActivity.FinishHandler when AdManager reports the ad as
 * dismissed, so the screen ends only after the ad has gone.
 */
package app.whatsapp.status;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.whatsappStatus.VideoStatusActivity;

public final class ActivityFinisher implements AdManager.AdCallback {
    public final VideoStatusActivity.FinishHandler host;

    public ActivityFinisher(VideoStatusActivity.FinishHandler host) {
        this.host = host;
    }

    @Override
    public void onAdDismissed() {
        host.activity.finish();
    }
}
