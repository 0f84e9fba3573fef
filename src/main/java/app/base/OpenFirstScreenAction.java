/*
 * Drawer action run after an ad is dismissed. It opens FirstActivity from MainActivity and then
 * closes the start drawer.
 */
package app.base;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

public final class OpenFirstScreenAction implements AdManager.AdCallback {
    public final MainActivity.MainNavListener owner;

    public OpenFirstScreenAction(MainActivity.MainNavListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        Intent intent = new Intent(owner.activity, FirstActivity.class);
        // The "screen" extra is present but empty, the same value LockVideosAction passes when it
        // opens FirstActivity.
        intent.putExtra("screen", "");
        owner.activity.startActivity(intent);
        owner.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
