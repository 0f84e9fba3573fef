/*
 * Renames every selected video in the adapter from one typed base name. Each file keeps its own
 * folder and extension, and names are kept unique by suffixes. Each rename is sent to the media
 * scanner. When all succeed, the adapter refreshes, its activity finishes and the dialog closes.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import core.util.io.FileUtils;

import java.io.File;

public class RenameAllListener implements View.OnClickListener {

    public final PrivateVideoAdapter activity;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public RenameAllListener(PrivateVideoAdapter activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // `keyAt(f)` gives the f-th selected position in `displayedItems`, so `f` counts
        // selections, not list positions.
        for (int f = 0; f < activity.selectedItems.size(); f++) {

            File original = new File(activity.displayedItems.get(activity.selectedItems.keyAt(f)).getDATA());
            Log.e("file ", "" + " : " + original.getAbsoluteFile().getParent());

            Log.e("file ", "" + " : " + original.getName());
            String path = original.getAbsoluteFile().getParent();
            String file = original.getName();
            // "a.b.mp4" splits into "a.b" and ".mp4"; a name with no dot has no extension.
            String name = FileUtils.baseName(file);
            // The extension is kept so each video keeps its own type when renamed.
            String ext = FileUtils.extension(file);
            Log.e("Name : " + name, " : " + ext);
            // Blank input shows a toast, renames nothing and keeps the dialog open.
            if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
                // The input is checked in each round, but it cannot change between rounds, so a
                // blank name always stops in the first round before anything is renamed.
                Toast.makeText(activity.activity, "Enter file name", Toast.LENGTH_LONG).show();
                return;
            } else {
                File from = new File(path, file);
                String newName;

                if (f == 0) {
                    newName = nameInput.getText().toString().trim();
                } else {
                    // The first selection gets the plain name, later ones "_f". With input "trip",
                    // the first three are "trip", "trip_1" and "trip_2".
                    newName = nameInput.getText().toString().trim() + "_" + f;
                }

                File to;
                // append the index until the target name is free
                do {
                    // The file itself counts as taken. With f 0, renaming "trip.mp4" to "trip"
                    // tries "trip.mp4" and then lands on "trip0.mp4". With f 1 and "trip_1.mp4"
                    // taken, the next try is "trip_11.mp4".
                    to = new File(path, newName + ext);
                    newName = newName + f;
                }
                while (to.exists());

                // A failed rename is shown and keeps the dialog open.
                if (!from.renameTo(to)) {
                    Toast.makeText(activity.activity, "something went wrong", Toast.LENGTH_SHORT).show();
                    // Renames done in earlier rounds stay in place, and the adapter is not
                    // refreshed.
                    return;
                }
                // Scanning both paths lets the media store add the new name and drop the old one.
                // The null MIME types and callback leave type detection to the scanner and report
                // nothing back.
                MediaScannerConnection.scanFile(activity.activity,
                        new String[]{to.toString(), from.toString()}, null, null);
            }
        }
        // Reached only when every selected file was renamed.
        activity.notifyDataSetChanged();
        activity.activity.finish();
        dialog.dismiss();
    }

}
