/*
 * Reacts to a toggle switch by saving its state in `SettingsStore` and calling the activity's
 * `reserved()`. It then hides the given layout when the switch is on and shows it when off.
 */
package app.base;

import android.view.View;
import android.widget.LinearLayout;

import app.prefs.SettingsStore;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public class ToggleVisibilityListener implements OnToggledListener {
    public final MainActivity activity;
    public final LinearLayout layout;

    public ToggleVisibilityListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSwitched(ToggleableView toggle, boolean isChecked) {
        SettingsStore settings = SettingsStore.getInstance(activity.getApplicationContext());
        // Both branches follow the same order: store the flag, call `reserved()`, then change
        // visibility. So the setting is already saved when `reserved()` runs.
        if (isChecked) {
            settings.setToggleEnabled(true);

            this.activity.reserved();
            this.layout.setVisibility(View.GONE);
        } else {
            settings.setToggleEnabled(false);
            this.activity.reserved();
            this.layout.setVisibility(View.VISIBLE);
        }
    }
}
