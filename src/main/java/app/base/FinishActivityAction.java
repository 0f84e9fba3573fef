/*
 * Ad callback that finishes the activity held by the given RenameFileListener once the ad is
 * dismissed.
 */
package app.base;

import app.ads.ui.AdManager;

public final class FinishActivityAction implements AdManager.AdCallback {
    public final RenameFileListener owner;

    public FinishActivityAction(RenameFileListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        owner.activity.finish();
    }
}
