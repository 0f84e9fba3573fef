/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package c.g.a.d;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Field;

// tints
public class a_2 {
    // tints the overflow icon of the toolbar
    public static void a(Context context, Toolbar toolbar, int color) {
        if (toolbar != null && toolbar.getOverflowIcon() != null) {
            toolbar.setOverflowIcon(b(toolbar.getOverflowIcon(), color));
        }
    }

    // a tinted copy of the drawable
    public static Drawable b(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    // tints the cursor and the handles
    public static void f(EditText editText, int color) {
        editText.setHighlightColor(a(color));
    }

    private static int a(int color) {
        return (color & 0x00ffffff) | 0x66000000;
    }

    // tints the ImageView held in the given field of target
    public static void j(Object target, Field field, int color) throws Exception {
        field.setAccessible(true);
        ImageView imageView = (ImageView) field.get(target);
        if (imageView != null && imageView.getDrawable() != null) {
            imageView.setImageDrawable(b(imageView.getDrawable(), color));
        }
    }

    static void tint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }
}
