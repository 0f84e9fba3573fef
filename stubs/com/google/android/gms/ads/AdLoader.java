/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;

import c.f.b.c.f.a.gq;
import c.f.b.c.f.a.lm;

public class AdLoader {
    public final lm a;
    public final Context b;
    public final gq c_4;

    public AdLoader(Context context, gq loader, lm converter) {
        a = converter;
        b = context;
        c_4 = loader;
    }
}
