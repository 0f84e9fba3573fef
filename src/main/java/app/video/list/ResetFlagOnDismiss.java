/*
 * Sets the adapter's loading flag back to false whenever a dialog is dismissed, so a ticked box
 * does not outlive its dialog.
 */
package app.video.list;

import android.content.DialogInterface;

public class ResetFlagOnDismiss implements DialogInterface.OnDismissListener {

    public final PrivateVideoAdapter.SettingsHandler owner;

    public ResetFlagOnDismiss(PrivateVideoAdapter.SettingsHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.adapter.loading = false;
    }
}
