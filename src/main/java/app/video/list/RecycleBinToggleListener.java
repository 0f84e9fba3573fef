/*
 * Copies a checkbox's state into the handler's recycleBin flag. DeleteVideosListener reads that
 * flag to choose between the recycle-bin path and deletion.
 */
package app.video.list;

import android.widget.CompoundButton;

public class RecycleBinToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoOptionsHandler.OptionsHolder.DismissHolder holder;

    public RecycleBinToggleListener(VideoOptionsHandler.OptionsHolder.DismissHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.owner.handler.recycleBin = isChecked;
    }
}
