package app.video.list;

import android.content.DialogInterface;

public class DismissActionModeListener implements DialogInterface.OnDismissListener{
    public final VideoListAdapter2 activity;

    public DismissActionModeListener(VideoListAdapter2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Fires on any dismissal and calls c() on the adapter's actionMode only when one exists.
        b.b.h.a_2 actionMode = this.activity.actionMode;
        if (actionMode != null) {
            actionMode.c();
        }
    }

}
