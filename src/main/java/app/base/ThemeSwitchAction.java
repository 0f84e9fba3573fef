/*
 * After an ad closes, stores theme position 1 in the "theme" preferences, applies the theme,
 * unchecks the theme switch and recreates MainActivity.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public final class ThemeSwitchAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public ThemeSwitchAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        SharedPreferences.Editor editor = owner.activity.getSharedPreferences("theme", Context.MODE_PRIVATE).edit();
        editor.putInt("pos", 1);
        // commit writes synchronously, so the value is saved before recreate rebuilds the
        // activity.
        editor.commit();
        MainActivity activity = owner.activity;
        activity.applyTheme();
        owner.activity.themeSwitch.setChecked(false);
        owner.activity.recreate();
    }
}
