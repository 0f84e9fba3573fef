/*
 * Robolectric tests of the launch path. SplashScreenActivity paints its window with the gradient
 * drawable chosen by the saved theme position, then asks for storage with request code 1. A grant
 * leads to StartActivity, which forwards to MainActivity and finishes; a refusal shows a toast and
 * closes the splash. A launch that carries a push message's url opens that url in a view intent
 * and asks for nothing. AdManager's static controller and show count are cleared before each test,
 * because static fields keep their values from one test to the next.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Passed back in each permission result, in the same order as that result's codes.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void reset() {
        AdManager.controller = null;
        AdManager.showCount = 0;
    }

    @Test
    public void splashPaintsTheSavedGradientAndAsksForStorage() {
        // commit() writes at once, so position 5 is stored before setup() creates the splash,
        // which should then pick gradient_theme_5.
        RuntimeEnvironment.getApplication().getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("pos", 5).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // getCreatedFromResId gives the resource the window background was inflated from.
        assertEquals(R.drawable.gradient_theme_5,
                shadowOf(splash.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // The interstitial failed to load, so the permission step follows at once.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertNull(splash.interstitialAd);
    }

    @Test
    public void grantedStorageOpensStartThenHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(splash).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs the main-looper work posted within the next 20 ms, so anything the result schedules
        // has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AdManager.controller != null);

        // Launches StartActivity from the exact intent the splash sent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusedStorageClosesTheSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Only the permission request went out.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // getNextStartedActivity removes what it returns, so this second null shows that nothing
        // but the permission request was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pushMessageOpensItsUrl() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("google.message_id", "1").putExtra("url", "https://example.com/news");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/news", next.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }
}
