/*
 * After an ad is dismissed, calls lock() on the SettingsStore obtained with the application
 * context, then starts FirstActivity from the main activity, passing an empty string under the
 * "screen" extra.
 */
package app.base;

import android.content.Intent;

import app.ads.ui.AdManager;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

public final class LockAction implements AdManager.AdCallback {
    public final MainActivity activity;

    public LockAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.ads.ui.AdManager.AdCallback
    public final void onAdDismissed() {
        MainActivity mainActivity = this.activity;
        SettingsStore.getInstance(mainActivity.getApplicationContext()).lock();
        Intent intent = new Intent(mainActivity, FirstActivity.class);
        intent.putExtra("screen", "");
        mainActivity.startActivity(intent);
    }
}
