/*
 * Finishes the adapter's action mode when a dialog is dismissed; a null actionMode is skipped
 * rather than dereferenced.
 */
package app.video.list;

import android.content.DialogInterface;

public class DismissActionListener implements DialogInterface.OnDismissListener {

    public final PrivateVideoAdapter owner;

    public DismissActionListener(PrivateVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(owner.actionMode!=null) {
            owner.actionMode.finish();
        }
    }
}
