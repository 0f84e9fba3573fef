/*
 * Robolectric tests for the settings screen. Each test builds SettingsActivity, finds its
 * SettingsFragment in the container, and invokes a preference's click listener directly. It then
 * checks the dialog that appears, the value saved to SettingsStore or Prefs, the preference
 * summary, or the next intent the activity started. Robolectric gives each test fresh preferences,
 * so defaults hold unless a test saves a value first.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;
import android.widget.RadioButton;
import android.widget.TextView;

import app.prefs.SettingsStore;
import app.settings.store.Prefs;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.ChangePassword;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity activity;
    private SettingsActivity.SettingsFragment fragment;

    @Before
    public void open() {
        // setup drives the activity through creation and resume, so the fragment is attached
        // before the lookup below.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment comes from the platform fragment manager, matching the android.preference
        // Preference API used here.
        fragment = (SettingsActivity.SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Calls the listener without normal click dispatch; the returned dialog is simply the latest
     * one, which may be stale if this click opened none.
     */
    private Dialog click(String key) {
        Preference preference = fragment.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void orientationShowsTheSavedChoiceAndSavesAPick() {
        SettingsStore.getInstance(activity).setOrientation(1);
        // The screen is reopened so the summary is built from the saved value 1, shown as
        // Landscape.
        open();
        assertEquals("Landscape", fragment.findPreference("orientation").getSummary());

        Dialog dialog = click("orientation");
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonLandscape)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radioButtonPortrait)).performClick();

        assertEquals(2, SettingsStore.getInstance(activity).getOrientation());
        assertEquals("Portrait", fragment.findPreference("orientation").getSummary());
        assertFalse(dialog.isShowing());

        dialog = click("orientation");
        ((TextView) dialog.findViewById(R.id.txtCancel)).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, SettingsStore.getInstance(activity).getOrientation());
    }

    @Test
    public void resumeVideoSavesTheModeThePlayerReads() {
        // With nothing saved, the summary shows the Ask at Startup default.
        assertEquals("Ask at Startup", fragment.findPreference("resume_video").getSummary());
        Dialog dialog = click("resume_video");
        assertEquals("Resume Video", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        // This dialog reuses the orientation layout, so the view with the landscape id carries the
        // No option, which saves mode 1.
        RadioButton no = dialog.findViewById(R.id.radioButtonLandscape);
        assertEquals("No", no.getText().toString());
        no.performClick();

        assertEquals(1, SettingsStore.getInstance(activity).getResumeMode());
        assertEquals("No", fragment.findPreference("resume_video").getSummary());
    }

    @Test
    public void passwordEntriesOpenTheChangeScreenAndShowThePin() {
        click("change_password");
        assertEquals(ChangePassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Prefs.putString(activity, "password", "4321");
        click("show_password");
        // The stored PIN appears as the message of an AppCompat AlertDialog, read through
        // ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog pin = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals("4321", ((TextView) pin.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAMarket() {
        // With activity checking on, starting an intent that no registered activity handles
        // throws, so only the https VIEW filter below can resolve.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering a browser activity for https VIEW lets the rate click fall back to the web
        // page when no market app handles its first intent.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "Browser"), web);

        click("rate");
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackAndPrivacyOpenTheirPages() {
        click("feedback");
        // Feedback wraps a SENDTO intent in a chooser, and EXTRA_INTENT carries the wrapped
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        click("privacy");
        // Privacy starts a plain VIEW intent with no chooser.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
