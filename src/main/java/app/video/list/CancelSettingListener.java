/*
 * Dismisses a dialog by cancelling it when its button is pressed; the settings handler given to
 * the constructor is not kept.
 */
package app.video.list;

import android.content.DialogInterface;

public class CancelSettingListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    public CancelSettingListener(PrivateVideoAdapter.SettingsHandler settingsHandler) {
    }
}
