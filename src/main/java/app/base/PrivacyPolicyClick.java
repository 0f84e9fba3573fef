/*
 * Opens the privacy policy web page in whatever app handles ACTION_VIEW for its URI when the
 * preference is clicked.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class PrivacyPolicyClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;

    public PrivacyPolicyClick(SettingsActivity.SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than in the settings
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://policy.example/privacy-policy.html"));
            settingsFragment.startActivity(intent);
        } catch (Exception e) {
            // If no app can open the link, the exception is printed and the click is still
            // reported as handled.
            e.printStackTrace();
        }
        return true;
    }
}
