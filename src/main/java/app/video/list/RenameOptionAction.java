/*
 * Runs after the ad step from a private video's item menu, building the rename dialog around the
 * item's file and wiring Save and Cancel to it.
 */
package app.video.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;
import app.video.list.PrivateVideoAdapter.PrivateItemHolder.PrivateItemMenu.PrivateMenuHolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import core.util.io.FileUtils;

import java.io.File;

/**
 * After the ad, asks for the item's new name; the extension stays.
 */
public final class RenameOptionAction implements AdManager.AdCallback {
    public final PrivateMenuHolder holder;

    public RenameOptionAction(PrivateMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissed() {
        PrivateVideoAdapter adapter = holder.menu.item.adapter;
        // The file comes from the position stored on the item holder when it was last bound.
        File file = new File(adapter.displayedItems.get(holder.menu.item.adapterPosition).getDATA());
        String name = file.getName();
        View view = LayoutInflater.from(adapter.activity).inflate(R.layout.dialog_file_rename, null);
        EditText nameInput = view.findViewById(R.id.edtName);
        // The field starts with the name minus its extension, which Save receives separately.
        nameInput.setText(FileUtils.baseName(name));
        AlertDialog dialog = new AlertDialog.Builder(adapter.activity, R.style.CustomDialog1).setView(view).create();
        // Save gets the holder, the input, the parent folder, the old name, its extension and the
        // dialog, so it can rename the file and then dismiss the dialog.
        view.findViewById(R.id.txtSave).setOnClickListener(new RenameFileListener(holder, nameInput, file.getParent(), name, FileUtils.extension(name), dialog));
        view.findViewById(R.id.txtCancel).setOnClickListener(new DismissDialogListener(holder, dialog));
        dialog.show();
    }
}
