/*
 * Radio-group listener for the screen orientation picker in SettingsFragment. The checked button's
 * label picks a mode. The mode is written to the preference summary and stored as a number through
 * SettingsStore, and then the dialog closes. Sensor maps to 0, Landscape to 1, and any other label
 * to Portrait and 2.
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

/**
 * Handles radio button checked-changed for screen orientation picker.
 */
public class OrientationRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final MaterialDialog dialog;
    public final SettingsActivity.SettingsFragment host;
    public final Preference        rotationPreference;

    public OrientationRadioListener(SettingsActivity.SettingsFragment host,
                                    Preference rotationPreference,
                                    MaterialDialog dialog) {
        this.host               = host;
        this.rotationPreference = rotationPreference;
        this.dialog             = dialog;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // findViewById can return null, and checkedId is -1 after the group is cleared. In either
        // case nothing is saved, but the dialog still closes.
        if (radioButton != null && checkedId > -1) {
            Log.e("rb.getText() ", " : " + radioButton.getText());
            // Labels are compared case-insensitively, so "sensor" also matches. Renaming a
            // button's text changes which value it stores.
            if (radioButton.getText().toString().equalsIgnoreCase("Sensor")) {
                rotationPreference.setSummary("Sensor");
                SettingsStore.getInstance(host.getActivity()).setOrientation(0);
            } else if (radioButton.getText().toString().equalsIgnoreCase("Landscape")) {
                rotationPreference.setSummary("Landscape");
                SettingsStore.getInstance(host.getActivity()).setOrientation(1);
            } else {
                rotationPreference.setSummary("Portrait");
                SettingsStore.getInstance(host.getActivity()).setOrientation(2);
            }
        }
        dialog.dismiss();
    }
}
