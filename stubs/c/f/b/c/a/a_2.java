/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a;

import com.google.android.gms.ads.AdError;

public class a_2 extends AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}
