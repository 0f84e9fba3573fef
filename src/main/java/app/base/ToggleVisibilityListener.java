package app.base;

import android.view.View;
import android.widget.LinearLayout;

import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

/**
 * Checked saves true and hides the layout; unchecked saves false and shows it again.
 */
public class ToggleVisibilityListener implements c.e.a.a.b.a_2 {
    public final MainActivity activity;
    public final LinearLayout layout;

    public ToggleVisibilityListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(c.e.a.a.c.a_2 toggle, boolean isChecked) {
        SettingsStore s_set = SettingsStore.getInstance(activity.getApplicationContext());
        if (isChecked) {
            // In both branches the setting is stored before reserved() runs.
            s_set.setToggleEnabled(Boolean.valueOf(true));

            this.activity.reserved();
            this.layout.setVisibility(View.GONE);
        } else {
            s_set.setToggleEnabled(Boolean.valueOf(false));
            this.activity.reserved();
            this.layout.setVisibility(View.VISIBLE);
        }
    }
}
