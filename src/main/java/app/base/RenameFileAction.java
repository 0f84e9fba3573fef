/*
 * After an ad closes, replaces the options dialog with a rename dialog for the video now playing.
 * It finds that video's path through the player's current window index and splits the file name
 * into base name and extension. It then fills the edit box with the base name only. Save goes to
 * RenameFileListener, which gets the folder, the full old name, the extension and the new dialog.
 * Cancel goes to CancelClickListener.
 */
package app.base;

import androidx.appcompat.app.AlertDialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ui.AdManager;
import app.util.text.format.StringHelper;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import core.util.io.FileUtils;

import java.io.File;

public final class RenameFileAction implements AdManager.AdCallback {
    public final VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.RenameClickListener holder;
    public final AlertDialog dialog;

    public RenameFileAction(VideoPlayerActivity.MoreOptionsListener.OptionsDialogListener.RenameClickListener holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissed() {
        // The options dialog is dismissed first, so only the rename dialog stays on screen.
        dialog.dismiss();
        VideoPlayerActivity activity = holder.outer.outer.activity;
        // The player's window index is also used as an index into videoList, so both lists must
        // keep the same order for the right file to be picked.
        int index = activity.player.getCurrentWindowIndex();
        File file = new File(activity.videoList.get(index).getDATA());
        Log.e("file ", StringHelper.newBuilder(" : ").append(file.getAbsoluteFile().getParent()).toString());
        Log.e("file ", " : " + file.getName());
        // getAbsoluteFile lets getParent work for relative paths too. For example, "clip.mp4"
        // yields the working directory instead of null.
        String parent = file.getAbsoluteFile().getParent();
        String name = file.getName();
        // The last dot splits it: "clip.final.mp4" gives "clip.final" and ".mp4"; a name with no
        // dot has no extension.
        String baseName = FileUtils.baseName(name);
        String extension = FileUtils.extension(name);
        Log.e(StringHelper.concat("Name : ", baseName), " : " + extension);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog1);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_file_rename, null);
        TextView titleView = view.findViewById(R.id.txtTitle);
        EditText nameEdit = view.findViewById(R.id.edtName);
        TextView cancelView = view.findViewById(R.id.txtCancel);
        TextView saveView = view.findViewById(R.id.txtSave);
        builder.setView(view);
        AlertDialog renameDialog = builder.create();
        // Only the base name is shown for editing. The extension is handed to RenameFileListener
        // as a separate value.
        nameEdit.setText(baseName);
        // The listener gets the old name together with its extension, so it has both the current
        // file and the suffix to work from.
        saveView.setOnClickListener(new RenameFileListener(activity, nameEdit, parent, name, extension, renameDialog));
        cancelView.setOnClickListener(new CancelClickListener(activity, renameDialog));
        renameDialog.show();
    }
}
