/*
 * Save handler of the rename-all dialog for private videos. It walks the selected positions in key
 * order and looks each one up in the shown list. For each file it finds a free name in the file's
 * own folder, renames it on disk and asks the media scanner to index both the new path and the old
 * one. Once every file is done it refreshes the list, finishes the activity and closes the dialog;
 * an early return leaves earlier renames in place.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import core.util.io.FileUtils;

import java.io.File;

/**
 * Renames each selected video to the typed name in its own folder, keeping its extension and
 * adding suffixes to keep the names distinct.
 */
public class PrivateRenameAllListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final EditText nameInput;
    public final PrivateVideoAdapter owner;

    public PrivateRenameAllListener(PrivateVideoAdapter owner, EditText nameInput, AlertDialog dialog) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // selectedItems keys are positions in displayedItems, in ascending order, so i is the
        // file's rank within the selection, not its list position.
        for (int i = 0; i < owner.selectedItems.size(); i++) {
            int key = owner.selectedItems.keyAt(i);

            // get the object by the key.

            File fdelete = new File(owner.displayedItems.get(key).getDATA());
            Log.e("file "," : "+fdelete.getAbsoluteFile().getParent());
            Log.e("file "," : "+fdelete.getName());

            String dir = fdelete.getAbsoluteFile().getParent();
            String fileName = fdelete.getName();
            // A file name with no dot has no extension.
            String name = FileUtils.baseName(fileName);
            String extension = FileUtils.extension(fileName);

            Log.e("Name : "+name, " : "+extension);

            // Blank input shows a toast, renames nothing and keeps the dialog open.
            if(nameInput.getText().toString().trim().equalsIgnoreCase("")){
                // The text is the same on every pass, so a blank name stops on the first file,
                // before anything is renamed.
                Toast.makeText(owner.activity, "Enter file name", Toast.LENGTH_LONG).show();
                return;
            }

            // Built again from folder and name, this points at the same file as fdelete.
            File fdelete2 = new File(dir, fileName);


            File newFile;

            String typedName;

            // The first file gets the plain name and later ones get "_i": "trip", "trip_1",
            // "trip_2".
            if(i==0){
                typedName = nameInput.getText().toString().trim();
            }
            else {
                typedName = nameInput.getText().toString().trim() + "_" + i;
            }
            // While the candidate exists, i is appended and the name is tried again. For i=2:
            // "trip_2.mp4", then "trip_22.mp4", then "trip_222.mp4".
            do {
                newFile = new File(dir, typedName + extension);
                // typedName grows after each try, so for the first file the second try is "trip0"
                // plus the extension.
                typedName = typedName + i;
                Log.e("TAG", "onClick: "+typedName);
            } while (newFile.exists());


            // renameTo stays within one filesystem here, because the target is in the source's own
            // folder.
            boolean success= fdelete2.renameTo(newFile);
            Log.e("success : ", " : "+success);
            // A failed rename is shown and keeps the dialog open.
            if (!success) {
                Toast.makeText(owner.activity, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }

            Uri uriNew;
            Intent intent;

            uriNew = Uri.fromFile(newFile);
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriNew);
            owner.activity.sendBroadcast(intent);


            // The old path is scanned as well, so the index can drop it.
            Uri uri2 = Uri.fromFile(fdelete2);
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2);
            owner.activity.sendBroadcast(intent);
        }
        // Reached only when no file failed; the list is rebound before the activity closes.
        owner.notifyDataSetChanged();
        owner.activity.finish();
        dialog.dismiss();

    }
}
