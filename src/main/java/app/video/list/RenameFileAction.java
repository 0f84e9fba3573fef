/*
 * Runs after an ad is dismissed. It opens a rename dialog for the folder that holds the chosen
 * entry, then closes the options dialog. The folder's name is split off its parent path and shown
 * in the text field. Save gets a MoveVideoListener with the handler, the field, the parent prefix,
 * the position and the new dialog, and Cancel gets a DismissListener.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ui.AdManager;
import app.video.list.VideoOptionsHandler.OptionsHolder.RenameOptionHolder;


import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;

public final class RenameFileAction implements AdManager.AdCallback {

    public final RenameOptionHolder host;
    public final int position;
    public final Dialog dialog;

    public RenameFileAction(RenameOptionHolder host, int position, Dialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissed() {
        RenameOptionHolder renameHolder = this.host;
        int itemPosition = this.position;
        Dialog optionsDialog = this.dialog;
        VideoOptionsHandler handler = renameHolder.itemHolder.adapter;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity, R.style.CustomDialog1);
            LayoutInflater inflater = LayoutInflater.from(handler.activity);
            int layout = R.layout.dialog_file_rename;
            View promptView = inflater.inflate(layout, null);


            // UI elements
            TextView txtTitle = promptView.findViewById(R.id.txtTitle);
            EditText edtName = promptView.findViewById(R.id.edtName);
            TextView txtCancel = promptView.findViewById(R.id.txtCancel);
            TextView txtSave = promptView.findViewById(R.id.txtSave);


            builder.setView(promptView);


            AlertDialog alert = builder.create();

            // getParent of the entry's data path gives its folder; for example, /sd/Movies/a.mp4
            // gives /sd/Movies.
            String dataPath = new File(handler.folders.get(itemPosition).getData()).getParent();

            // A path with no parent gives null; then no rename dialog appears, but the options
            // dialog still closes.
            if (dataPath != null) {
                // For /sd/Movies the last slash is at index 3, so lastPos is 4, oldFilePath is
                // "/sd/" and oldFileName is "Movies".
                int lastPos = dataPath.lastIndexOf('/') + 1;
                int endPos = dataPath.length();

                String oldFilePath = dataPath.substring(0, lastPos);
                String oldFileName = dataPath.substring(lastPos, endPos);
                // Prints the prefix without its trailing slash, /sd in the example. If the path
                // has no slash, lastPos - 1 is -1, substring throws, and the catch skips the
                // dialog.
                System.out.println(dataPath.substring(0, lastPos - 1));

                edtName.setText(oldFileName);


                // show dialog
                alert.show();

                // Save receives the prefix with its trailing slash and the field the new name is
                // typed into.
                txtSave.setOnClickListener(new MoveVideoListener(handler, edtName, oldFilePath, itemPosition, alert));

                txtCancel.setOnClickListener(new DismissListener(handler, alert));


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try, so the options dialog closes whether or not the rename dialog was
        // built.
        optionsDialog.dismiss();
    }
}
