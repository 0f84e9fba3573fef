/*
 * Loads and shows three kinds of ads for an activity: an interstitial gated by a call counter,
 * native ads placed in a container, and an adaptive-width banner. AdController is the entry point.
 * Its constructor creates the shared static config and preferences if they are missing, and every
 * method then reads them for ad unit ids, using the config value when a stored id is empty. An
 * interstitial goes through AdDialog, whose timer hands off to AdDialogRunnable on the UI thread.
 * FullScreenListener reports dismissal back through the controller's AdCallback and starts the
 * next load.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

import c.f.b.c.c.k;
import c.f.b.c.f.a.ao;
import c.f.b.c.f.a.dq;
import c.f.b.c.f.a.em;
import c.f.b.c.f.a.en;
import c.f.b.c.f.a.gb0;
import c.f.b.c.f.a.gq;
import c.f.b.c.f.a.hn;
import c.f.b.c.f.a.hq;
import c.f.b.c.f.a.jn;
import c.f.b.c.f.a.lm;
import c.f.b.c.f.a.pt;
import c.f.b.c.f.a.q10;
import c.f.b.c.f.a.s40;
import c.f.b.c.f.a.t40;
import c.f.b.c.f.a.tp;
import c.f.b.c.f.a.up;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AdManager {
    public static String defaultAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created by the first AdController constructor if still null and then shared by every
     * controller; supplies default ad unit ids and timing values whenever the preferences hold
     * none.
     */
    public static AdConfig config;
    /**
     * Counts showIconAd calls across all controllers; it is read before it is incremented, so the
     * first call sees 0 and always passes the frequency check.
     */
    public static int showCount = 0;
    /**
     * Created alongside config in the constructor; every ad unit id and timing lookup reads it, so
     * it must exist before any controller method or AdDialog runs.
     */
    public static AdPreferences prefs;
    public static AdController controller;

    /**
     * Holds the current interstitial and the callback to run when it closes; one instance drives
     * loading and showing of all three ad formats.
     */
    public static class AdController {

        /**
         * Null while no ad is ready: cleared at the start of each load, on load failure and once
         * the ad is shown, and set only in onAdLoaded.
         */
        public InterstitialAd interstitialAd;
        /**
         * Set by showIconAd and invoked by FullScreenListener when the interstitial is dismissed,
         * so it must still be set at that point.
         */
        public AdCallback callback = null;


        public AdController(Context context) {
            if (config == null) {
                config = new AdConfig();
            }
            if (prefs == null) {
                prefs = new AdPreferences(context);
            }
            // Starts the first interstitial load right away so one may be ready by the first
            // showIconAd call.
            loadInterstitial(context);

        }

        /**
         * Shows an interstitial only on every Nth call, where N is the stored key_id_showicon
         * value or config.showIcon; with N = 3 the calls that see showCount 0, 3 and 6 qualify. N
         * must be nonzero, since the remainder is taken by it. When the call is skipped or no ad
         * is loaded the callback runs at once; otherwise the dialog path is taken and
         * FullScreenListener calls it when the ad is dismissed.
         */
        public void showIconAd(final AppCompatActivity activity, AdCallback callback) {
            this.callback = callback;
            if (showCount % AdManager.prefs.preferences.getInt("key_id_showicon", config.showIcon) == 0) {
                if (interstitialAd != null) {
                    new AdDialog(activity, new AdDialogCallback(this, activity)).show();


                } else {
                    // No ad is ready yet: request one for a later call and let the caller continue
                    // without waiting.
                    loadInterstitial(activity);
                    callback.onAdDismissed();
                }
            } else {
                callback.onAdDismissed();
            }
            // Incremented after the check on every path, including skipped and not-ready ones, so
            // the counter tracks calls rather than ads shown.
            showCount++;
        }

        /**
         * Requests a new interstitial and publishes it through the interstitialAd field only when
         * loading finishes; callers cannot rely on an ad being ready when this returns.
         */
        public final void loadInterstitial(Context context) {
            String interstitial = prefs.preferences.getString("key_id_interstitial", config.adMobInter);
            // A stored empty string means no override, so the config id is used instead.
            String adunit = (interstitial.isEmpty()) ? config.adMobInter : interstitial;
            // Cleared before the request so showIconAd treats the controller as not ready until
            // this load succeeds, and an older ad is never reused.
            interstitialAd = null;
            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(context, adunit, new AdRequest(builder), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The parameter shadows the field, hence the qualified assignment.
                    AdController.this.interstitialAd = interstitialAd;
                    // Attached before the ad can be shown, so its dismissal runs the stored
                    // callback and starts the next load.
                    interstitialAd.setFullScreenContentCallback(new FullScreenListener(AdController.this, context));
                }
            });
        }

        /**
         * Builds a native-ad loader for the stored or configured unit id, attaches a
         * NativeAdLoadedListener bound to the container, and requests ads, with number passed
         * straight to the final load call. Each setup step catches and logs its own
         * RemoteException, so one failed step does not stop the following ones.
         */
        public void loadNativeAd(Activity activity, final ViewGroup container, int number) {
            String nativeAd_str = prefs.preferences.getString("key_id_native", config.adMobNative);

            String unitID = (nativeAd_str.isEmpty()) ? config.adMobNative : nativeAd_str;
            k.i(activity, "context cannot be null");
            hn builderFactory = jn.a.c;
            q10 adapterFactory = new q10();
            Objects.requireNonNull(builderFactory);
            ao loaderBuilder = (ao) new en(builderFactory, activity, unitID, adapterFactory).d(activity, false);
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(activity, container);
            try {
                loaderBuilder.J3(new t40(nativeAdListener));
            } catch (RemoteException e) {
                k.G2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the container is emptied so no stale or placeholder views remain
                    // in it.
                    container.removeAllViews();
                }
            };
            try {
                loaderBuilder.y1(new em(adListener));
            } catch (RemoteException e) {
                k.G2("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.V3(new pt(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                k.G2("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                // If building throws, an AdLoader is still made from a replacement object, so
                // adLoader is assigned on both paths before the load call.
                adLoader = new AdLoader(activity, loaderBuilder.b(), lm.a);
            } catch (RemoteException e) {
                k.C2("Failed to build AdLoader.", e);
                hq fallbackLoader = new hq();
                adLoader = new AdLoader(activity, new gq(fallbackLoader), lm.a);
            }
            tp requestBuilder = new tp();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            up adRequest = new up(requestBuilder);
            try {
                adLoader.c_4.O4(adLoader.a.a(adLoader.b, adRequest), number);
            } catch (RemoteException e) {
                k.C2("Failed to load ads.", e);
            }
        }


        /**
         * Same steps as loadNativeAd; only the listener differs, a
         * SecondaryNativeAdLoadedListener, so any change to the shared setup has to be made in
         * both methods.
         */
        public void loadNativeAdSecondary(Activity activity, final ViewGroup container, int number) {
            String nativeAd_str = prefs.preferences.getString("key_id_native", config.adMobNative);

            String unitID = (nativeAd_str.isEmpty()) ? config.adMobNative : nativeAd_str;
            k.i(activity, "context cannot be null");
            hn builderFactory = jn.a.c;
            q10 adapterFactory = new q10();
            Objects.requireNonNull(builderFactory);
            ao loaderBuilder = (ao) new en(builderFactory, activity, unitID, adapterFactory).d(activity, false);
            SecondaryNativeAdLoadedListener nativeAdListener = new SecondaryNativeAdLoadedListener(activity, container);
            try {
                loaderBuilder.J3(new t40(nativeAdListener));
            } catch (RemoteException e) {
                k.G2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    container.removeAllViews();
                }
            };
            try {
                loaderBuilder.y1(new em(adListener));
            } catch (RemoteException e) {
                k.G2("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.V3(new pt(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                k.G2("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.b(), lm.a);
            } catch (RemoteException e) {
                k.C2("Failed to build AdLoader.", e);
                hq fallbackLoader = new hq();
                adLoader = new AdLoader(activity, new gq(fallbackLoader), lm.a);
            }
            tp requestBuilder = new tp();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            up adRequest = new up(requestBuilder);
            try {
                adLoader.c_4.O4(adLoader.a.a(adLoader.b, adRequest), number);
            } catch (RemoteException e) {
                k.C2("Failed to load ads.", e);
            }
        }

        // Populates a {@link NativeAdView} object with data from a given
        // {@link NativeAd}.
        public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // The asset views are all registered first because the code below reads them back
            // through the getters; the layout must contain every id used above, or the later
            // setVisibility calls dereference null.
            TextView headlineView = (TextView) adView.getHeadlineView();
            // Asset values are read through this cast object; a RemoteException from any read is
            // logged and treated as a missing value.
            s40 nativeAdImpl = (s40) nativeAd;
            Objects.requireNonNull(nativeAdImpl);
            String advertiserText = null;
            String headline;
            try {
                headline = nativeAdImpl.a.b();
            } catch (RemoteException e) {
                k.C2("", e);
                headline = null;
            }
            // The headline has no null check and is always set, even when its value is null.
            headlineView.setText(headline);


            // These assets aren't guaranteed to be in every native ad, so it's important to
            // check before trying to display them.
            if (adView.getMediaView() != null) {
                // The media content is wrapped only when one is present; otherwise the media view
                // is given null.
                MediaView mediaView = adView.getMediaView();
                dq mediaContent;
                try {
                    if (nativeAdImpl.a.w() != null) {
                        mediaContent = new dq(nativeAdImpl.a.w());
                    } else {
                        mediaContent = null;
                    }
                } catch (RemoteException e) {
                    k.C2("", e);
                    mediaContent = null;
                }
                mediaView.setMediaContent(mediaContent);
            }

            String body;
            try {
                body = nativeAdImpl.a.e();
            } catch (RemoteException e) {
                k.C2("", e);
                body = null;
            }
            // A missing body is hidden with INVISIBLE, which keeps its space in the layout so the
            // other assets do not shift; when present, the value is fetched a second time for
            // display.
            if (body == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                TextView bodyView = (TextView) adView.getBodyView();
                String bodyText;
                try {
                    bodyText = nativeAdImpl.a.e();
                } catch (RemoteException e) {
                    k.C2("", e);
                    bodyText = null;
                }
                bodyView.setText(bodyText);
            }

            String callToAction;
            try {
                callToAction = nativeAdImpl.a.j();
            } catch (RemoteException e) {
                k.C2("", e);
                callToAction = null;
            }
            // Same pattern as the body: hide the button when there is no call to action, otherwise
            // show it and set its text from a second fetch.
            if (callToAction == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                Button callToActionView = (Button) adView.getCallToActionView();
                String callToActionText;
                try {
                    callToActionText = nativeAdImpl.a.j();
                } catch (RemoteException e) {
                    k.C2("", e);
                    callToActionText = null;
                }
                callToActionView.setText(callToActionText);
            }

            // Unlike the text assets, a missing icon uses GONE, so the layout closes up the space
            // the icon would take.
            if (nativeAdImpl.c_4 == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAdImpl.c_4.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            String price;
            try {
                price = nativeAdImpl.a.l();
            } catch (RemoteException e) {
                k.C2("", e);
                price = null;
            }
            // Price and store below follow the body pattern: INVISIBLE when absent, otherwise
            // shown with the value read a second time.
            if (price == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                TextView priceView = (TextView) adView.getPriceView();
                String priceText;
                try {
                    priceText = nativeAdImpl.a.l();
                } catch (RemoteException e) {
                    k.C2("", e);
                    priceText = null;
                }
                priceView.setText(priceText);
            }

            String store;
            try {
                store = nativeAdImpl.a.k();
            } catch (RemoteException e) {
                k.C2("", e);
                store = null;
            }
            if (store == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                TextView storeView = (TextView) adView.getStoreView();
                String storeText;
                try {
                    storeText = nativeAdImpl.a.k();
                } catch (RemoteException e) {
                    k.C2("", e);
                    storeText = null;
                }
                storeView.setText(storeText);
            }

            // The rating comes from the public getter rather than the cast object; an absent
            // rating hides the bar.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            String advertiser;
            try {
                advertiser = nativeAdImpl.a.h();
            } catch (RemoteException e) {
                k.C2("", e);
                advertiser = null;
            }
            if (advertiser == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                // advertiserText starts as null, so if the second fetch throws, the view is still
                // shown, with empty text.
                TextView advertiserView = (TextView) adView.getAdvertiserView();
                try {
                    advertiserText = nativeAdImpl.a.h();
                } catch (RemoteException e) {
                    k.C2("", e);
                }
                advertiserView.setText(advertiserText);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called last, after every asset view is registered and filled, so the ad view binds
            // to the finished layout.
            adView.setNativeAd(nativeAd);
        }


        /**
         * Builds an anchored adaptive banner whose width fits the container and whose height
         * follows the size bands below, and adds it to the container only once it has loaded. The
         * context must be an AppCompatActivity, because it is cast to one to read the display.
         */
        public void showBanner(Context context, final FrameLayout container) {

            String unitID = prefs.preferences.getString("key_id_banner", config.adMobBanner);
            if (unitID.isEmpty()) {
                unitID = config.adMobBanner;
            }
            final AdView adView = new AdView(context);
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();

            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // The width in dp is the container's pixel width divided by density; a container not
            // yet laid out (width 0) on a 1080 px screen at density 2.75 gives 1080 / 2.75 =
            // 392.7, truncated to 392.
            float adWidthPixels = container.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            int adWidth = (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density);

            AdSize bannerSize = AdSize.BANNER;
            Handler handler = gb0.a;

            // Anchored adaptive size: height derived from the screen height and the ad width.
            Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                    .getResources();
            DisplayMetrics displayMetrics;
            Configuration configuration;
            int screenHeightDp;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                // Screen height in dp; for example, 2340 px at density 2.75 rounds to 851.
                int orientation = configuration.orientation;
                screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels
                        : displayMetrics.widthPixels) / displayMetrics.density);
            } else {
                // Without resources the height cannot be computed, and AdSize.INVALID is used
                // instead.
                screenHeightDp = -1;
            }
            AdSize adSize;
            if (screenHeightDp == -1) {
                adSize = AdSize.INVALID;
            } else {
                // The height cap is 15% of the screen height but at most 90; for 851 dp that is
                // round(127.65) = 128, capped to 90.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                float widthRatio;
                float baseHeight;
                int adHeight;
                // Widths above 655 scale a 728x90 shape, 633 to 655 use 81, 527 to 632 scale
                // 468x60, 433 to 526 use 68, and narrower widths scale 320x50; for 392 dp that is
                // round(392 / 320 * 50) = 61.
                if (adWidth > 655) {
                    widthRatio = adWidth / 728.0F;
                    baseHeight = 90.0F;
                    adHeight = Math.round(widthRatio * baseHeight);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    widthRatio = adWidth / 468.0F;
                    baseHeight = 60.0F;
                    adHeight = Math.round(widthRatio * baseHeight);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    widthRatio = adWidth / 320.0F;
                    baseHeight = 50.0F;
                    adHeight = Math.round(widthRatio * baseHeight);
                }
                // Clamped to the cap, then raised to at least 50, so 50 wins even if the cap is
                // lower; the example gives max(min(61, 90), 50) = 61, a 392 by 61 banner.
                int height = Math.max(Math.min(adHeight, maxHeight), 50);
                adSize = new AdSize(adWidth, height);
            }
            adSize.n = true;
            adView.setAdSize(adSize);
            adView.setAdUnitId(unitID);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT

                    );
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.setMargins(5, 5, 5, 5);
                    // Earlier views are removed before the new banner is added, so repeated calls
                    // leave one banner in the container.
                    container.removeAllViews();
                    container.addView(adView, params);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();

            adView.loadAd(new AdRequest(builder));
        }

    }

    /**
     * A dialog that cannot be cancelled, shown before the interstitial; after a stored delay its
     * timer dismisses it and passes on to the ad step on the UI thread.
     */
    public static class AdDialog extends Dialog {
        public Timer timer;
        public final DialogCallback callback;

        public AdDialog(Context context, DialogCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_show_ads);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Neither outside touches nor back can close it, so only the timer ends it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            timer = new Timer();
            // The delay is in milliseconds, from key_id_icondelay or config.iconDelay. The task
            // runs on the timer's own thread, which is why the next step is posted with
            // runOnUiThread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    AdDialog.this.dismiss();
                    // The callback must be an AdDialogCallback: DialogCallback declares nothing,
                    // so the controller and activity are read from the concrete class.
                    AdDialogCallback dialogCallback = (AdDialogCallback) AdDialog.this.callback;
                    AdController controller = dialogCallback.controller;
                    AppCompatActivity activity = dialogCallback.activity;
                    Objects.requireNonNull(controller);
                    activity.runOnUiThread(new AdDialogRunnable(controller, activity));
                }
            }, AdManager.prefs.preferences.getInt("key_id_icondelay", config.iconDelay));
        }


        public interface DialogCallback {
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            try {
                // Cancelling keeps a pending task from running after the dialog has left the
                // window; any exception from cancel is ignored.
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Wraps the private SharedPreferences file holding the ad unit ids and timing values that
     * override config for the controller and dialog.
     */
    public static class AdPreferences {
        public final SharedPreferences preferences;

        public AdPreferences(Context context) {

            // The file name comes from app_name, so renaming the app points at a new file and
            // loses the stored ad settings.
            preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        }


    }

    /**
     * Tells the caller it may continue after an interstitial attempt, whether or not an ad was
     * shown.
     */
    public interface AdCallback {
        void onAdDismissed();
    }

}
