package app.base;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public class SettingsDismissListener implements View.OnClickListener {
    public final c.a.a.g_2 dialog;

    /**
     * The fragment argument is not stored; only the dialog is kept.
     */
    public SettingsDismissListener(SettingsActivity.SettingsFragment fragment, c.a.a.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
