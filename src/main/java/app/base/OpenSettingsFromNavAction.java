/*
 * Drawer action run after an ad is dismissed. It closes MainActivity's start drawer and then opens
 * SettingsActivity.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class OpenSettingsFromNavAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public OpenSettingsFromNavAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        // Unlike the sibling drawer actions, this one closes the drawer before starting the
        // activity.
        owner.activity.drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(owner.activity, SettingsActivity.class);
        owner.activity.startActivity(intent);
    }
}
