/*
 * Ad callback that, once the ad is dismissed, asks the navigation listener's owning MainActivity
 * to show its exit dialog.
 */
package app.base;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

public final class MainDelegateAction implements AdManager.AdCallback {
    public final MainActivity.NavigationListener holder;

    public MainDelegateAction(MainActivity.NavigationListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        holder.owner.showExitDialog();
    }
}
