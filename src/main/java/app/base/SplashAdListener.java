package app.base;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;

/**
 * Listener for the splash interstitial held in the activity's interstitialAd field.
 */
public class SplashAdListener extends c.f.b.c.a.k {

    public final SplashAdLoadCallback outer;

    public SplashAdListener(final SplashAdLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void a() {
        // Both a() and b() lead to the storage permission check, so the splash moves on whichever
        // one fires.
        SplashScreenActivity.checkStoragePermissions(outer.activity);
    }

    @Override
    public void b(final c.f.b.c.a.a_2 p0) {
        SplashScreenActivity.checkStoragePermissions(outer.activity);
    }

    @Override
    public void c() {
        // c() only drops the stored ad reference.
        outer.activity.interstitialAd = null;
    }
}
