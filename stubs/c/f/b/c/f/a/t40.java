/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class t40 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public t40(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
