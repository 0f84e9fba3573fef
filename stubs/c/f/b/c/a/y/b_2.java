/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a.y;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class b_2 extends InterstitialAdLoadCallback {
    public abstract void a(c.f.b.c.a.l loadAdError);

    public abstract void b(Object interstitialAd);

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        a((c.f.b.c.a.l) loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        b(interstitialAd);
    }
}
