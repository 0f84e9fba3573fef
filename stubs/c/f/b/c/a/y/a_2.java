/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a.y;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class a_2 extends InterstitialAd {
}
