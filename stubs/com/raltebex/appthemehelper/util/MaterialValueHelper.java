/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.content.Context;

public class MaterialValueHelper {
    // primary text colour for a dark or a light background
    public static int getPrimaryTextColor(Context context, boolean dark) {
        return dark ? 0xde000000 : 0xffffffff;
    }
}
