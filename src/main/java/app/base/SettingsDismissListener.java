/*
 * Click listener that dismisses the MaterialDialog given at construction. The settings fragment
 * argument is not stored.
 */
package app.base;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public class SettingsDismissListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public SettingsDismissListener(SettingsActivity.SettingsFragment fragment, MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
