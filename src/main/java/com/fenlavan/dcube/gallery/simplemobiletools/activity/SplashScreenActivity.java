/*
 * Shows the splash layout, sets up the shared AdManager settings, and then does one of two things:
 * it forwards a notification's url to an external viewer, or it starts analytics, the mobile ads
 * setup, a self-sent database broadcast and a splash interstitial load. checkStoragePermissions
 * either goes straight to openNextScreen or asks the user first, and onRequestPermissionsResult
 * continues after the dialog. openNextScreen creates AdManager.controller, which later screens use
 * without a null check, so this splash has to run before them.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.ui.AdManager;
import app.base.EmptyAdListener;
import app.base.SplashAdLoadCallback;
import app.base.SplashFinisher;
import app.base.ThemeActivity;
import app.ads.config.AdConfig;

import c.f.b.c.c.k;
import c.f.b.c.f.a.aq;
import c.f.b.c.f.a.gb0;
import c.f.b.c.f.a.l10;
import c.f.b.c.f.a.ln;
import c.f.b.c.f.a.mr;
import c.f.b.c.f.a.q10;
import c.f.b.c.f.a.xp;
import c.f.b.c.f.a.yp;
import c.f.b.c.f.a.zp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.firebase.dbBroadcast;

import java.util.Objects;

public class SplashScreenActivity extends ThemeActivity {

    public static final int NO_FLAGS = 0x00000000;
    public InterstitialAd interstitialAd = null;
    public dbBroadcast receiver;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        // Both static AdManager objects are set before the branch, so they exist even when the
        // activity only forwards a link and finishes.
        AdManager.prefs = new AdManager.AdPreferences(getApplicationContext());
        AdManager.config = new AdConfig();

        FirebaseAnalytics.getInstance(getApplicationContext());

        // A launch carrying both extras opens the url with ACTION_VIEW and closes the splash
        // without any of the setup below. In that case receiver stays null, which onDestroy checks
        // for.
        if((getIntent().hasExtra("google.message_id")) && (getIntent().hasExtra("url"))){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getIntent().getStringExtra("url")));
            startActivity(i);
            finish();
        }
        else {

            getWindow().setStatusBarColor(getResources().getColor(R.color.spl));

            FirebaseApp.initializeApp(getApplicationContext());

            EmptyAdListener listener = EmptyAdListener.instance;
            aq mobileAds = aq.a();

            // The checks and the assignment in the last branch share one lock. A caller arriving
            // after the last branch has begun sees the value it set and takes the first branch, so
            // the setup does not run twice.
            synchronized (mobileAds.c_4) {
                if (mobileAds.e) {
                    aq.a().b.add(listener);
                } else if (mobileAds.f) {
                    listener.onInitializationComplete(mobileAds.c());
                } else {
                    mobileAds.e = true;
                    aq.a().b.add(listener);

                    try {
                        if (l10.a == null) {
                            l10.a = new l10();
                        }
                        l10.a.a(this, null);
                        mobileAds.d(this);
                        mobileAds.d.d3(new zp(mobileAds));
                        mobileAds.d.L2(new q10());
                        mobileAds.d.b();
                        mobileAds.d.H2(null, new ObjectWrapper(null));
                        Objects.requireNonNull(mobileAds.g);
                        Objects.requireNonNull(mobileAds.g);

                        mr.a(this);

                        if (!ln.a.d.a(mr.c3).booleanValue() && !mobileAds.b().endsWith("0")) {
                            k.y2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            mobileAds.h = new yp(mobileAds);
                            gb0.a.post(new xp(mobileAds, listener));
                        }
                    } catch (RemoteException e) {
                        // A RemoteException anywhere in the setup is logged and swallowed. The
                        // listener added above stays registered, and the splash goes on to the
                        // receiver and the ad load.
                        k.G2("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            // The receiver is registered before the broadcast with the same action is sent, so
            // this activity's own receiver is among those that get it.
            receiver = new dbBroadcast();
            IntentFilter intentfilter = new IntentFilter("android.intent.action.FAST_VIDEO_PLAYER_DB_RECEIVED");
            registerReceiver(receiver, intentfilter);
            Intent broadcast = new Intent();
            broadcast.setAction("android.intent.action.FAST_VIDEO_PLAYER_DB_RECEIVED");
            sendBroadcast(broadcast);

            // The splash unit id comes from the stored preference. The AdConfig default is used
            // both when the key is absent and when it is stored as an empty string.
            AdManager.defaultAdUnitId = AdManager.prefs.preferences.getString("key_id_splash", AdManager.config.adMobSplash);
            if (AdManager.defaultAdUnitId.isEmpty()) {
                AdManager.defaultAdUnitId = AdManager.config.adMobSplash;
            }

            AdRequest adRequest = new AdRequest.Builder().build();

            // The load is asynchronous; what follows success or failure is up to
            // SplashAdLoadCallback, which is handed this activity.
            InterstitialAd.load(this, AdManager.defaultAdUnitId, adRequest, new SplashAdLoadCallback(this) );

        }
    }


    /**
     * Creates the shared AdController if no earlier call did. It then posts SplashFinisher to the
     * main looper with a 10 ms delay, so that step runs after the current main-thread callback
     * returns.
     */
    public final void openNextScreen() {
        if (AdManager.controller == null) {
            AdManager.controller = new AdManager.AdController(getApplicationContext());
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new SplashFinisher(this), 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The splash's receiver goes with it
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Request code 1 is the one checkStoragePermissions uses. Only the first result is read, which
     * is READ_EXTERNAL_STORAGE given the order of the request array. An empty result counts as
     * refused, and the splash closes after the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openNextScreen();
                } else
                {
                    Toast.makeText(SplashScreenActivity.this,"Please Allow Permission", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * On API 23 and up, it asks for both storage permissions together when either is missing, and
     * calls openNextScreen directly when both are already granted.
     */
    public static void checkStoragePermissions(SplashScreenActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExtraStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExtraStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if ((writeExtraStorage != PackageManager.PERMISSION_GRANTED) || (readExtraStorage != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        1);
            } else {
                activity.openNextScreen();
            }
        }
    }
}
