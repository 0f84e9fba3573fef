/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.graphics.drawable.DrawableCompat;

// tints
public class TintHelper {
    // a tinted copy of the drawable
    public static Drawable createTintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    // tints the cursor and the handles
    public static void setCursorTint(EditText editText, int color) {
        // Sets only the selection highlight; the library tints cursor and handle drawables by
        // reflection.
        editText.setHighlightColor((color & 0x00ffffff) | 0x66000000);
    }
}
