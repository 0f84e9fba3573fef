/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a;

import com.google.android.gms.ads.LoadAdError;

public class l extends LoadAdError {
    public l(int code, String message) {
        super(code, message);
    }
}
