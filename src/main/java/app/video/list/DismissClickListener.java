package app.video.list;

import android.view.View;

/**
 * Clicking only dismisses the dialog given to the constructor.
 */
public class DismissClickListener implements View.OnClickListener {

    public final b.b.c.i dialog;

    public DismissClickListener(VideoListAdapter2 activity, b.b.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
