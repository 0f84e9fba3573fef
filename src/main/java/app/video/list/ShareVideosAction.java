/*
 * Runs after an ad is dismissed. It shares every video in the chosen folder through the system
 * chooser and then closes the options dialog. The videos are read from the local database by the
 * folder's bid, turned into content URIs, and sent together in one multiple-send intent.
 */
package app.video.list;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.ads.ui.AdManager;
import app.video.list.VideoOptionsHandler.OptionsHolder.ShareOptionHolder;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareVideosAction implements AdManager.AdCallback {

    public final ShareOptionHolder host;
    public final int position;

    public final Dialog dialog;

    public ShareVideosAction(ShareOptionHolder host, int position, Dialog dialog) {
        this.host = host;
        this.position = position;

        this.dialog = dialog;

    }

    @Override
    public final void onAdDismissed() {
        ShareOptionHolder shareHolder = this.host;
        int itemPosition = this.position;
        Dialog optionsDialog = this.dialog;
        VideoOptionsHandler handler = shareHolder.itemHolder.adapter;


        ArrayList<Uri> list = new ArrayList<>();

        VideoDatabase database = new VideoDatabase(handler.activity);

        List<VideoFile> videoFiles;

        // An empty result still builds and launches the share intent, with an empty stream list.
        videoFiles = database.getAllVideo(handler.folders.get(itemPosition).bid, 0);

        for (int i = 0; i < videoFiles.size(); i++) {
            // Each path becomes a FileProvider URI under the authority package name plus
            // ".provider". If no provider with that authority covers the path, getUriForFile
            // throws IllegalArgumentException, and this loop is outside the try.
            list.add(FileProvider.getUriForFile(handler.activity, handler.activity.getPackageName() + ".provider",
                    new File(videoFiles.get(i).getDATA())));
        }

        try {

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_SUBJECT, "video files.");
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            // FLAG_GRANT_READ_URI_PERMISSION, added below, lets the receiving app open these URIs.
            intent.putExtra(Intent.EXTRA_STREAM, list);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            handler.activity.startActivity(Intent.createChooser(intent, null));


        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Placed after the try, so the options dialog closes even if starting the chooser fails.
        optionsDialog.dismiss();
    }
}
