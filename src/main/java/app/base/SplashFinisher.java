/*
 * Runnable that starts StartActivity and then finishes the splash activity, so pressing Back from
 * the next screen does not return to the splash.
 */
package app.base;

import android.content.Intent;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.StartActivity;

public final class SplashFinisher implements Runnable {
    public final SplashScreenActivity activity;

    public SplashFinisher(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
