/*
 * Interstitial load callback for the splash screen. On success it stores the ad in the activity,
 * attaches a SplashAdListener and shows the ad at once. On failure it clears the stored ad and
 * goes straight to the storage permission check, so the splash moves on without an ad.
 */
package app.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;

public class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashScreenActivity activity;

    public SplashAdLoadCallback(final SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        activity.interstitialAd = null;
        SplashScreenActivity.checkStoragePermissions(activity);
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // SplashAdListener is attached before the ad is shown.
        activity.interstitialAd.setFullScreenContentCallback(new SplashAdListener(this));
        activity.interstitialAd.show(activity);
    }
}
