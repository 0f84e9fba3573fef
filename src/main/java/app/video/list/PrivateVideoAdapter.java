/*
 * RecyclerView adapter that shows VideoFile items as detailed rows or tiles, gives each item whose
 * type is BANNER an ad row, and filters items by display name. Taps and long presses drive a
 * selection kept in selectedItems, keyed by position in displayedItems. The first selection starts
 * an action mode, and both its menu and each row's popup hand their work to action or dialog
 * objects through AdManager.controller.showIconAd. moveSelectedFiles reads the stored JSON record
 * list and saves it again with one record per selected video. On API 30 and later it passes the
 * files to the listener; on older versions it copies them itself with moveFile and then removes
 * moved items from both lists. The selection has to stay intact until that removal has run,
 * because the move and the removal both read it by position.
 */
package app.video.list;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import app.ads.ui.AdManager;
import app.model.LockedVideoItem;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import com.bumptech.glide.Glide;
import core.util.io.FileUtils;

/**
 * Adapter that shows videos either as a detailed list or as tiles, with ad rows for "BANNER" items.
 * Video info is given by the second parameter, the video data.
 */
public class PrivateVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Host screen, which is cast to AppCompatActivity for action mode and ad calls, so it must be
     * one or those casts throw.
     */
    public final Activity activity;
    /**
     * Full, unfiltered list held by reference from the caller; filtering reads from it, and
     * removal after a move deletes from it.
     */
    public final List<VideoFile> items;
    /**
     * What the RecyclerView shows; it starts as the same list object as items and is replaced by
     * each published filter result. Holder positions and selection keys are indexes into this
     * list, not into items.
     */
    public List<VideoFile> displayedItems;
    /**
     * Chooses detailed rows (true) or tiles (false) and decides whether the size and date views
     * exist; being a Boolean, it is unboxed at each check.
     */
    public final Boolean showDetails;
    /**
     * Selected positions in displayedItems; deselecting deletes the key, so every stored value is
     * true and size() is the selection count.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Non-null only while the selection menu is open; onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    /**
     * When true, bound rows show the checkbox in place of the menu button.
     */
    public boolean selectionVisible = false;
    public boolean loading = false;
    /**
     * Set by a long press; while it is true, a plain tap toggles selection instead of playing the
     * video.
     */
    public boolean multiSelectEnabled = false;
    /**
     * Receives the files to move from moveSelectedFiles on API 30 and later.
     */
    public FileActionListener listener;


    /**
     * Stores the caller's list without copying it, so items and displayedItems are one object
     * until the first filter result is published.
     */
    public PrivateVideoAdapter(Activity activity, List<VideoFile> items, FileActionListener listener, int columns, boolean showDetails) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.displayedItems = items;
        this.showDetails = showDetails;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an ad row only when getItemType is exactly "BANNER", which is
        // case-sensitive here, unlike the filter's check; every other item is a video row of type
        // 0.
        if (displayedItems.get(position).getItemType().equals("BANNER")) {
            return 1;
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ad rows are not bound here; their holder only wraps the inflated ad container.
        if (getItemViewType(position) != 1) {

            PrivateItemHolder video_holder = (PrivateItemHolder) holder;

            // Both positions are refreshed on every bind for the row's listeners: boundPosition
            // keys the selection, and adapterPosition picks the item to share.
            video_holder.adapterPosition = position;
            video_holder.boundPosition = position;
            video_holder.nameView.setTextColor(activity.getResources().getColor(R.color.white));
            video_holder.menuButton.setColorFilter(activity.getResources().getColor(R.color.white));
            video_holder.nameView.setText(displayedItems.get(position).getDISPLAY_NAME());
            video_holder.durationView.setText(displayedItems.get(position).getDURATION());

            // The size and date views are looked up only when showDetails is true, so they are
            // touched only under the same check.
            if (showDetails) {
                video_holder.sizeView.setTextColor(activity.getResources().getColor(R.color.white));
                video_holder.dateView.setTextColor(activity.getResources().getColor(R.color.white));

                video_holder.sizeView.setText(String.format("Size: %s", displayedItems.get(position).getSIZE()));
                video_holder.dateView.setText(String.format("Modified: %s", displayedItems.get(position).getDATE()));
            }


            // Glide loads the thumbnail from the item's data path straight into the row's
            // ImageView.
            Glide.with(activity)
                    .load(displayedItems.get(position).getDATA())
                    .into(video_holder.thumbnail);

            // A recycled row must have both visibilities reset, or it would keep the checkbox or
            // menu state of the item it showed before.
            if (selectionVisible) {
                video_holder.menuButton.setVisibility(View.INVISIBLE);
                video_holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                video_holder.menuButton.setVisibility(View.VISIBLE);
                video_holder.checkBox.setVisibility(View.INVISIBLE);
            }

            // Selection is reapplied from selectedItems on each bind because holders are reused;
            // get returns false for any position never selected.
            if (selectedItems.get(position)) {
                video_holder.itemView.setSelected(true);
                video_holder.checkBox.setChecked(true);
            } else {
                video_holder.itemView.setSelected(false);
                video_holder.checkBox.setChecked(false);
            }

            // The played flag is looked up by display name, and a missing flag leaves the "new"
            // badge visible.
            String name = displayedItems.get(position).getDISPLAY_NAME();
            boolean isPlayed = SettingsStore.getInstance(activity).isVideoPlayed("" + name);

            if (isPlayed) {
                video_holder.newBadge.setVisibility(View.GONE);
            } else {
                video_holder.newBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the detailed or tile layout depending on showDetails; any other type
        // gets the ad container.
        if (viewType == 0) {
            View view;
            view = LayoutInflater.from(activity).inflate(showDetails ? R.layout.video_list : R.layout.video_tile, parent, false);
            RecyclerView.ViewHolder holder = new PrivateItemHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.native_express_native_ad_container, parent, false);
            RecyclerView.ViewHolder holder = new AdViewHolder(view);
            return holder;
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, and it writes its results back into this adapter
        // when they are published.
        return new VideoFilter(this);
    }

    /**
     * The selection mode's menu; the helpers reach the adapter through it.
     */
    public abstract class SettingsHandler implements ActionMode.Callback {
        public final PrivateVideoAdapter adapter = PrivateVideoAdapter.this;
        public final PrivateVideoAdapter privateVideoAdapter = adapter;
    }

    /**
     * Callback for the selection action mode; the helper objects it creates are given this
     * callback and act on the current selectedItems.
     */
    public final SettingsHandler actionModeCallback = new SettingsHandler() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {


            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            // On API 30 (Build.VERSION_CODES.R) and later, the rename choice is hidden from the
            // selection menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                menu.findItem(R.id.rename_file).setVisible(false);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu did not change on prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:

                    // Each choice only builds its action object and hands it, with the activity,
                    // to AdManager.controller.showIconAd; the work itself lives in that object.
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new DeleteConfirmDialog(this));
                    return true;

                case R.id.play:
                    // Builds the list from displayedItems in ascending key order, since
                    // SparseBooleanArray keeps its keys sorted.
                    ArrayList<VideoFile> list = new ArrayList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int selectedPosition = selectedItems.keyAt(i);
                        // Keys are indexes into displayedItems, so this list has to be the one the
                        // selection was made on.
                        list.add(displayedItems.get(selectedPosition));
                    }
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new PlayVideoAction(PrivateVideoAdapter.this, list));
                    return true;

                case R.id.info_video:
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new PropertiesDialog(this));

                    return true;

                case R.id.hide_videos:
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new LockVideosDialog(this));

                    return true;
                case R.id.rename_file:
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new RenameFileDialog(this));
                    return true;
                default:
                    // Unknown ids return false so the framework treats them as not handled.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // However the mode closes, whether by a menu action, back press or an emptied
            // selection, all selection state is reset and every row is rebound so checkboxes hide
            // and menu buttons return.
            selectionVisible = false;
            multiSelectEnabled = false;
            actionMode = null;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    };

    /**
     * Filter by display name; following android.widget.Filter, performFiltering runs on a worker
     * thread and publishResults runs on the main thread.
     */
    public static class VideoFilter extends Filter {

        public final PrivateVideoAdapter adapter;

        public VideoFilter(PrivateVideoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // The constraint must not be null, since toString is called on it.
            final String filterString = charSequence.toString();

            // An empty query shows the full list, banner rows included. displayedItems changes
            // only when the results are published, on the main thread.
            final FilterResults results = new FilterResults();
            if (filterString.isEmpty()) {
                results.values = adapter.items;
            } else {
                final List<VideoFile> filteredList = new ArrayList<>();
                for (VideoFile v : adapter.items) {
                    // Banner items are dropped from any non-empty result, so ad rows appear only
                    // in the unfiltered list; this type check ignores case. For example, the query
                    // "Cat" keeps "my cat.mp4" because both strings are lowercased first.
                    if (!v.getItemType().equalsIgnoreCase("BANNER")) {
                        if (v.getDISPLAY_NAME().toLowerCase().contains(filterString.toLowerCase())) {
                            filteredList.add(v);
                        }
                    }

                }

                results.values = filteredList;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This is an unchecked cast, safe here because performFiltering always stores a
            // List<VideoFile> in values.
            adapter.displayedItems = (List<VideoFile>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holder for ad rows; it adds nothing to the base holder, and onBindViewHolder leaves it
     * unbound.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {

            super(itemView);

        }
    }


    /**
     * Holder for a video row; its listeners are attached once at creation and find their item
     * through adapterPosition and boundPosition, which every bind refreshes.
     */
    public class PrivateItemHolder extends RecyclerView.ViewHolder {
        public final PrivateVideoAdapter adapter = PrivateVideoAdapter.this;
        public final ImageView thumbnail;
        public final ImageView menuButton;
        public final CheckBox checkBox;
        public TextView nameView;
        public TextView durationView;
        public TextView sizeView;
        public TextView dateView;
        public TextView newBadge;
        public int adapterPosition;
        public int boundPosition;

        /** A tap on the item. */
        public abstract class VideoItemClickHandler implements View.OnClickListener {
            public final PrivateItemHolder item = PrivateItemHolder.this;
        }

        /** The item's menu button. */
        public abstract class PrivateItemMenu implements View.OnClickListener {
            public final PrivateItemHolder item = PrivateItemHolder.this;
            public final PrivateItemHolder itemHolder = item;

            /** A choice in the item's menu. */
            public abstract class PrivateMenuHolder implements PopupMenu.OnMenuItemClickListener {
                /**
                 * All three fields refer to the same enclosing menu listener.
                 */
                public final PrivateItemMenu menu = PrivateItemMenu.this;
                public final PrivateItemMenu wrapper = menu;
                public final PrivateItemMenu parentHolder = menu;
            }
        }

        @SuppressLint("DefaultLocale")
        public PrivateItemHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumb);
            menuButton = view.findViewById(R.id.extra);
            nameView = view.findViewById(R.id.name);
            durationView = view.findViewById(R.id.duration);
            // The row's checkbox is found under the id R.id.delete.
            checkBox = view.findViewById(R.id.delete);
            newBadge = view.findViewById(R.id.txtNew);

            // In tile mode sizeView and dateView stay null, so any code that touches them must
            // check showDetails first.
            if (showDetails) {
                sizeView = view.findViewById(R.id.size);
                dateView = view.findViewById(R.id.date);
            }

            //when we click on the item
            view.setOnClickListener(new VideoItemClickHandler() {
                @Override
                public void onClick(View view) {
                    // In multi-select mode a tap toggles selection; otherwise the tap plays the
                    // video through VideoPlayAction.
                    if (multiSelectEnabled) {
                        // A tap after the mode has closed restarts it. notifyDataSetChanged only
                        // schedules a rebind, so rows are redrawn after selectionVisible is set
                        // below and show their checkboxes.
                        if (actionMode == null) {
                            actionMode = ((AppCompatActivity) activity).startSupportActionMode(actionModeCallback);
                            notifyDataSetChanged();
                        }

                        selectionVisible = true;

                        // Toggle: a selected position is deleted and an unselected one is stored
                        // as true. Deleting the last position finishes the mode, whose
                        // onDestroyActionMode clears all state, so the return skips the title
                        // update.
                        if (selectedItems.get(boundPosition)) {
                            checkBox.setChecked(false);
                            view.setSelected(false);

                            selectedItems.delete(boundPosition);

                            if (selectedItems.size() == 0) {
                                actionMode.finish();
                                return;
                            }
                        } else {
                            checkBox.setChecked(true);
                            view.setSelected(true);

                            selectedItems.put(boundPosition, true);
                        }

                        // For example, after positions 2 and 5 are selected the title reads "2
                        // selected".
                        actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    } else {
                        AdManager.controller.showIconAd((AppCompatActivity) activity, new VideoPlayAction(this));

                    }
                }
            });
            menuButton.setOnClickListener(new PrivateItemMenu() {
                @Override
                public void onClick(View view) {
                    // A fresh popup anchored to the menu button is built on every press.
                    final PopupMenu popup = new PopupMenu(activity, menuButton);
                    popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PrivateMenuHolder() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                case R.id.delete:

                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new CheckboxDeleteAction(this));
                                    return true;
                                case R.id.lock:
                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new LockVideoAction(this, popup));

                                    return true;
                                case R.id.help:
                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new OpenSettingsAction(this));
                                    return true;
                                case R.id.share:
                                    try {
                                        // The file is wrapped as a content URI through the
                                        // FileProvider authority made of the package name plus
                                        // ".provider", and the receiving app is granted read
                                        // permission. Any failure, such as a path outside the
                                        // provider's configured roots, is logged and the click is
                                        // still reported as handled.
                                        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(displayedItems.get(adapterPosition).getDATA()));

                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("video/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, displayedItems.get(adapterPosition).getDISPLAY_NAME());
                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, displayedItems.get(adapterPosition).getDISPLAY_NAME());
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                                        return true;
                                    } catch (Exception e) {
                                        Log.e("TAG", "onMenuItemClick: " + e.getMessage());
                                        return true;
                                    }
                                case R.id.rename:
                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new RenameOptionAction(this));

                                    return true;
                                case R.id.retag:
                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new RetagVideoAction(this));

                                    return true;
                                case R.id.properties:
                                    AdManager.controller.showIconAd((AppCompatActivity) activity, new PropertiesMenuAction(this));

                                    return true;
                                // Unknown choices also return true, so the popup treats every
                                // click as handled.
                                default:
                                    return true;
                            }
                        }
                    });
                    popup.show();
                }
            });

            //when we long click the item
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press turns on multi-select for later taps and toggles this row the
                    // same way a tap does in that mode.
                    multiSelectEnabled = true;

                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) activity).startSupportActionMode(actionModeCallback);
                        notifyDataSetChanged();
                    }

                    selectionVisible = true;

                    // Same toggle as the tap handler: a long press on an already selected row
                    // deselects it and may close the mode.
                    if (selectedItems.get(boundPosition)) {
                        checkBox.setChecked(false);
                        view.setSelected(false);
                        selectedItems.delete(boundPosition);

                        if (selectedItems.size() == 0) {
                            actionMode.finish();
                            return true;
                        }
                    } else {
                        checkBox.setChecked(true);
                        view.setSelected(true);

                        selectedItems.put(boundPosition, true);
                    }

                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });


        }




    }



    /**
     * Moves the selected videos to the private or the recycler folder and records them in the settings.
     * @param adapter Adapter holding the selection
     * @param toHide If the selected files go to the private folder instead of the recycler folder
     */
    public static void moveSelectedFiles(PrivateVideoAdapter adapter, boolean toHide) {
        SettingsStore store = SettingsStore.getInstance(adapter.activity);

        String oldList;
        // Hiding reads and writes the private-videos record; otherwise the recycled-videos record
        // is used.
        if (toHide) {
            oldList = store.getPrivateVideos();
        } else {
            oldList = store.getRecycledVideos();
        }
        List<LockedVideoItem> records;

        // An empty stored string means no records yet; any other value is parsed as
        // ArrayList<LockedVideoItem> through ListTypeToken. The stored value must not be null,
        // since equalsIgnoreCase is called on it.
        if (!oldList.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            Type type = new ListTypeToken(adapter).getType();
            records = (List<LockedVideoItem>) gson.fromJson(oldList, type);
        } else {
            records = new ArrayList<>();
        }


        // On API 30 and later the files go to listener.moveFiles instead of being copied here, and
        // this branch removes nothing from the lists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList<File> toDelete = new ArrayList<>();

            for (int i = 0; i < adapter.selectedItems.size(); i++) {
                int selectedPosition = adapter.selectedItems.keyAt(i);
                File videoFile = new File(adapter.displayedItems.get(selectedPosition).getDATA());
                toDelete.add(videoFile);
                Gson gson = new Gson();

                // Each record holds the file's original parent folder and its display name.
                records.add(new LockedVideoItem(videoFile.getParent(), adapter.displayedItems.get(selectedPosition).getDISPLAY_NAME()));

                SettingsStore settings = SettingsStore.getInstance(adapter.activity);
                // The whole list is serialized and saved after every item. For example, with two
                // stored records and three selected videos, it is saved with 3, then 4, then 5
                // records.
                String data = gson.toJson(records);
                if (toHide) {
                    settings.setPrivateVideos(data);
                } else {
                    settings.setRecycledVideos(data);
                }
            }
            // All records are saved before the listener receives the files.
            adapter.listener.moveFiles(toDelete, toHide);
        } else {
            for (int i = 0; i < adapter.selectedItems.size(); i++) {
                int selectedPosition = adapter.selectedItems.keyAt(i);


                // The destination is the app-specific external folder named by the private or
                // recycler string resource.
                File destinationFile = new File(String.valueOf(adapter.activity.getExternalFilesDir(adapter.activity.getResources().getString(toHide ? R.string.private_folder_name : R.string.recycler_folder_name))));
                File videoFile = new File(adapter.displayedItems.get(selectedPosition).getDATA());
                Gson gson = new Gson();

                // A file that fails to move keeps its place, its media-store row and its item,
                // with no record.
                try {
                    adapter.moveFile(videoFile, destinationFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                // A record is added only after the copy and source delete have returned without
                // throwing.
                records.add(new LockedVideoItem(videoFile.getParent(), adapter.displayedItems.get(selectedPosition).getDISPLAY_NAME()));
                SettingsStore settings = SettingsStore.getInstance(adapter.activity);

                String data = gson.toJson(records);
                if (toHide) {
                    settings.setPrivateVideos(data);
                } else {
                    settings.setRecycledVideos(data);
                }

                // Deletes the media-store row whose DATA column equals the old absolute path, so
                // the index no longer lists the moved file there.
                String[] selectionArgs = new String[]{
                        videoFile.getAbsolutePath()
                };
                final String selection = MediaStore.Images.Media.DATA + "=?";
                adapter.activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), selection, selectionArgs);
                if (videoFile.exists()) {
                    adapter.activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), selection, selectionArgs);

                }
            }

            // Walks the shown list from the end so that removing an index never shifts positions
            // still to be checked; each moved item leaves the full list too. Removal reads
            // selectedItems, so it has to run before anything resets the selection.
            for (int i = adapter.displayedItems.size() - 1; i > -1; i--) {
                // An item is removed only if it was selected and its file no longer exists at the
                // old path. For example, with positions 1 and 3 selected in a list of 5, where 3
                // moved and 1 failed, i=3 is removed and i=1 stays.
                if (adapter.selectedItems.get(i) && !new File(adapter.displayedItems.get(i).getDATA()).exists()) {
                    // When items and displayedItems are the same list, the first removal has
                    // already taken the item out of items.
                    adapter.items.remove(adapter.displayedItems.remove(i));
                }

            }
        }
        Log.e("TAG", "deleteMove: " + SettingsStore.getInstance(adapter.activity).getPrivateVideos());
        // finish() needs actionMode to be non-null, so this method is meant to run only while the
        // selection menu is open; its onDestroyActionMode then clears the selection and rebinds.
        adapter.notifyDataSetChanged();
        adapter.actionMode.finish();
    }

    /**
     * Copies inputFile into outputPath under its own name, deletes the source, and then asks the
     * media scanner to index the copy; any I/O failure propagates before the delete or the scan.
     */
    public void moveFile(File inputFile, File outputPath) throws IOException {

        // The target is outputPath joined with the source's name, as adjusted by
        // FileUtils.resolveTarget.
        File file = FileUtils.resolveTarget(new File(outputPath, inputFile.getName()));

        Log.e("TAG", "moveFile: " + inputFile.getAbsolutePath());
        Log.e("TAG", "moveFile: " + outputPath.getAbsolutePath());
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            // Opening the output first creates or empties the target even if the source then fails
            // to open.
            outputChannel = new FileOutputStream(file).getChannel();
            inputChannel = new FileInputStream(inputFile).getChannel();
            // Copies the full length of the source. The source is deleted only if this returns
            // without throwing.
            FileUtils.transferAll(inputChannel, outputChannel);
            // The input is closed before the source is deleted; closing it again in the finally
            // block has no effect on an already closed channel.
            inputChannel.close();
            // The result of delete is not read here; moveSelectedFiles judges success by whether
            // the source still exists.
            inputFile.delete();
        } finally {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
        }
        // Broadcasts a scan request for the new file so the media store indexes it.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);

    }

    /**
     * File operations carried out by the host; moveSelectedFiles calls moveFiles with the selected
     * files and the hide flag on API 30 and later.
     */
    public interface FileActionListener {
        void deleteFile(File fileToDelete);

        void renameFile(File file, File renameTarget);

        void moveFileWithOptions(File fileToMove, File destinationFolder, boolean ShowDetailsAction);

        public void deleteFiles(List<File> files);

        public void moveFiles(List<File> files, boolean toHide);

    }



}
