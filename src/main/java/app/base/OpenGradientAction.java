/*
 * Drawer action run after an ad is dismissed. It starts GradientActivity from MainActivity and
 * then closes the start drawer.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.GradientActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public final class OpenGradientAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public OpenGradientAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        Intent intent = new Intent(owner.activity, GradientActivity.class);
        owner.activity.startActivity(intent);
        // The close follows startActivity, as in the other drawer-opening actions except
        // OpenSettingsFromNavAction.
        owner.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
