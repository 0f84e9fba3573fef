/*
 * On click, reads the value stored under the "password" key from Prefs and passes it, with the
 * fragment's activity, to SettingsActivity.showRecoveryPinDialog.
 */
package app.base;

import android.preference.Preference;

import app.settings.store.Prefs;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class PasswordPreferenceClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;

    public PasswordPreferenceClick(SettingsActivity.SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        // Exceptions are only printed; the method returns true in every case, marking the click as
        // handled.
        try {
            SettingsActivity.showRecoveryPinDialog(Prefs.getString(settingsFragment.getActivity(), "password"), settingsFragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
