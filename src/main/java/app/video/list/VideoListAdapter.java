/*
 * Adapter for a list of videos, shown either as rows or as half-width tiles. items holds the full
 * list and displayedVideos holds what the name filter lets through; binding, taps, selection and
 * menus all index displayedVideos. A long press, or a tap during selection, calls toggle, which
 * starts the action mode on first use. ActionHandler runs the batch actions and clears all
 * selection state when the mode ends. Most actions wait for the ad step and then run in callback
 * classes that hold this adapter.
 */
package app.video.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import core.util.io.FileUtils;

import com.bumptech.glide.Glide;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The private videos, as a list or a grid. A tap plays a video, a long press starts selecting
 * (unlock, delete, play), and each item's menu restores, shows, deletes or shares it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ItemViewHolder> {

    /**
     * context and activity are the same Activity; the code casts it to AppCompatActivity for the
     * action mode and the ad step.
     */
    public final Activity context;
    public final Activity activity;
    public final List<VideoFile> items;
    /**
     * Starts as the same list object as items; the filter swaps it for a new list, or back to
     * items.
     */
    public List<VideoFile> displayedVideos;
    /**
     * Keys are positions in displayedVideos, and an entry exists only while it is selected, so
     * size() is the selected count. selectedItems is the same array.
     */
    public final SparseBooleanArray selection = new SparseBooleanArray();
    public final SparseBooleanArray selectedItems = selection;
    public final ActionHandler actionModeCallback = new ActionHandler(this);
    public ActionMode actionMode;
    /**
     * True from the first toggle until the action mode is destroyed; binds use it to swap the menu
     * button for the checkbox.
     */
    public boolean selectionMode;
    private final int screenWidth;
    private final boolean listView;

    public VideoListAdapter(Activity activity, List<VideoFile> videos, int screenWidth, boolean listView) {
        this.context = activity;
        this.activity = activity;
        this.items = videos;
        this.displayedVideos = videos;
        this.screenWidth = screenWidth;
        this.listView = listView;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(listView ? R.layout.video_list : R.layout.video_tile, parent, false);
        if (!listView) {
            // Tiles get a 16:9 thumbnail at half the screen width: for screenWidth 1080,
            // 1080/2*9/16 gives 303 pixels with integer division.
            view.findViewById(R.id.thumb).getLayoutParams().height = screenWidth / 2 * 9 / 16;
        }
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        VideoFile video = displayedVideos.get(position);
        // Both fields are refreshed on every bind, and click handlers read them at click time, so
        // they follow the view as it is recycled.
        holder.position = holder.adapterPosition = position;
        File file = new File(video.getDATA());
        // Duration, size and date are filled from the file on the first bind and stored on the
        // VideoFile, so later binds skip the disk reads.
        if (video.getDURATION() == null) {
            video.setDURATION(VideoDatabase.formatDuration(FileUtils.duration(file)));
            video.setSIZE(VideoDatabase.formatSize(file.length()));
            video.setDATE(VideoDatabase.formatDate(file.lastModified()));
        }
        holder.nameView.setText(video.getDISPLAY_NAME());
        holder.durationView.setText(video.getDURATION());
        // findViewById returns null when the inflated layout has no size view, and then neither
        // size nor date is set.
        if (holder.sizeView != null) {
            holder.sizeView.setText(String.format("Size: %s", video.getSIZE()));
            holder.dateView.setText(String.format("Modified: %s", video.getDATE()));
        }
        Glide.with(context).load(video.getDATA()).into(holder.thumbView);
        holder.menuButton.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
        // Unselected positions read false from the sparse array.
        holder.checkBox.setChecked(selection.get(position));
        holder.itemView.setSelected(selection.get(position));
        // The new badge shows until the display name is marked as played, which the play action
        // does.
        holder.newBadge.setVisibility(SettingsStore.getInstance(context).isVideoPlayed(video.getDISPLAY_NAME()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return displayedVideos.size();
    }

    /**
     * Selects or unselects an item; selecting starts the selection mode.
     */
    public void toggle(int position) {
        // The first toggle starts the action mode; onDestroyActionMode later sets actionMode back
        // to null, so the next toggle starts a fresh mode.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
            selectionMode = true;
        }
        if (selection.get(position)) {
            selection.delete(position);
        } else {
            selection.put(position, true);
        }
        // For example, toggling position 3 with nothing selected starts the mode, stores 3 and
        // shows "1 selected"; toggling 3 again removes it and shows "0 selected" without ending
        // the mode.
        actionMode.setTitle(String.format("%d selected", selection.size()));
        // A full refresh is needed because entering selection mode changes the menu button and the
        // checkbox of every row.
        notifyDataSetChanged();
    }

    public void moveFile(File file, File dir) throws IOException {
        FileUtils.moveFile(context, file, dir);
    }

    /**
     * Filters the shown videos by name.
     */
    public class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // Matching is a case-insensitive substring test on the display name, run over the full
            // list rather than the already filtered one.
            List<VideoFile> found = new ArrayList<>();
            for (VideoFile video : items) {
                if (video.getDISPLAY_NAME().toLowerCase().contains(query.toString().toLowerCase())) {
                    found.add(video);
                }
            }
            FilterResults results = new FilterResults();
            // An empty query restores the items list itself instead of a copy.
            results.values = query.length() == 0 ? items : found;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            // Selection keys are not remapped here, so they keep pointing at positions in the new
            // list.
            displayedVideos = (List<VideoFile>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * The selection mode's menu: unlock, play and delete the selected videos.
     */
    public static class ActionHandler implements ActionMode.Callback {
        public final VideoListAdapter videoListAdapter;

        public ActionHandler(VideoListAdapter videoListAdapter) {
            this.videoListAdapter = videoListAdapter;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.hcontext_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false: the menu is not changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            AppCompatActivity activity = (AppCompatActivity) videoListAdapter.context;
            int id = item.getItemId();
            if (id == R.id.play) {
                List<VideoFile> videos = new ArrayList<>();
                // Keys come out in ascending order, so the videos play in list order, not in the
                // order they were tapped.
                for (int i = 0; i < videoListAdapter.selection.size(); i++) {
                    videos.add(videoListAdapter.displayedVideos.get(videoListAdapter.selection.keyAt(i)));
                }
                AdManager.controller.showIconAd(activity, new PlayLockedVideosAction(videoListAdapter, videos));
            } else if (id == R.id.hide_videos) {
                AdManager.controller.showIconAd(activity, new UnlockVideosAction(this));
            } else if (id == R.id.delete) {
                AdManager.controller.showIconAd(activity, new DeleteVideosAction(this));
            }
            // The mode stays open here; returning true only marks the click as handled.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting all three fields returns the adapter to plain mode, and the refresh hides
            // the checkboxes again.
            videoListAdapter.selection.clear();
            videoListAdapter.selectionMode = false;
            videoListAdapter.actionMode = null;
            videoListAdapter.notifyDataSetChanged();
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final VideoListAdapter adapter;
        public final VideoListAdapter listView;
        public int position;
        public int adapterPosition;
        public final ImageView thumbView;
        public final View menuButton;
        public final TextView nameView, durationView, sizeView, dateView, newBadge;
        public final CheckBox checkBox;

        public ItemViewHolder(VideoListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.listView = adapter;
            thumbView = view.findViewById(R.id.thumb);
            menuButton = view.findViewById(R.id.extra);
            nameView = view.findViewById(R.id.name);
            durationView = view.findViewById(R.id.duration);
            sizeView = view.findViewById(R.id.size);
            dateView = view.findViewById(R.id.date);
            newBadge = view.findViewById(R.id.txtNew);
            checkBox = view.findViewById(R.id.delete);
            view.setOnClickListener(new ItemClickListener(this));
            // position is read from the holder when the press happens, so it is the latest bound
            // position.
            view.setOnLongClickListener(v -> {
                adapter.toggle(position);
                return true;
            });
            menuButton.setOnClickListener(v -> new MenuHolder(this).show(v));
        }

        public static class ItemClickListener implements View.OnClickListener {
            public final ItemViewHolder holder;

            public ItemClickListener(ItemViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                // During selection a tap only toggles; otherwise the ad step runs first and
                // PlayFromVideoListAction opens the player.
                if (holder.adapter.selectionMode) {
                    holder.adapter.toggle(holder.position);
                } else {
                    AdManager.controller.showIconAd((AppCompatActivity) holder.adapter.context, new PlayFromVideoListAction(this));
                }
            }
        }

        /**
         * An item's menu: restore, properties, delete and share.
         */
        public static class MenuHolder implements PopupMenu.OnMenuItemClickListener {
            public final ItemViewHolder itemHolder;

            public MenuHolder(ItemViewHolder itemHolder) {
                this.itemHolder = itemHolder;
            }

            void show(View anchor) {
                PopupMenu popup = new PopupMenu(itemHolder.adapter.context, anchor);
                popup.getMenuInflater().inflate(R.menu.popup_restore, popup.getMenu());
                popup.setOnMenuItemClickListener(this);
                popup.show();
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Restore, properties and delete all receive this holder, through which their
                // callbacks reach the item.
                DeleteConfirmHolder holder = new DeleteConfirmHolder(this);
                AppCompatActivity activity = (AppCompatActivity) itemHolder.adapter.context;
                // The video is looked up at the holder's current position when the menu item is
                // chosen.
                VideoFile video = itemHolder.adapter.displayedVideos.get(itemHolder.position);
                int id = item.getItemId();
                if (id == R.id.restore) {
                    AdManager.controller.showIconAd(activity, new RecoverMenuAction(holder));
                } else if (id == R.id.properties) {
                    AdManager.controller.showIconAd(activity, new PropertiesDialogAction(holder));
                } else if (id == R.id.delete) {
                    // Delete asks first; only the DELETE button runs DeleteVideoListener.
                    new AlertDialog.Builder(activity)
                            .setTitle("Delete video from device?")
                            .setMessage("Video will be deleted permanently from device.")
                            .setPositiveButton("DELETE", new DeleteVideoListener(holder))
                            .setNegativeButton("CANCEL", new CancelDialogListener(holder))
                            .show();
                } else if (id == R.id.share) {
                    // Sharing goes through a content URI whose authority is the package name plus
                    // ".provider", and the read grant lets the receiving app open it.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(video.getDATA()));
                    Intent share = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share, "Share Video"));
                }
                // Returning true marks every item, including unknown ones, as handled.
                return true;
            }

            /**
             * Both fields hold the same MenuHolder.
             */
            public static class DeleteConfirmHolder {
                public final MenuHolder menuHolder;
                public final MenuHolder parentHolder;

                public DeleteConfirmHolder(MenuHolder menuHolder) {
                    this.menuHolder = menuHolder;
                    this.parentHolder = menuHolder;
                }
            }
        }
    }
}
