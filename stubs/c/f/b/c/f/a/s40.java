/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

// a loaded native ad; none is ever loaded here
public abstract class s40 extends NativeAd {
    public Assets a;
    public Image c_4;

    public interface Assets {
        String b() throws RemoteException;
        String e() throws RemoteException;
        String j() throws RemoteException;
        String l() throws RemoteException;
        String k() throws RemoteException;
        String h() throws RemoteException;
        Object w() throws RemoteException;
    }

    public static class Image {
        public Drawable b;
    }
}
