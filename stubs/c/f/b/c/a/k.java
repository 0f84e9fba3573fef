/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class k extends FullScreenContentCallback {
    // failed to show
    public void b(a_2 adError) {
    }
}
