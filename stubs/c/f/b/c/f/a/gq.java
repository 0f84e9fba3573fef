/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

// the ad loader: no ad service answers, so each load fails
public class gq {
    private final em listener;

    public gq(hq fallback) {
        listener = null;
    }

    public gq(em listener) {
        this.listener = listener;
    }

    public void O4(Object request, int count) throws RemoteException {
        if (listener != null) {
            listener.a.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
