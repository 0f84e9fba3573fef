/*
 * Exercises AdManager's gating of callbacks under Robolectric. Each test starts from cleared
 * static state and builds an AdController on a plain AppCompatActivity. It then watches how many
 * callbacks have run, counted in runs, and which dialog ShadowDialog saw last.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.config.AdConfig;
import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AppCompatActivity activity;
    private final AtomicInteger runs = new AtomicInteger();

    @Before
    public void setUp() {
        // AdManager keeps its controller, preferences and show count in statics. They are reset
        // here so one test's counts don't carry into the next.
        AdManager.controller = null;
        AdManager.prefs = null;
        AdManager.showCount = 0;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Phonograph);
    }

    @Test
    public void withNoAdServiceEveryCallbackRunsAtOnce() {
        // No interstitial is loaded on this controller, so there is nothing to show and no
        // callback is held.
        AdManager.AdController controller = new AdManager.AdController(activity);
        for (int i = 0; i < 4; i++) {
            controller.showIconAd(activity, runs::incrementAndGet);
        }
        assertEquals(4, runs.get());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoadedInterstitialIsOfferedOnEveryNthCall() {
        AdManager.AdController controller = new AdManager.AdController(activity);
        // Relies on the constructor having filled AdManager.prefs; 3 is the pacing value that
        // showIconAd reads.
        AdManager.prefs.preferences.edit().putInt("key_id_showicon", 3).commit();
        controller.interstitialAd = new LoadedAd();

        // Call 1 shows the AdDialog and holds the callback, so runs stays 0.
        controller.showIconAd(activity, runs::incrementAndGet);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof AdManager.AdDialog);
        assertEquals(0, runs.get());

        // Calls 2 and 3 run their callbacks at once and open no new dialog. Call 4 then opens a
        // fresh one, so with a pacing of 3 the ad comes on calls 1 and 4.
        controller.showIconAd(activity, runs::incrementAndGet);
        controller.showIconAd(activity, runs::incrementAndGet);
        assertEquals(2, runs.get());
        assertTrue(first == ShadowDialog.getLatestDialog());

        controller.showIconAd(activity, runs::incrementAndGet);
        assertFalse(first == ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyUnitIdsFallBackToTheConfig() {
        RuntimeEnvironment.getApplication().getSharedPreferences(activity.getString(R.string.app_name), 0)
                .edit().putString("key_id_splash", "").commit();
        // Building the splash screen reads key_id_splash, and an empty stored id is passed over in
        // favour of AdConfig's value.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(new AdConfig().adMobSplash, AdManager.defaultAdUnitId);

        RuntimeEnvironment.getApplication().getSharedPreferences(activity.getString(R.string.app_name), 0)
                .edit().putString("key_id_splash", "unit-from-prefs").commit();
        // A non-empty stored id wins over the config.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("unit-from-prefs", AdManager.defaultAdUnitId);
    }

    /** An interstitial as if the ad service had served one. */
    private static class LoadedAd extends InterstitialAd {
        /**
         * The no-op overrides let the controller hold an ad it treats as loaded, without any real
         * ad work.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
        }
    }
}
