/*
 * Dialog button listener that finishes the adapter's current action mode, so actionMode must be
 * non-null when pressed.
 */
package app.video.list;

import android.content.DialogInterface;

public class ConfirmDismissListener implements DialogInterface.OnClickListener {

    public final PrivateVideoAdapter owner;

    public ConfirmDismissListener(PrivateVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.actionMode.finish();
    }
}
