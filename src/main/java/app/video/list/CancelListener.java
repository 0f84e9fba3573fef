/*
 * Button listener that only cancels the dialog it is attached to; the handler given to the
 * constructor is not kept.
 */
package app.video.list;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {

    public CancelListener(PrivateVideoAdapter.SettingsHandler handler) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
