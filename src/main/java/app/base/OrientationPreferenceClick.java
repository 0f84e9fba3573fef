/*
 * Shows a dialog of three radio buttons for the screen orientation setting when the preference is
 * clicked. The dialog is built from a custom layout, and its buttons are checked to match the
 * orientation stored in SettingsStore. The preference summary is refreshed to the same value.
 * Selection changes are handled by OrientationRadioListener and the cancel text by
 * SettingsDismissListener, both given the fragment and the dialog.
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

public final class OrientationPreferenceClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;
    public final Preference orientationPref;

    public OrientationPreferenceClick(SettingsActivity.SettingsFragment settingsFragment, Preference preference) {
        this.host = settingsFragment;
        this.orientationPref = preference;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        Preference pref = this.orientationPref;
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(settingsFragment.getActivity());
            builder.customView(R.layout.dialog_orientation, false);
            MaterialDialog dialog = new MaterialDialog(builder);
            RadioGroup radioGroup = dialog.builder.customView.findViewById(R.id.radioGroup);
            RadioButton radioButton = dialog.builder.customView.findViewById(R.id.radioButtonSensor);
            RadioButton radioButton2 = dialog.builder.customView.findViewById(R.id.radioButtonLandscape);
            RadioButton radioButton3 = dialog.builder.customView.findViewById(R.id.radioButtonPortrait);
            // The stored value maps 0 to Sensor and 1 to Landscape; every other value, for example
            // 2 or -1, falls to Portrait.
            int orientation = SettingsStore.getInstance(settingsFragment.getActivity()).getOrientation();
            if (orientation == 0) {
                pref.setSummary("Sensor");
                // Exactly one button is checked in each branch, so the group starts with a single
                // selection matching the summary.
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
            } else if (orientation != 1) {
                pref.setSummary("Portrait");
                radioButton.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
            } else {
                pref.setSummary("Landscape");
                radioButton.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
            }
            // The listener is attached after the initial checks, so setting those checks does not
            // fire it.
            radioGroup.setOnCheckedChangeListener(new OrientationRadioListener(settingsFragment, pref, dialog));
            ((TextView) dialog.builder.customView.findViewById(R.id.txtCancel)).setOnClickListener(new SettingsDismissListener(settingsFragment, dialog));
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is printed, and the click is still reported as
            // handled.
            e.printStackTrace();
        }
        return true;
    }
}
