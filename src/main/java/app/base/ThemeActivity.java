/*
 * Runs when each themed activity is created. The style is chosen before `super.onCreate`, and the
 * status bar is first set to the store's dark primary colour. The `ThemeSingleton` shared by every
 * activity is then overwritten, so the most recently created activity's colours win. Last, the
 * gradient index saved in the "theme" preferences is handed to `applyGradientTheme`. That call
 * makes both system bars transparent, replacing the status bar colour set earlier.
 */
package app.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.prefs.SettingsStore;

import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.common.ATHToolbarActivity;
import com.raltebex.appthemehelper.util.ATHUtil;
import com.raltebex.appthemehelper.util.ColorUtil;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Base activity that sets the app style, fills the shared ThemeSingleton from the ThemeStore's
 * colours, then paints the window with the saved gradient.
 */
public class ThemeActivity extends ATHToolbarActivity {
    /**
     * The window of this activity, set in `onCreate`.
     */
    public Window window;
    /**
     * The gradient index read from preferences; a missing value gives 1.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // every stored theme value uses the same style
        switch (SettingsStore.getInstance(this).preferences.getString("general_theme", "light")) {
            default:
                // `setTheme` must run before `super.onCreate` so the style is in place before the
                // views are inflated.
                setTheme(R.style.Theme_Phonograph);
        }
        super.onCreate(savedInstanceState);

        window = getWindow();
        // This colour holds only until `applyGradientTheme`, at the end of `onCreate`, sets the
        // status bar to transparent.
        window.setStatusBarColor(ThemeStore.primaryColorDark(this));

        // The singleton is created once on first use; each later `onCreate` reuses it and rewrites
        // every field below.
        if (ThemeSingleton.singleton == null) {
            ThemeSingleton.singleton = new ThemeSingleton();
        }
        ThemeSingleton singleton = ThemeSingleton.singleton;
        singleton.titleColor = ThemeStore.textColorPrimary(this);
        singleton.contentColor = ThemeStore.textColorSecondary(this);
        // itemColor copies titleColor, and the link, positive, neutral and negative colours each
        // get a single-colour list built from widgetColor, so all four hold the same colour.
        singleton.itemColor = singleton.titleColor;
        singleton.widgetColor = ThemeStore.accentColor(this);
        singleton.linkColor = ColorStateList.valueOf(singleton.widgetColor);
        singleton.positiveColor = ColorStateList.valueOf(singleton.widgetColor);
        singleton.neutralColor = ColorStateList.valueOf(singleton.widgetColor);
        singleton.negativeColor = ColorStateList.valueOf(singleton.widgetColor);
        // The window background resolved from the theme decides `darkTheme`; if the attribute
        // cannot be resolved, 0 is used.
        singleton.darkTheme = !ColorUtil.isColorLight(ATHUtil.resolveColor(this, android.R.attr.windowBackground, 0));

        // The "pos" key in the private "theme" file; when it has never been saved, 1 selects
        // `gradient_theme_1`.
        position = getSharedPreferences("theme",MODE_PRIVATE).getInt("pos",1);
        applyGradientTheme(this, position);

    }

    /**
     * Static, so it can paint any activity's window. Index 0 maps to `gradient_theme` and 2 to 26
     * map to the matching `gradient_theme_N`. Any other value, such as 1, -1 or 27, takes the
     * default branch and gives `gradient_theme_1`. `TargetApi` marks the bar colour calls as
     * needing API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyGradientTheme(Activity mActivity, int position) {
        Window window = mActivity.getWindow();
        Drawable mDrawable;

        switch (position) {
            case 0:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme);
                break;
            // Although `default` sits between the cases, Java takes it only when no label matches.
            // Its `break` keeps it from falling into case 2.
            default:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_1);
                break;
            case 2:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_2);
                break;
            case 3:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_3);
                break;
            case 4:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_4);
                break;
            case 5:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_5);
                break;
            case 6:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_6);
                break;
            case 7:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_7);
                break;
            case 8:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_8);
                break;
            case 9:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_9);
                break;
            case 10:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_10);
                break;
            case 11:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_11);
                break;
            case 12:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_12);
                break;
            case 13:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_13);
                break;
            case 14:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_14);
                break;
            case 15:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_15);
                break;
            case 16:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_16);
                break;
            case 17:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_17);
                break;
            case 18:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_18);
                break;
            case 19:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_19);
                break;
            case 20:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_20);
                break;
            case 21:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_21);
                break;
            case 22:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_22);
                break;
            case 23:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_23);
                break;
            case 24:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_24);
                break;
            case 25:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_25);
                break;
            case 26:
                mDrawable = mActivity.getResources().getDrawable(R.drawable.gradient_theme_26);
                break;
        }

        // The window must draw the system bar backgrounds for the status and navigation bar
        // colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Transparent bars let the gradient background show behind them.
        window.setStatusBarColor(mActivity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(mActivity.getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(mDrawable);
    }
}
