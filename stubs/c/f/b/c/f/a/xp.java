/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class xp implements Runnable {
    public final aq a;
    public final OnInitializationCompleteListener b;

    public xp(aq mobileAds, OnInitializationCompleteListener listener) {
        a = mobileAds;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.h);
    }
}
