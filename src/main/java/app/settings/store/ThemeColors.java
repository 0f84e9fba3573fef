/*
 * Reads an int from a private preferences file named by a fixed string, with Color.BLACK when the
 * key is missing.
 */
package app.settings.store;

import android.content.Context;
import android.graphics.Color;

public class ThemeColors {

    /**
     * The theme's primary colour, as MyApplication stores it.
     */
    public static int getBackgroundColor(Context context) {
        return context.getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE).getInt("primary_color", Color.BLACK);
    }
}
