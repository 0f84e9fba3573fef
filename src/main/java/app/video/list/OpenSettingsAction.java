/*
 * Runs once an ad is dismissed and opens SettingsActivity from the activity that owns the adapter,
 * reached through the menu holder.
 */
package app.video.list;

import android.content.Intent;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;

public final class OpenSettingsAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public OpenSettingsAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        // An explicit intent with no extras or flags, so the settings screen opens on top of the
        // current task.
        Intent intent = new Intent(holder.menu.item.adapter.activity, SettingsActivity.class);
        holder.menu.item.adapter.activity.startActivity(intent);
    }
}
