/*
 * On click, calls PrivateVideoAdapter.moveSelectedFiles on the handler's adapter with the flag
 * true.
 */
package app.video.list;

import android.content.DialogInterface;

public class EnableSettingListener implements DialogInterface.OnClickListener {
    public final PrivateVideoAdapter.SettingsHandler holder;

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // The clicked button index is ignored, so any button wired to this listener triggers the
        // same move.
        PrivateVideoAdapter.moveSelectedFiles(this.holder.privateVideoAdapter, true);
    }

    public EnableSettingListener(PrivateVideoAdapter.SettingsHandler settingsHandler) {
        this.holder = settingsHandler;
    }
}
