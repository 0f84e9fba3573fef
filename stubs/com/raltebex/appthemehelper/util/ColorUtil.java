/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.graphics.Color;

// colour utilities
public class ColorUtil {
    // the colour with its alpha scaled by factor
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    // whether the colour is light (dark text reads on it)
    public static boolean isColorLight(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    // the colour with its brightness multiplied by by
    public static int shiftColor(int color, float by) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= by;
        return (Color.alpha(color) << 24) + (0x00ffffff & Color.HSVToColor(hsv));
    }
}
