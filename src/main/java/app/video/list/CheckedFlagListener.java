/*
 * Copies a compound button's checked state into the loading flag of the adapter reached through
 * the given handler, so unchecking writes false.
 */
package app.video.list;

import android.widget.CompoundButton;

public class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {

    public final PrivateVideoAdapter.SettingsHandler owner;

    public CheckedFlagListener(PrivateVideoAdapter.SettingsHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.adapter.loading = isChecked;
    }
}
