package app.video.list;

import android.view.View;

/**
 * Only dismisses the given dialog; the adapter argument is not kept.
 */
public class DismissListener implements View.OnClickListener {

    public final b.b.c.i dialog;

    public DismissListener(VideoOptionsHandler adapter, b.b.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
