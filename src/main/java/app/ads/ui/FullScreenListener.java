/*
 * Reacts to the full-screen events of an interstitial loaded by AdController: it clears the
 * controller's ad once shown, and on dismissal notifies the stored callback and starts the next
 * load.
 */
package app.ads.ui;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenListener extends FullScreenContentCallback {
    public final AdManager.AdController owner;
    public final Context context;

    public FullScreenListener(AdManager.AdController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        if (owner.callback != null)
            owner.callback.onAdDismissed();
        // Reloading after the callback gives the next showIconAd call a chance to find a ready ad.
        owner.loadInterstitial(context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad appears, so showIconAd starts a fresh load instead of reusing
        // this one.
        owner.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
