/*
 * Shows the resume-video setting as a three-option radio dialog when its preference is clicked.
 * The dialog reuses the orientation layout, relabels its title and buttons, checks the button that
 * matches the stored resume mode, and updates the summary to match. Selection changes go to
 * StartupPromptRadioListener and the cancel text to SettingsButtonDismissListener.
 */
package app.base;

import android.preference.Preference;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.prefs.SettingsStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class ResumeVideoPreferenceClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;
    public final Preference resumePref;

    public ResumeVideoPreferenceClick(SettingsActivity.SettingsFragment settingsFragment, Preference preference) {
        this.host = settingsFragment;
        this.resumePref = preference;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        Preference pref = this.resumePref;
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(settingsFragment.getActivity());
            builder.customView(R.layout.dialog_orientation, false);
            MaterialDialog dialog = new MaterialDialog(builder);
            // The orientation dialog layout is reused for the resume options
            TextView textView = dialog.builder.customView.findViewById(R.id.txtTitle);
            RadioGroup radioGroup = dialog.builder.customView.findViewById(R.id.radioGroup);
            // The button ids keep their orientation names: Sensor becomes Yes, Landscape becomes
            // No and Portrait becomes Ask at Startup.
            RadioButton radioButton = dialog.builder.customView.findViewById(R.id.radioButtonSensor);
            RadioButton radioButton2 = dialog.builder.customView.findViewById(R.id.radioButtonLandscape);
            RadioButton radioButton3 = dialog.builder.customView.findViewById(R.id.radioButtonPortrait);
            textView.setText("Resume Video");
            radioButton.setText("Yes");
            radioButton2.setText("No");
            radioButton3.setText("Ask at Startup");
            // Mode 0 means Yes and mode 1 means No, the same values ResumeYesListener and
            // ResumeNoListener save; every other value, such as 2, shows Ask at Startup.
            int resumeMode = SettingsStore.getInstance(settingsFragment.getActivity()).getResumeMode();
            if (resumeMode == 0) {
                pref.setSummary("Yes");
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
            } else if (resumeMode != 1) {
                pref.setSummary("Ask at Startup");
                radioButton.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
            } else {
                pref.setSummary("No");
                radioButton.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
            }
            // The listener is attached only after the initial checks, so those checks do not
            // trigger it.
            radioGroup.setOnCheckedChangeListener(new StartupPromptRadioListener(settingsFragment, pref, dialog));
            ((TextView) dialog.builder.customView.findViewById(R.id.txtCancel)).setOnClickListener(new SettingsButtonDismissListener(settingsFragment, dialog));
            dialog.show();
        } catch (Exception e) {
            // Failures are printed, and the click is still reported as handled.
            e.printStackTrace();
        }
        return true;
    }
}
