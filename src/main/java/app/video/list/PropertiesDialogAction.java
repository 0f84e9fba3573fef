/*
 * After an ad closes, shows a read-only properties dialog for one video in the list adapter. The
 * video is `displayedVideos` at `itemHolder.position`, reached through the holder chain. That
 * position is read when the ad finishes, not when the menu opened, so it must still index the same
 * video then.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.ui.AdManager;
import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;

public final class PropertiesDialogAction implements AdManager.AdCallback {
    public final DeleteConfirmHolder action;

    public PropertiesDialogAction(DeleteConfirmHolder deleteConfirmHolder) {
        this.action = deleteConfirmHolder;
    }

    @Override
    public final void onAdDismissed() {
        DeleteConfirmHolder deleteConfirmHolder = this.action;
        AlertDialog.Builder onClickListener;
        // The holder chain runs `DeleteConfirmHolder` to `menuHolder` to `itemHolder` to
        // `listView`, which is the adapter holding the activity and `displayedVideos`.
        onClickListener = new AlertDialog.Builder(new ContextThemeWrapper(deleteConfirmHolder.menuHolder.itemHolder.listView.activity, R.style.MyAlertDialogStyle));
        View inflate = LayoutInflater.from(deleteConfirmHolder.menuHolder.itemHolder.listView.activity).inflate(R.layout.properties_dialog, null);
        onClickListener.setTitle("Properties");
        // The views are filled in order: display name, duration, size, the parent folder of the
        // data path, and date. For example, data "/sdcard/x/v.mp4" shows "/sdcard/x".
        TextView textView = inflate.findViewById(R.id.name);
        textView.setText(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDISPLAY_NAME());
        ((TextView) inflate.findViewById(R.id.duration)).setText(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDURATION());
        ((TextView) inflate.findViewById(R.id.fsize)).setText(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getSIZE());
        ((TextView) inflate.findViewById(R.id.location)).setText(new File(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDATA()).getParent());
        ((TextView) inflate.findViewById(R.id.date)).setText(deleteConfirmHolder.menuHolder.itemHolder.listView.displayedVideos.get(deleteConfirmHolder.menuHolder.itemHolder.position).getDATE());
        onClickListener.setView(inflate);

        // Pressing the positive button also closes the `AlertDialog`, whatever this listener does.
        final EmptyClickListener onClickListener2 = new EmptyClickListener(deleteConfirmHolder);

        onClickListener.setPositiveButton("OK", onClickListener2);
        onClickListener.show();
    }

}
