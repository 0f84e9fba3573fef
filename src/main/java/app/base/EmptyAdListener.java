package app.base;

import c.f.b.c.a.w.c_2;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;

/**
 * Stateless, so the single shared instance can be handed to every caller.
 */
public final class EmptyAdListener implements c_2 {
    public static final EmptyAdListener instance = new EmptyAdListener();

    @Override
    public final void a(c.f.b.c.a.w.b_2 adapterStatuses) {
        int i = SplashScreenActivity.NO_FLAGS;
    }
}
