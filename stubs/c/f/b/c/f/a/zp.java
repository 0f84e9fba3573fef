/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// marks the initialization complete and tells each waiting listener
public class zp implements Runnable {
    public final aq a;

    public zp(aq mobileAds) {
        a = mobileAds;
    }

    @Override
    public void run() {
        synchronized (a.c_4) {
            a.e = false;
            a.f = true;
        }
        for (OnInitializationCompleteListener listener : a.b) {
            listener.onInitializationComplete(a.c());
        }
        a.b.clear();
    }
}
