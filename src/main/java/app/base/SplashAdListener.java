package app.base;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;

/**
 * Listener for the splash interstitial held in the activity's interstitialAd field.
 */
public class SplashAdListener extends FullScreenContentCallback {

    public final SplashAdLoadCallback outer;

    public SplashAdListener(final SplashAdLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both dismissal and a failure to show lead to the storage permission check, so the splash
        // moves on whichever one fires.
        SplashScreenActivity.checkStoragePermissions(outer.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        SplashScreenActivity.checkStoragePermissions(outer.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing only drops the stored ad reference.
        outer.activity.interstitialAd = null;
    }
}
