/*
 * Opens the default SharedPreferences on every call rather than keeping them; putString applies
 * asynchronously, and these keys live in the same store SettingsStore uses.
 */
package app.settings.store;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings of the default preferences (the lock's "password"); a missing one is "".
 */
public class Prefs {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
