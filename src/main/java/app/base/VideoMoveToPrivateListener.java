/*
 * Moves the video at the given position into the app's private folder after the user confirms,
 * then closes the player. It appends the video's original folder and display name to a JSON list
 * stored in SettingsStore and removes the file's row from the external MediaStore files table.
 */
package app.base;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.model.LockedVideoItem;
import app.prefs.SettingsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoMoveToPrivateListener implements DialogInterface.OnClickListener {

    public final VideoPlayerActivity activity;
    public final int position;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An empty stored string stands for no list, so parsing is skipped and a new list is
        // started.
        String videoList = SettingsStore.getInstance(activity).getPrivateList();

        List<LockedVideoItem> videoPlayList = new ArrayList<>();

        if (!videoList.equalsIgnoreCase("")) {

            Type type = new TypeToken<ArrayList<LockedVideoItem>>() {}.getType();
            videoPlayList = new Gson().fromJson(videoList, type);
        }
        // The destination is the app-specific external directory named by private_folder_name.
        File destFile = new File(String.valueOf(activity.getExternalFilesDir(activity.getResources().getString(R.string.private_folder_name))));
        File file = new File(activity.videoList.get(position).getDATA());
        Gson gson = new Gson();
        // Remember where the video came from so it can be moved back out of the private folder
        videoPlayList.add(new LockedVideoItem(file.getParent(), activity.videoList.get(position).getDISPLAY_NAME()));

        // A failed move leaves the list, the media row and the player as they were.
        try {
            activity.moveFile(file, destFile);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        SettingsStore.getInstance(activity).setPrivateList(gson.toJson(videoPlayList).toString());

        // The row is matched on _data against the path the file had before the move.
        String[] where = new String[] {file.getAbsolutePath()};
        ContentResolver contentResolver = activity.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");


        contentResolver.delete(filesUri,"_data=?",where);

        // If the file is still found at its old path, the delete is sent once more.
        if (file.exists()) {
            contentResolver.delete(filesUri,"_data=?",where);
        }
        // finish() is reached only after a successful move.
        activity.finish();
    }

    public VideoMoveToPrivateListener(VideoPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

}
