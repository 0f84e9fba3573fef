package app.base;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

/**
 * Clicking only dismisses the dialog passed in at construction, nothing else.
 */
public class CancelClickListener implements View.OnClickListener {

    public final b.b.c.i dialog;

    public CancelClickListener(VideoPlayerActivity activity, b.b.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
