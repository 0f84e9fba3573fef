/*
 * Ad callback that runs once an ad is dismissed. It starts the MainActivity from the duplicate
 * package with the "dup" extra set to "all", then closes the owning activity's navigation drawer.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.duplicate.MainActivity;

public final class DuplicateNavAction implements AdManager.AdCallback {
    public final com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity.NavigationListener navHolder;

    public DuplicateNavAction(com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity.NavigationListener navHolder) {
        this.navHolder = navHolder;
    }

    @Override
    public final void onAdDismissed() {
        Intent intent = new Intent(navHolder.owner, MainActivity.class);
        intent.putExtra("dup", "all");
        navHolder.owner.startActivity(intent);
        // The drawer closes after the new activity is started, so it is already shut when the user
        // comes back to this screen.
        navHolder.owner.drawer.closeDrawer(GravityCompat.START);
    }
}
