/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import com.google.android.gms.ads.MediaContent;

public class dq implements MediaContent {
    public final Object a;

    public dq(Object content) {
        a = content;
    }
}
