package app.video.list;

import android.view.View;

/**
 * Only dismisses the given dialog; the owner argument is not kept.
 */
public class DismissButtonListener implements View.OnClickListener {

    public final b.b.c.i dialog;

    public DismissButtonListener(VideoAdapter owner, b.b.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
