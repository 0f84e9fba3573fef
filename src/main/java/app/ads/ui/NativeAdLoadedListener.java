/*
 * Each loaded native ad is inflated into a fresh view, filled through
 * AdController.populateNativeAdView, and only then swapped into the container.
 */
package app.ads.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded native ad into its container, replacing what stood there.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdLoadedListener(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The container is passed so the layout params fit that parent, with attachToRoot false so
        // the view is not added yet.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_view, container, false);
        AdManager.AdController.populateNativeAdView(nativeAd, adView);
        // Clearing before adding leaves exactly one ad view in the container, however often ads
        // load.
        container.removeAllViews();
        container.addView(adView);
    }
}
