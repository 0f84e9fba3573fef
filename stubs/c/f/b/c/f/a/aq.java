/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

// the mobile ads singleton
public class aq {
    private static aq instance;
    public final Object c_4 = new Object();
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean e;
    public boolean f;
    public SettingManager d;
    public Object g = new Object();
    public InitializationStatus h;

    public static synchronized aq a() {
        if (instance == null) {
            instance = new aq();
        }
        return instance;
    }

    // the status after initialization: no adapters are there
    public InitializationStatus c() {
        return h != null ? h : new yp(this);
    }

    public void d(Context context) {
        if (d == null) {
            d = new SettingManager();
        }
    }

    // the SDK version
    public String b() {
        return "0.0.0";
    }

    public static class SettingManager {
        private zp callback;

        public void d3(zp callback) throws RemoteException {
            this.callback = callback;
        }

        public void L2(q10 adapterCreator) throws RemoteException {
        }

        // initializes: no adapter is there to start, so it completes at once
        public void b() throws RemoteException {
            if (callback != null) {
                callback.run();
            }
        }

        public void H2(String adUnitId, ObjectWrapper wrapper) throws RemoteException {
        }
    }
}
