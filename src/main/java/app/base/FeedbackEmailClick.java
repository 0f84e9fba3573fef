/*
 * Starts a chooser for composing a feedback email when the preference is clicked, prefilling both
 * subject and body with the app name.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class FeedbackEmailClick implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;

    public FeedbackEmailClick(SettingsActivity.SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = this.host;
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
            // addresses.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@example.com", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, settingsFragment.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, settingsFragment.getString(R.string.app_name));
            // The chooser title comes from the feedback string; if no app can take the intent, the
            // exception is printed and the click still counts as handled.
            settingsFragment.startActivity(Intent.createChooser(intent, settingsFragment.getString(R.string.feedback)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
