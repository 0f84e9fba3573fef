/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.content.Context;

// creates the ad loader builder
public class en {
    public en(hn factory, Context context, String adUnitId, q10 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new ao();
    }
}
