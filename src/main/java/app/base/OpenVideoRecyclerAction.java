/*
 * Drawer action run after an ad is dismissed. It starts VideoRecyclerListActivity from
 * MainActivity and then closes the start drawer.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoRecyclerListActivity;

public final class OpenVideoRecyclerAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public OpenVideoRecyclerAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        Intent intent = new Intent(owner.activity, VideoRecyclerListActivity.class);
        owner.activity.startActivity(intent);
        // The drawer is closed after startActivity, in the same order as the other list-opening
        // drawer actions.
        owner.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
