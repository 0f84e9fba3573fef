/*
 * Closes the dialog it was built with whenever the clicked view is pressed. The activity argument
 * is not kept.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public class CancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelClickListener(VideoPlayerActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
