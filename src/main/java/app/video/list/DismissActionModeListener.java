/*
 * When a dialog closes, ends the adapter's contextual action mode if one is open.
 */
package app.video.list;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

public class DismissActionModeListener implements DialogInterface.OnDismissListener{
    public final PrivateVideoAdapter activity;

    public DismissActionModeListener(PrivateVideoAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ActionMode actionMode = this.activity.actionMode;
        // `actionMode` is null when no selection mode is active; dismissing the dialog then
        // changes nothing.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

}
