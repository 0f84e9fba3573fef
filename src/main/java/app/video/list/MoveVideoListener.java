/*
 * Click handler for a folder-rename dialog. It moves every video of the bucket at position into a
 * folder named by the prefix plus the typed name, then updates the MediaStore and reloads the main
 * screen's folders. After each move, the old path's MediaStore row is deleted and media scans are
 * broadcast for both the old and the new path. An empty name, an existing target folder or a
 * failed move stops with a toast.
 */
package app.video.list;

import androidx.appcompat.app.AlertDialog;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.base.RefreshRunnable;
import app.model.VideoFile;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

import java.io.File;
import java.util.List;

public class MoveVideoListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int position;
    public final String prefix;
    public final EditText nameField;
    public final VideoOptionsHandler adapter;

    public MoveVideoListener(VideoOptionsHandler adapter, EditText nameField, String prefix, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.nameField = nameField;
        this.prefix = prefix;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Whitespace-only input counts as empty, so "  " shows the toast.
        if(nameField.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(adapter.context, "Enter file name", Toast.LENGTH_LONG).show();
            return;
        }

        // The untrimmed text is used here, so an input of "Trip " keeps its trailing space in the
        // folder name.
        String folderPath = prefix+nameField.getText().toString();

        // The videos are looked up from the adapter's store by the bucket id of the row at
        // position.
        List<VideoFile> videos = adapter.store.getAllVideo(adapter.buckets.get(position).bid, 0);
        for(int i=0; i<videos.size(); i++){
            File from = new File(videos.get(i).getDATA());
            // folderPath is the renamed folder beside the old one: with prefix "/sdcard/DCIM/",
            // "/sdcard/DCIM/Old/x.mp4" moves to "/sdcard/DCIM/" plus the new name plus "/x.mp4".
            File to = new File(folderPath);
            // Checked only for the first video. Later videos find the folder made by mkdirs on the
            // first pass and go on, and an empty bucket skips the loop entirely.
            if(i==0 && to.exists()){
                Toast.makeText(adapter.context, "Already Exists" ,Toast.LENGTH_LONG).show();
                return;
            }
            to.mkdirs();
            File newFile = new File(to, from.getName());
            // A video that fails to move keeps its row; the dialog stays open.
            if (!from.renameTo(newFile)) {
                Toast.makeText(adapter.context, "something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            String[] whereArgs = new String[]{from.getAbsolutePath()};
            ContentResolver cr = adapter.context.getContentResolver();
            // Removes the row for the old path so the video is not listed where it no longer is.
            cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", whereArgs);

            Intent intent;
            Uri uri2;
            // Scanning the old path lets the media scanner drop it, and scanning the new path
            // below registers the moved file.
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            uri2 = Uri.fromFile(from);
            intent.setData(uri2);
            adapter.context.sendBroadcast(intent);

            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            uri2 = Uri.fromFile(newFile);
            intent2.setData(uri2);
            adapter.context.sendBroadcast(intent2);
        }
        // Reached only when every video moved, so the refresh and dismiss follow a full move.
        adapter.notifyDataSetChanged();

        dialog.dismiss();

        // adapter.activity must be a MainActivity; its folder list is emptied and the refresh
        // spinner shown before the reload.
        MainActivity mainActivity = (MainActivity) adapter.activity;
        mainActivity.folders.clear();
        mainActivity.swipeRefresh.setRefreshing(true);
        Handler handler = new Handler();
        // RefreshRunnable runs 500 ms later on the looper of the thread that created this Handler.
        handler.postDelayed(new RefreshRunnable(mainActivity), 500);


    }
}
