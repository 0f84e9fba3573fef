/*
 * Hosts the settings screen: the activity sets up a toolbar whose up arrow acts as back, and
 * places a preference fragment in the container. The fragment builds its list from
 * R.xml.preferences, shows the stored orientation and resume-video choices as summaries, and gives
 * every clickable entry a listener that holds the fragment. The stored values are small ints,
 * mapped to text by label in the same order the player reads them: orientation 0, 1 and other are
 * sensor, landscape and portrait, and resume mode 0, 1 and other are resume, start over and ask.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AlertDialog;

import app.base.ChangePasswordClick;
import app.base.FeedbackEmailClick;
import app.base.OrientationPreferenceClick;
import app.base.PasswordPreferenceClick;
import app.base.PrivacyPolicyClick;
import app.base.RateAppClickListener;
import app.base.ResumeVideoPreferenceClick;
import app.base.ThemeActivity;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * The settings screen.
 */
public class SettingsActivity extends ThemeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing again would build a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back, so the screen returns to whatever opened it; returning
        // true marks the event handled.
        onBackPressed();
        return true;
    }

    /**
     * Shows the stored PIN, so a user who forgot it can get back in.
     */
    public static void showRecoveryPinDialog(String password, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.recovery_pin)
                .setMessage(password)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            SettingsStore store = SettingsStore.getInstance(getActivity());
            // The keys must match those in R.xml.preferences; findPreference returns null for an
            // unknown key and the next call would throw.
            Preference orientation = findPreference("orientation");
            // Summaries are set once here; the click listeners receive the preference itself as
            // well as the fragment.
            orientation.setSummary(label(store.getOrientation(), "Sensor", "Landscape", "Portrait"));
            orientation.setOnPreferenceClickListener(new OrientationPreferenceClick(this, orientation));
            Preference resume = findPreference("resume_video");
            resume.setSummary(label(store.getResumeMode(), "Yes", "No", "Ask at Startup"));
            resume.setOnPreferenceClickListener(new ResumeVideoPreferenceClick(this, resume));
            findPreference("change_password").setOnPreferenceClickListener(new ChangePasswordClick(this));
            findPreference("show_password").setOnPreferenceClickListener(new PasswordPreferenceClick(this));
            findPreference("rate").setOnPreferenceClickListener(new RateAppClickListener(this));
            findPreference("feedback").setOnPreferenceClickListener(new FeedbackEmailClick(this));
            findPreference("privacy").setOnPreferenceClickListener(new PrivacyPolicyClick(this));
        }

        // 0 and 1 name the first two choices; any other value the third.
        private static String label(int value, String first, String second, String other) {
            return value == 0 ? first : value == 1 ? second : other;
        }
    }
}
