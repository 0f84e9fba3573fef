/*
 * After an ad closes, dismisses the options dialog and shows a properties dialog for the current
 * video. It fills name, duration, size, path and date from the video's videoList entry into the
 * properties_player layout, and adds an OK button.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

public final class ShowPropertiesAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.PropertiesClickListener holder;
    public final AlertDialog dialog;

    public ShowPropertiesAction(VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.PropertiesClickListener holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissed() {
        dialog.dismiss();
        VideoPlayerActivity activity = holder.outer.outer.activity;
        // Duration, size, path and date use the player's current window index, but the name uses
        // activity.playIndex. The dialog is consistent only while both point at the same entry.
        int index = activity.player.getCurrentWindowIndex();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog1);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A title of two spaces still creates the dialog's title area, but shows no visible text
        // in it.
        builder.setTitle("  ");
        View view = inflater.inflate(R.layout.properties_player, null);
        ((TextView) view.findViewById(R.id.name)).setText(activity.videoList.get(activity.playIndex).getDISPLAY_NAME());
        ((TextView) view.findViewById(R.id.duration)).setText(activity.videoList.get(index).getDURATION());
        ((TextView) view.findViewById(R.id.fsize)).setText(activity.videoList.get(index).getSIZE());
        ((TextView) view.findViewById(R.id.location)).setText(activity.videoList.get(index).getDATA());
        ((TextView) view.findViewById(R.id.date)).setText(activity.videoList.get(index).getDATE());
        builder.setView(view);
        // The OK button uses NoOpDialogListener, and AlertDialog closes itself on a button press.
        NoOpDialogListener okListener = new NoOpDialogListener(activity);
        builder.setPositiveButton("OK", okListener);
        builder.show();
    }
}
