/*
 * Reads the controller's interstitialAd and callback only when run() is called, not when
 * constructed, so it acts on whatever they hold at that moment.
 */
package app.ads.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the loaded interstitial after the ad dialog; its dismissal runs the caller's callback.
 * When the ad went meanwhile, the callback runs at once.
 */
public class AdDialogRunnable implements Runnable {
    public final AdManager.AdController controller;
    public final AppCompatActivity activity;

    public AdDialogRunnable(AdManager.AdController controller, AppCompatActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (controller.interstitialAd != null) {
            controller.interstitialAd.show(activity);
        } else if (controller.callback != null) {
            controller.callback.onAdDismissed();
        }
    }
}
