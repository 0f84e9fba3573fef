/*
 * Adapter for the home screen's folder rows, bound from a list that MainActivity shares with it.
 * Each row's menu button opens OptionsHolder, a dialog whose choices go through the ad step into
 * action classes that receive the folder position and the dialog. deleteVideoAt is the shared step
 * that moves a whole folder's videos out of the public library, either into the private folder or
 * into the recycle bin. It also keeps JSON records of where those videos came from in settings.
 */
package app.video.list;

import android.app.Activity;
import android.app.Dialog;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.media.video.player.common.data.VideoDatabase;
import app.model.LockedVideoItem;
import app.model.VideoFile;
import app.model.VideoFolder;
import app.prefs.SettingsStore;
import core.util.io.FileUtils;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's folder list: each folder with its name and video count. A tap opens the
 * folder's videos; its menu renames, shares, locks, shows or deletes them.
 */
public class VideoOptionsHandler extends RecyclerView.Adapter<VideoOptionsHandler.ItemHolder> {

    /**
     * activity, host and context are one Activity, and folders and buckets are one list, so
     * removing a bucket removes the row.
     */
    public final Activity activity;
    public final Activity host;
    public final Activity context;
    public final List<VideoFolder> folders;
    public final List<VideoFolder> buckets;
    /**
     * database and store are one VideoDatabase, used to list a folder's videos by bucket id.
     */
    public final VideoDatabase database;
    public final VideoDatabase store;
    public boolean recycleBin;
    public boolean menuShowing;

