/*
 * Radio-group listener in SettingsFragment that turns the checked button's label into a
 * startup-prompt setting. Yes stores 0 and No stores 1. Any other label shows "Ask at Startup" and
 * stores 2. The preference summary is updated before the dialog closes.
 */
package app.base;

import android.annotation.SuppressLint;
import android.preference.Preference;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.prefs.SettingsStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public class StartupPromptRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final MaterialDialog dialog;
    public final SettingsActivity.SettingsFragment host;
    public final Preference preference;

    public StartupPromptRadioListener(
            SettingsActivity.SettingsFragment host,
            Preference preference,
            MaterialDialog dialog) {
        this.host = host;
        this.preference = preference;
        this.dialog = dialog;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton rb = radioGroup.findViewById(checkedId);
        // A null button, or a checkedId of -1 as after clearCheck, saves nothing, and the dialog
        // is dismissed regardless.
        if (rb != null && checkedId > -1) {
            Log.e("TAG", " : " + rb.getText());
            // Matching is case-insensitive on the displayed text, so renaming a label changes
            // which value is stored.
            if (rb.getText().toString().equalsIgnoreCase("Yes")) {
                preference.setSummary("Yes");
                SettingsStore.getInstance(host.getActivity()).setStartupPrompt(0);
            } else if (rb.getText().toString().equalsIgnoreCase("No")) {
                preference.setSummary("No");
                SettingsStore.getInstance(host.getActivity()).setStartupPrompt(1);
            } else {
                preference.setSummary("Ask at Startup");
                SettingsStore.getInstance(host.getActivity()).setStartupPrompt(2);
            }
        }
        dialog.dismiss();
    }
}
