/* Replacement for material-dialogs, which is built on the old support library and cannot load beside androidx here. */
package com.afollestad.materialdialogs.util;

import android.content.Context;
import android.content.res.TypedArray;

// dialog utilities
public class DialogUtils {
    // the colour of a theme attribute, or 0
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