    public VideoOptionsHandler(Activity activity, List<VideoFolder> folders) {
        this.activity = activity;
        this.host = activity;
        this.context = activity;
        this.folders = folders;
        this.buckets = folders;
        this.database = new VideoDatabase(activity);
        this.store = database;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(this, LayoutInflater.from(activity).inflate(R.layout.folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        VideoFolder folder = folders.get(position);
        holder.position = position;
        holder.name.setText(folder.getBucket());
        holder.count.setText(activity.getString(R.string.video_count, folder.getCount()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Moves the videos of the folder at position to the private folder (toHide) or to the
     * recycle bin, records where each came from, and drops the folder from the list.
     */
    public static void deleteVideoAt(VideoOptionsHandler handler, int position, boolean toHide) {
        SettingsStore settings = SettingsStore.getInstance(handler.activity);
        // Each destination keeps its own JSON list; an empty string means no records yet, so a new
        // list is started.
        String saved = toHide ? settings.getPrivateVideos() : settings.getRecycledVideos();
        List<LockedVideoItem> records = saved.isEmpty() ? new ArrayList<>()
                : new Gson().fromJson(saved, new TypeToken<ArrayList<LockedVideoItem>>() {}.getType());
        // The target is a subfolder of the app's external files directory, named by the private or
        // the recycler string resource.
        File dir = handler.activity.getExternalFilesDir(handler.activity.getString(toHide ? R.string.private_folder_name : R.string.recycler_folder_name));
        // A video that fails to move keeps its row, gets no record, and keeps the folder listed.
        boolean failed = false;
        // Videos are fetched by the bucket id of the folder at position, so that row must still
        // hold the intended folder.
        for (VideoFile video : handler.database.getAllVideo(handler.buckets.get(position).bid, 0)) {
            File file = new File(video.getDATA());
            try {
                FileUtils.moveFile(handler.activity, file, dir);
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
                continue;
            }
            // A record is added only after its move succeeds, holding the file's original folder
            // and display name.
            records.add(new LockedVideoItem(file.getParent(), video.getDISPLAY_NAME()));
            // The library row is deleted by its path, so the file stops appearing in MediaStore
            // queries.
            handler.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
        // The whole list, old records plus new ones, is written back even when some moves failed.
        if (toHide) {
            settings.setPrivateVideos(new Gson().toJson(records));
        } else {
            settings.setRecycledVideos(new Gson().toJson(records));
        }
        // For example, a folder of three videos whose second video fails to move gets two records
        // and two deleted rows, and stays listed at position.
        if (!failed) {
            handler.buckets.remove(position);
        }
        handler.notifyDataSetChanged();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final VideoOptionsHandler handler;
        public final TextView name;
        public final TextView count;
        /**
         * Set on every bind and read by the menu lambda when the button is pressed.
         */
        public int position;

        public ItemHolder(VideoOptionsHandler handler, View view) {
            super(view);
            this.handler = handler;
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            view.setOnClickListener(new ItemClickListener(this));
            // The lambda reads position at press time, so the menu targets the row this view is
            // bound to at that moment.
            view.findViewById(R.id.extra).setOnClickListener(v -> new OptionsHolder(handler, position).show());
        }

        public static class ItemClickListener implements View.OnClickListener {
            public final ItemHolder itemHolder;

            public ItemClickListener(ItemHolder itemHolder) {
                this.itemHolder = itemHolder;
            }

            @Override
            public void onClick(View view) {
                // A tap opens the folder's videos through VideoListLauncher after the ad step.
                AdManager.controller.showIconAd((AppCompatActivity) itemHolder.handler.activity, new VideoListLauncher(this));
            }
        }
    }

    /**
     * A folder's menu, shown as a dialog; each choice runs after the ad step.
     */
    public static class OptionsHolder {
        /**
         * adapter and handler are the same object; position is fixed when the menu opens.
         */
        public final VideoOptionsHandler adapter;
        public final VideoOptionsHandler handler;
        public final int position;

        public OptionsHolder(VideoOptionsHandler adapter, int position) {
            this.adapter = adapter;
            this.handler = adapter;
            this.position = position;
        }

        void show() {
            // Each option receives this dialog, so its action can close it, along with the row
            // position captured when the menu opened.
            Dialog dialog = new Dialog(adapter.activity);
            dialog.setContentView(R.layout.folder_options);
            AppCompatActivity activity = (AppCompatActivity) adapter.activity;
            dialog.findViewById(R.id.option_rename).setOnClickListener(v ->
                    AdManager.controller.showIconAd(activity, new RenameFileAction(new RenameOptionHolder(this), position, dialog)));
            dialog.findViewById(R.id.option_share).setOnClickListener(v ->
                    AdManager.controller.showIconAd(activity, new ShareVideosAction(new ShareOptionHolder(this), position, dialog)));
            dialog.findViewById(R.id.option_lock).setOnClickListener(v ->
                    AdManager.controller.showIconAd(activity, new ShowLockDialogAction(new LockOptionHolder(this), position, dialog)));
            dialog.findViewById(R.id.option_properties).setOnClickListener(v ->
                    AdManager.controller.showIconAd(activity, new FolderPropertiesAction(new FolderHolder(this), position, dialog)));
            // Only delete sets menuShowing before its ad step.
            dialog.findViewById(R.id.option_delete).setOnClickListener(v -> {
                adapter.menuShowing = true;
                AdManager.controller.showIconAd(activity, new DeleteDialogAction(new DismissHolder(this), position, dialog));
            });
            dialog.show();
        }

        /**
         * parent, owner and itemHolder all hold the same OptionsHolder; each option wraps the
         * OptionsHolder in the holder type its action takes.
         */
        public static class DismissHolder {
            public final OptionsHolder parent;
            public final OptionsHolder owner;
            public final OptionsHolder itemHolder;

            public DismissHolder(OptionsHolder parent) {
                this.parent = parent;
                this.owner = parent;
                this.itemHolder = parent;
            }
        }

        public static class FolderHolder {
            public final OptionsHolder parent;

            public FolderHolder(OptionsHolder parent) {
                this.parent = parent;
            }
        }

        public static class RenameOptionHolder {
            public final OptionsHolder itemHolder;

            public RenameOptionHolder(OptionsHolder itemHolder) {
                this.itemHolder = itemHolder;
            }
        }

        public static class ShareOptionHolder {
            public final OptionsHolder itemHolder;

            public ShareOptionHolder(OptionsHolder itemHolder) {
                this.itemHolder = itemHolder;
            }
        }

        public static class LockOptionHolder {
            public final OptionsHolder itemHolder;

            public LockOptionHolder(OptionsHolder itemHolder) {
                this.itemHolder = itemHolder;
            }
        }
    }
}
