/*
 * Handles the confirm button of a rename dialog for one file in a fixed directory. The trimmed
 * input plus the kept extension names the target, and the file is renamed on disk. Both paths then
 * go to the media scanner and the dialog closes. After that an icon ad runs with a
 * `FinishActivityAction` built from this listener. Blank input, a taken name or a failed rename
 * each show a toast and leave the dialog open.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.ui.AdManager;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.File;

public class RenameFileListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;
    public final String directory, oldName, extension;
    public final EditText nameInput;
    public final AlertDialog dialog;

    /**
     * `oName` is the full current name inside `dir`. `ext` is appended verbatim, so input "clip"
     * with ext ".mp4" targets "clip.mp4".
     */
    public RenameFileListener(VideoPlayerActivity activity, EditText nameInput, String dir, String oName, String ext, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        directory = dir;
        oldName = oName;
        extension = ext;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Input made only of whitespace counts as empty, because it is trimmed before the check.
        if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activity, "Enter file name", Toast.LENGTH_LONG).show();
        } else {
            File from = new File(directory, oldName);
            File to = new File(directory, nameInput.getText().toString().trim() + extension);
            // Another file under that name is kept: the dialog stays open.
            if (to.exists() && !to.equals(from)) {
                Toast.makeText(activity, "Already Exists", Toast.LENGTH_LONG).show();
                return;
            }
            // `renameTo` signals failure by returning false rather than throwing.
            boolean success = from.renameTo(to);
            Log.e("success : ", " : " + success);
            if (!success) {
                Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both paths are scanned, so the media store can add the new name and drop the old
            // one.
            Uri contentUri = Uri.fromFile(to);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            activity.sendBroadcast(mediaScanIntent);
            Uri contentUri2 = Uri.fromFile(from);
            Intent mediaScanIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri2);
            activity.sendBroadcast(mediaScanIntent2);
            dialog.dismiss();

            // This is reached only after a successful rename and both scans.
            AdManager.controller.showIconAd(activity, new FinishActivityAction(this));
        }
    }

}
