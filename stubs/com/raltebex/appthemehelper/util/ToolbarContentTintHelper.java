/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

// tints the toolbar's content
public class ToolbarContentTintHelper {
    // tints the overflow icon of the toolbar
    public static void setOverflowButtonColor(Context context, Toolbar toolbar, int color) {
        if (toolbar != null && toolbar.getOverflowIcon() != null) {
            toolbar.setOverflowIcon(TintHelper.createTintedDrawable(toolbar.getOverflowIcon(), color));
        }
    }

    // tints the ImageView held in the given field of target
    public static void tintImageView(Object target, Field field, int color) throws Exception {
        field.setAccessible(true);
        ImageView imageView = (ImageView) field.get(target);
        if (imageView != null && imageView.getDrawable() != null) {
            imageView.setImageDrawable(TintHelper.createTintedDrawable(imageView.getDrawable(), color));
        }
    }

    static void tint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }
}
