/*
 * Positive button of the lock dialog opened from a folder's menu; it hides the folder's videos
 * through VideoOptionsHandler.deleteVideoAt.
 */
package app.video.list;

import android.content.DialogInterface;
import android.widget.ProgressBar;

import app.video.list.VideoOptionsHandler.OptionsHolder.LockOptionHolder;

/**
 * LOCK in the folder's lock dialog: the folder's videos move to the private folder.
 */
public class ProgressLockListener implements DialogInterface.OnClickListener {
    public final LockOptionHolder holder;
    public final ProgressBar progressBar;
    public final int position;

    public ProgressLockListener(LockOptionHolder holder, ProgressBar progressBar, int position) {
        this.holder = holder;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // true picks the private folder and the private record list; position is the folder's row,
        // captured when its menu opened.
        VideoOptionsHandler.deleteVideoAt(holder.itemHolder.adapter, position, true);
    }
}
