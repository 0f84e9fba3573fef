/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import c.f.b.c.a.w.c_2;

public class xp implements Runnable {
    public final aq a;
    public final c_2 b;

    public xp(aq mobileAds, c_2 listener) {
        a = mobileAds;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.h);
    }
}
