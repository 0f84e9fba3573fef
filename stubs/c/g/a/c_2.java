/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package c.g.a;

import android.content.Context;
import android.content.SharedPreferences;

// the theme store
public class c_2 {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE);
    }

    // accent colour
    public static int a(Context context) {
        return prefs(context).getInt("accent_color", b_2.j(context, android.R.attr.colorAccent, 0xff263238));
    }

    // dark primary colour, for the status bar
    public static int c(Context context) {
        return prefs(context).getInt("primary_color_dark", b_2.j(context, android.R.attr.colorPrimaryDark, 0xff000000));
    }

    // primary text colour
    public static int d(Context context) {
        return b_2.j(context, android.R.attr.textColorPrimary, 0xff000000);
    }

    // secondary text colour
    public static int e(Context context) {
        return b_2.j(context, android.R.attr.textColorSecondary, 0xff757575);
    }
}
