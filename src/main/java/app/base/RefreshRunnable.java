/*
 * Runnable that hides MainActivity's swipe-refresh spinner and then reloads folders. It touches
 * views, so it must run on the main thread.
 */
package app.base;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

/**
 * Stops the refresh spinner and reloads folders.
 */
public class RefreshRunnable implements Runnable {

    public final MainActivity activity;

    public RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefresh.setRefreshing(false);
        activity.reloadFolders();
    }
}
