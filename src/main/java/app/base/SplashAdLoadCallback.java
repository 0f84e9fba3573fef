package app.base;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;

public class SplashAdLoadCallback extends c.f.b.c.a.y.b_2 {
    public final SplashScreenActivity activity;

    public SplashAdLoadCallback(final SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On load failure, any ad reference is cleared and the splash goes on to the storage
     * permission check.
     */
    @Override
    public void a(final c.f.b.c.a.l p0) {
        activity.interstitialAd = null;
        SplashScreenActivity.checkStoragePermissions(activity);
    }

    @Override
    public void b(final Object p0) {
        // The loaded object must be a c.f.b.c.a.y.a_2, or this cast throws ClassCastException.
        activity.interstitialAd = (c.f.b.c.a.y.a_2) p0;
        // SplashAdListener is attached before d is called on the ad.
        activity.interstitialAd.b(new SplashAdListener(this));
        activity.interstitialAd.d(activity);
    }
}
