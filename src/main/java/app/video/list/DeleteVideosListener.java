/*
 * Confirms deletion of a whole bucket of videos from the bucket list. If the handler's recycleBin
 * flag is set, the work goes to VideoOptionsHandler.deleteVideoAt. Otherwise every video in the
 * bucket is fetched from the database and deleted. From R on, this asks the user through a
 * MediaStore write request; below R, the rows are deleted here and the bucket is removed from the
 * list.
 */
package app.video.list;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.model.VideoFile;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteVideosListener implements DialogInterface.OnClickListener {

    public final VideoOptionsHandler.OptionsHolder.DismissHolder parentHolder;
    public final int bucketPosition;

    public DeleteVideosListener(VideoOptionsHandler.OptionsHolder.DismissHolder parentHolder, int bucketPosition) {

        this.parentHolder = parentHolder;
        this.bucketPosition = bucketPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The flag is set from a checkbox by RecycleBinToggleListener, and false is passed through
        // unchanged to deleteVideoAt.
        if(parentHolder.owner.handler.recycleBin) {
            VideoOptionsHandler.deleteVideoAt(parentHolder.owner.handler, bucketPosition , false);

        } else {

            int removePosition = bucketPosition;
            // This fetches all videos with the bucket's id; the second argument 0 is passed as is.
            List<VideoFile> vidfiles = parentHolder.owner.handler.database
                    .getAllVideo(parentHolder.owner.handler.buckets.get(bucketPosition).bid, 0);

            // From R on, the write request needs one URI per file. The URI list and the bucket
            // position are kept on the MainActivity host, and this branch leaves the bucket list
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                ((MainActivity) parentHolder.owner.handler.host).pendingDeletePosition = bucketPosition;
                ((MainActivity) parentHolder.owner.handler.host).pendingDeleteUris = new ArrayList<>();

                for (int count = 0; count < vidfiles.size(); count++) {
                    File files = new File(vidfiles.get(count).getDATA());
                    ((MainActivity) parentHolder.owner.handler.host).pendingDeleteUris.add(((MainActivity) parentHolder.owner.handler.host).getMediaUri(files));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    PendingIntent collectionPendingIntent =
                            MediaStore.createWriteRequest(((MainActivity) parentHolder.owner.handler.host).getContentResolver(), ((MainActivity) parentHolder.owner.handler.host).pendingDeleteUris);
                    // The request is launched with request code 3. If sending fails, the error is
                    // only printed and nothing is deleted.
                    try {
                        ((MainActivity) parentHolder.owner.handler.host).startIntentSenderForResult(collectionPendingIntent.getIntentSender(), 3, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                // Below R, each file's MediaStore row is deleted by its DATA path, with a second
                // delete only when the file still exists.
                for (int deletecount = 0; deletecount < vidfiles.size(); deletecount++) {
                    File files = new File(vidfiles.get(deletecount).getDATA());
                    String[] deleteProjection = {files.getAbsolutePath()};
                    String where = MediaStore.Files.FileColumns.DATA + "=?";
                    ContentResolver contentResolver = parentHolder.owner.handler.activity.getContentResolver();
                    Uri filecontentUri = MediaStore.Files.getContentUri("external");
                    contentResolver.delete(filecontentUri, where, deleteProjection);
                    if (files.exists()) {
                        contentResolver.delete(filecontentUri, where, deleteProjection);
                    }
                }
                // The bucket is removed only after all its rows are deleted, and the buckets after
                // it are marked changed. For example, removing bucket 1 of 4 leaves 3 and calls
                // notifyItemRangeChanged(1, 3).
                parentHolder.owner.handler.buckets.remove(removePosition);
                parentHolder.owner.handler.notifyItemRangeRemoved(removePosition, 1);
                int size = parentHolder.owner.handler.buckets.size();
                parentHolder.owner.handler.notifyItemRangeChanged(removePosition, size);
            }
        }
    }
}
