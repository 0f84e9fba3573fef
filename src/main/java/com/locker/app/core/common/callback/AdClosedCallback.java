/*
 * Moves from the password screen to the home screen once the ad closes.
 */
package com.locker.app.core.common.callback;

import android.content.Intent;

import app.ads.ui.AdManager;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.ChangePassword;

/**
 * After the ad, the password check has passed: on to the home screen.
 */
public class AdClosedCallback implements AdManager.AdCallback {
    public final Object outer;
    public final ChangePassword activity;

    public AdClosedCallback(Object outer, ChangePassword activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the ChangePassword screen keeps back from returning to it from the home
        // screen.
        activity.finish();
    }
}
