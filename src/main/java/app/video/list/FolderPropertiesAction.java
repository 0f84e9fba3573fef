/*
 * After an ad closes, shows a read-only properties dialog for the folder at the given position. It
 * then dismisses the options dialog it came from. Values are read from `adapter.folders`, so the
 * position must still be in range when the ad finishes; otherwise `get` throws.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.ui.AdManager;
import app.video.list.VideoOptionsHandler.OptionsHolder.FolderHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;

public final class FolderPropertiesAction implements AdManager.AdCallback {
    public final FolderHolder action;
    public final int position;
    public final Dialog dialog;

    /**
     * `i` indexes `folderHolder.parent.adapter.folders`; `dialog2` is the dialog dismissed at the
     * end.
     */
    public FolderPropertiesAction(FolderHolder folderHolder, int i, Dialog dialog2) {
        this.action = folderHolder;
        this.position = i;
        this.dialog = dialog2;
    }

    @Override
    public final void onAdDismissed() {
        FolderHolder folderHolder = this.action;
        int i = this.position;
        Dialog dialog2 = this.dialog;
        AlertDialog.Builder onClickListener;
        onClickListener = new AlertDialog.Builder(new ContextThemeWrapper(folderHolder.parent.adapter.activity, R.style.MyAlertDialogStyle));
        View inflate = LayoutInflater.from(folderHolder.parent.adapter.activity).inflate(R.layout.properties_dialog_folder, null);
        // The layout ids are filled as: name from bucket, duration from size, fsize from count,
        // location from the parent of the data path, date from date. For example, data
        // "/storage/Movies/a.mp4" shows "/storage/Movies".
        onClickListener.setTitle("Properties");
        ((TextView) inflate.findViewById(R.id.name)).setText(folderHolder.parent.adapter.folders.get(i).getBucket());
        ((TextView) inflate.findViewById(R.id.duration)).setText(folderHolder.parent.adapter.folders.get(i).getSize());
        ((TextView) inflate.findViewById(R.id.fsize)).setText(folderHolder.parent.adapter.folders.get(i).getCount());
        ((TextView) inflate.findViewById(R.id.location)).setText(new File(folderHolder.parent.adapter.folders.get(i).getData()).getParent());
        ((TextView) inflate.findViewById(R.id.date)).setText(folderHolder.parent.adapter.folders.get(i).getDate());
        onClickListener.setView(inflate);
        DialogInterface.OnClickListener onClickListener2 = null;

        // With a null listener, OK only closes the dialog.
        onClickListener.setPositiveButton("OK", onClickListener2);
        onClickListener.show();
        // The options dialog closes only after the properties dialog is shown.
        dialog2.dismiss();
    }

}
