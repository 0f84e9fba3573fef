/*
 * Opens the ChangePassword screen when a settings preference is clicked, using the hosting
 * fragment's activity as the intent's context.
 */
package app.base;

import android.content.Intent;
import android.preference.Preference;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.ChangePassword;

public final class ChangePasswordClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;

    public ChangePasswordClick(SettingsActivity.SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        // Any launch failure is only printed, and the click is still reported as handled by
        // returning true.
        try {
            settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), ChangePassword.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
