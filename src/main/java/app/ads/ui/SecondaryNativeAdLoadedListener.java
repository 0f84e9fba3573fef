/*
 * Behaves exactly like NativeAdLoadedListener, inflating and swapping an ad into whichever
 * container it is given.
 */
package app.ads.ui;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Serves the second native ad slot the same way.
 */
public class SecondaryNativeAdLoadedListener extends NativeAdLoadedListener {

    public SecondaryNativeAdLoadedListener(Activity activity, ViewGroup container) {
        super(activity, container);
    }
}
