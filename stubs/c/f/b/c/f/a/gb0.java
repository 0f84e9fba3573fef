/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.os.Handler;
import android.os.Looper;

public class gb0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
