/*
 * Sets up process-wide preference stores when the application starts and seeds the theme helper's
 * stored colors once. onCreate first publishes the default and "Equalizers" preferences through
 * static fields, so other code can read them only after this has run. It then compares a stored
 * config version in the theme helper's own preferences file. When that version is missing or
 * older, it writes a black primary color, an optional darkened variant, a light blue accent and a
 * configured flag.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.raltebex.appthemehelper.util.ColorUtil;

public class MyApplication extends Application {

    public static SharedPreferences defaultPreferences;
    public Context appContext;
    public static SharedPreferences equalizerPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        equalizerPreferences = appContext.getSharedPreferences("Equalizers", Context.MODE_PRIVATE);
        boolean isConfigured = false;
        int configVersion = 1;
        SharedPreferences sp = getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE);
        // A missing key reads as -1, which is below configVersion 1, so a first start writes the
        // defaults below; once 1 is stored, later starts skip them.
        int configuredVersion = sp.getInt("is_configured_version", -1);
        if (configVersion <= configuredVersion)
            isConfigured = true;
        else
            sp.edit().putInt("is_configured_version", 1).commit();
        if (!isConfigured) {
            SharedPreferences.Editor editor = getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE).edit();
            int primaryColor = ContextCompat.getColor(this, R.color.md_black_1000);
            editor.putInt("primary_color", primaryColor);
            if (getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE).getBoolean("auto_generate_primarydark", true)) {
                // The dark shade is written only while auto generation is on, which it is by
                // default; it is the primary shifted by factor 0.9.
                editor.putInt("primary_color_dark", ColorUtil.shiftColor(primaryColor, 0.9f));
            }
            editor.putInt("accent_color", ContextCompat.getColor(this, R.color.md_light_blue_A400));
            // values_changed records the time these defaults were written.
            editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).commit();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
