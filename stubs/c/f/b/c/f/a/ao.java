/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.os.RemoteException;

// the ad loader builder
public class ao {
    private em listener;

    public void J3(t40 nativeAdListener) throws RemoteException {
    }

    public void y1(em adListener) throws RemoteException {
        listener = adListener;
    }

    public void V3(pt options) throws RemoteException {
    }

    public gq b() throws RemoteException {
        return new gq(listener);
    }
}
