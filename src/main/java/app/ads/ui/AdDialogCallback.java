/*
 * Pairs the ad controller with the activity the ad is shown in; both are final and set once by the
 * constructor.
 */
package app.ads.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the timed ad dialog hands on to once its time is up.
 */
public class AdDialogCallback implements AdManager.AdDialog.DialogCallback {
    /**
     * The controller whose ad and callback the dialog hands on to.
     */
    public final AdManager.AdController controller;
    public final AppCompatActivity activity;

    public AdDialogCallback(AdManager.AdController controller, AppCompatActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
