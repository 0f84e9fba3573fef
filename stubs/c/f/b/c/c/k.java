/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.c;

import android.util.Log;

// logging and preconditions
public class k {
    private static final String TAG = "Ads";

    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void G2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void C2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void y2(String message) {
        Log.i(TAG, message);
    }
}
