/*
 * Sends the user to this app's store listing, built from its package name, by trying a market URI
 * first and a web URL second.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class RateAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment host;

    public RateAppClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        PreferenceFragment preferenceFragment = this.host;
        try {
            // The package name is appended after id= in both URIs, so the listing always matches
            // the installed app.
            Uri parse = Uri.parse("market://details?id=" + preferenceFragment.getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            // These flags make the store open in a new task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            preferenceFragment.startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
            // No store app installed, fall back to the web page
            try {
                // Only ActivityNotFoundException triggers this web fallback; other exceptions from
                // the first attempt are not caught here, and a failure in the fallback is printed.
                preferenceFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + preferenceFragment.getActivity().getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
