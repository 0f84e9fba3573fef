/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

// the initialization status
public class yp implements InitializationStatus {
    public final aq a;

    public yp(aq mobileAds) {
        a = mobileAds;
    }
}
