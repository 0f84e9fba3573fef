/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.content.Context;

public class lm {
    public static final lm a = new lm();

    public Object a(Context context, up request) {
        return request;
    }
}
