/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package com.google.android.gms.dynamic;

// object wrapper
public class ObjectWrapper {
    public final Object a;

    public ObjectWrapper(Object object) {
        a = object;
    }
}
