package app.video.list;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertController;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Once the ad is dismissed, asks to confirm deleting the video and offers a "Move to Recycle Bin"
 * checkbox.
 */
public final class CheckboxDeleteAction implements AdManager.AdCallback {
    public final PrivateMenuHolder host;

    public CheckboxDeleteAction(PrivateMenuHolder host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        PrivateMenuHolder holder = host;
        View view = LayoutInflater.from(holder.menu.item.adapter.activity).inflate(R.layout.checkbox, null);
        b.b.c.i.a_2 builder = new b.b.c.i.a_2(new ContextThemeWrapper(holder.menu.item.adapter.activity, R.style.MyAlertDialogStyle));
        AlertController.b_2 params = builder.a;
        params.d = "Delete video from device?";
        params.f = "Video will be deleted permanently from device.";
        builder.b(view);
        // DELETE runs ConfirmDeleteListener, and CANCEL runs DismissRecycleDialogListener.
        ConfirmDeleteListener deleteListener = new ConfirmDeleteListener(holder);
        AlertController.b_2 buttonParams = builder.a;
        buttonParams.g = "DELETE";
        buttonParams.h = deleteListener;
        DismissRecycleDialogListener cancelListener = new DismissRecycleDialogListener(holder);
        buttonParams.i = "CANCEL";
        buttonParams.j = cancelListener;
        builder.c();
        DeleteDialogDismissListener dismissListener = new DeleteDialogDismissListener(holder);
        builder.a.k = dismissListener;
        // The checkbox is inside the view handed to builder.b, so its label and listener are set
        // on that same instance.
        CheckBox box = (CheckBox) view.findViewById(R.id.checkbox);
        box.setText("Move to Recycle Bin");
        box.setOnCheckedChangeListener(new RecycleCheckListener(holder));
    }
}
