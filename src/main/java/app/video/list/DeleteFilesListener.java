/*
 * Confirm handler for deleting the private list's selected rows. When the adapter's loading flag
 * is set, the selection goes to moveSelectedFiles with false. Otherwise the files behind the
 * selected rows are removed: on Android 11 and later the adapter's listener does it, and on older
 * versions the MediaStore does it directly. On both versions the list is then refreshed and action
 * mode is finished.
 */
package app.video.list;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class DeleteFilesListener implements DialogInterface.OnClickListener {

    public final PrivateVideoAdapter.SettingsHandler owner;

    public DeleteFilesListener(PrivateVideoAdapter.SettingsHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrivateVideoAdapter adapter = owner.adapter;
        if (adapter.loading) {
            PrivateVideoAdapter.moveSelectedFiles(adapter, false);
        }
        else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    // Each selected key is used as an index into displayedItems to reach the
                    // video's file path.
                    int key = adapter.selectedItems.keyAt(i);
                    File selectedFile = new File(adapter.displayedItems.get(key).getDATA());
                    files.add(selectedFile);
                }
                // The deletion is handed over as one list, so two selected rows give a list of two
                // File objects.
                adapter.listener.deleteFiles(files);
            }
            else {

                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    int key = adapter.selectedItems.keyAt(i);
                    // get the object by the key.
                    File selectedFile = new File(adapter.displayedItems.get(key).getDATA());
                    String[] ar = new String[]{selectedFile.getAbsolutePath()};
                    ContentResolver cr = adapter.activity.getContentResolver();
                    Uri filesUri = MediaStore.Files.getContentUri("external");
                    // Deletes the external-files MediaStore row whose DATA column equals the
                    // absolute path.
                    cr.delete(filesUri, MediaStore.Audio.Media.DATA + "=?", ar);

                    // If the file is still on disk after the first delete, the same delete is
                    // issued once more.
                    if (selectedFile.exists()) {
                        cr.delete(filesUri, MediaStore.Audio.Media.DATA + "=?", ar);
                    }
                }


                // Walks from items.size() down to 0 so that removals never shift indices that are
                // still to be checked. For example, with 3 items and keys 0 and 2 selected, index
                // 2 is removed first, then index 0.
                for (int i = adapter.items.size(); i > -1; i--) {
                    if (adapter.selectedItems.get(i)) {
                        adapter.items.remove(i);
                    }
                }
            }

            // Runs after either SDK branch, so the list redraws and selection mode closes even
            // when deletion was handed to the listener.
            adapter.notifyDataSetChanged();

            adapter.actionMode.finish();
        }
    }


}
