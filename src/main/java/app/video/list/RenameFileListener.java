/*
 * Click handler for the rename dialog of one video. It builds the target from the folder, the
 * trimmed new name and the kept extension. On Android 11 and later the rename is handed to the
 * adapter's listener. On older versions the file is renamed directly, the change is announced to
 * the media scanner, and the activity is finished. Empty input shows a toast and leaves the dialog
 * open.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import java.io.File;

public class RenameFileListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final String extension;
    public final String oldName;
    public final String folder;
    public final EditText nameInput;
    public final PrivateMenuHolder owner;

    public RenameFileListener(PrivateMenuHolder owner, EditText nameInput, String folder, String oldName, String extension, AlertDialog dialog) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.folder = folder;
        this.oldName = oldName;
        this.extension = extension;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Whitespace-only input counts as empty and stops here.
        if(nameInput.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(owner.menu.item.adapter.activity, "Enter file name", Toast.LENGTH_LONG).show();
            return;
        }

        File source = new File(folder,oldName);
        // With folder /x, input " clip " and extension .mp4, the target is /x/clip.mp4. The
        // extension must carry its own dot, since none is added here.
        File target = new File(folder, ""+nameInput.getText().toString().trim()+""+extension);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The listener performs the rename; on this branch this class only dismisses the
            // dialog afterwards.
            owner.menu.item.adapter.listener.renameFile(source,target);
        }
        else {

            // Another file under that name is kept, and a failed rename is shown; the dialog
            // stays open.
            if (target.exists() && !target.equals(source)) {
                Toast.makeText(owner.menu.item.adapter.activity, "Already Exists", Toast.LENGTH_LONG).show();
                return;
            }
            // renameTo reports failure by returning false rather than throwing.
            boolean success= source.renameTo(target);
            Log.e("success : ", " : "+success);
            if (!success) {
                Toast.makeText(owner.menu.item.adapter.activity, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }

            Uri uriNew;
            Intent intent;

            // Scanning the new path registers the renamed file, and scanning the old path lets the
            // scanner drop its entry.
            uriNew = Uri.fromFile(target);
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriNew);
            owner.menu.item.adapter.activity.sendBroadcast(intent);


            Uri uri2 = Uri.fromFile(source);
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2);
            owner.menu.item.adapter.activity.sendBroadcast(intent);

            // The list is told to refresh, then the current activity is closed.
            owner.menu.item.adapter.notifyDataSetChanged();
            owner.menu.item.adapter.activity.finish();


        }

        // Reached on either branch only when no early return fired.
        dialog.dismiss();
    }
}
