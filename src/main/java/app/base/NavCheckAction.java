/*
 * After the ad is dismissed, marks the tapped drawer menu item as checked and closes
 * MainActivity's navigation drawer on its start edge.
 */
package app.base;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public final class NavCheckAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener navListener;
    public final MenuItem menuItem;

    public NavCheckAction(MainActivity.MainNavListener navListener, MenuItem menuItem) {
        this.navListener = navListener;
        this.menuItem = menuItem;
    }

    @Override
    public final void onAdDismissed() {
        menuItem.setChecked(true);
        // GravityCompat.START follows layout direction, so in right-to-left layouts this closes
        // the right-hand drawer.
        navListener.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
