/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltebex.appthemehelper.util.ATHUtil;

// the theme store
public class ThemeStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE);
    }

    public static int accentColor(Context context) {
        return prefs(context).getInt("accent_color", ATHUtil.resolveColor(context, android.R.attr.colorAccent, 0xff263238));
    }

    // for the status bar
    public static int primaryColorDark(Context context) {
        return prefs(context).getInt("primary_color_dark", ATHUtil.resolveColor(context, android.R.attr.colorPrimaryDark, 0xff000000));
    }

    public static int textColorPrimary(Context context) {
        return ATHUtil.resolveColor(context, android.R.attr.textColorPrimary, 0xff000000);
    }

    public static int textColorSecondary(Context context) {
        return ATHUtil.resolveColor(context, android.R.attr.textColorSecondary, 0xff757575);
    }
}
