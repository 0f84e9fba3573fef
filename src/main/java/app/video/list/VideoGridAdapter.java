/*
 * Shows video files as grid tiles or list rows, with a per-item menu and a multi-select action
 * bar. Each bind reads the file on disk for its size, date and duration. videos holds every item,
 * displayedVideos holds the rows on screen, and selectedItems keys are indices into
 * displayedVideos. A long press must come first: it starts the action mode and the selection mode
 * that taps then extend, and ending the mode clears both. Restore and delete also edit the
 * LockedVideoItem JSON list in SettingsStore.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.model.LockedVideoItem;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import com.bumptech.glide.Glide;
import core.util.io.FileUtils;

import com.afollestad.materialdialogs.util.DialogUtils;
import com.raltebex.appthemehelper.util.ColorUtil;
import com.raltebex.appthemehelper.util.MaterialValueHelper;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoGridAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Used as the context for views, dialogs and settings, and cast to AppCompatActivity for the
     * action mode and the ad calls, so it must be an AppCompatActivity.
     */
    public final Activity activity;
    /**
     * Every video given to the adapter; restore and delete remove items here as well as from
     * displayedVideos.
     */
    public final List<VideoFile> videos;
    /**
     * Only the grid layout uses this: the thumbnail height is gridSize / 2 - 100, so 1080 gives
     * 440 pixels.
     */
    public final int gridSize;
    /**
     * Keys are indices into displayedVideos, not into videos. A deselected index is deleted rather
     * than set to false, so every stored value is true.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Starts as the same list object as videos and is replaced by whatever a filter publishes.
     */
    public List<VideoFile> displayedVideos;
    /**
     * Chooses between the list row and grid tile layouts; only the list layout has the size and
     * date views.
     */
    public final Boolean isListView;
    /**
     * Replaced by a fresh instance on every bind and released there, so the one made in the
     * constructor is overwritten at the first bind.
     */
    public MediaMetadataRetriever retriever;
    /**
     * Null whenever no action mode is running; set by the first long press and cleared in
     * onDestroyActionMode.
     */
    public ActionMode actionMode;
    /**
     * While true, each bound row shows its checkbox instead of its menu button, and a tap toggles
     * selection instead of going to the ad controller.
     */
    public boolean selectionMode = false;

    /**
     * Inflates the list row or the grid tile. For tiles the thumbnail height is set here once per
     * holder, and bind never changes it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (isListView) {
            v = layoutInflater.inflate(R.layout.video_list, parent, false);
        } else {
            v = layoutInflater.inflate(R.layout.video_tile, parent, false);
            ImageView imageView = v.findViewById(R.id.thumb);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (gridSize / 2) - 100;
            imageView.setLayoutParams(layoutParams);
        }
        return new GridItemHolder(v);
    }

    /**
     * Fills a recycled holder from displayedVideos[position]. Checkbox, menu button, selection and
     * badge are each set in both branches, because the holder may still carry another row's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GridItemHolder holder = (GridItemHolder) viewHolder;
        final VideoFile videoFile = displayedVideos.get(position);

        // A new retriever is made and released on every bind. The file's size and date are written
        // back onto the model, so the Properties dialog can show them later.
        retriever = new MediaMetadataRetriever();
        // All file reads use the DATA path. If no file exists there, length() and lastModified()
        // return 0, giving "0 KB" and the epoch date in the local time zone.
        File f = new File(displayedVideos.get(position).getDATA());
        long fileSizeInBytes = f.length();
        videoFile.setSIZE(formatSize(String.valueOf(fileSizeInBytes)));
        // Once parsed, this holds milliseconds as text. If the file can't be read or the key is
        // absent, this stays "00:00", which formatDuration turns back into "00:00".
        String duration = "00:00";
        try {
            retriever.setDataSource(this.activity, Uri.fromFile(f));
            // setDURATION is only reached when parsing succeeds, so a failed read leaves whatever
            // duration the model already held, which Properties will show.
            duration = "" + Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoFile.setDURATION(formatDuration(duration));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not reading succeeded, so each bind's retriever is freed before
                // the next bind replaces it.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long lastModified = f.lastModified();
        // Formats with the device's default locale and time zone; the same formatter is reused for
        // the list row's date below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(lastModified));
        videoFile.setDATE(date);
        // Listeners read this at click time to find their row in displayedVideos and
        // selectedItems, so it must be refreshed on each bind.
        holder.position = position;

        // In grid mode sizeView and dateView are null, so the second call throws and the catch
        // skips the date color; only the name gets colored there.
        try {
            holder.nameView.setTextColor(MaterialValueHelper.getPrimaryTextColor(activity, ColorUtil.isColorLight(DialogUtils.resolveColor(activity, R.attr.defaultFooterColor))));
            holder.sizeView.setTextColor(MaterialValueHelper.getPrimaryTextColor(activity, ColorUtil.isColorLight(DialogUtils.resolveColor(activity, R.attr.defaultFooterColor))));
            holder.dateView.setTextColor(MaterialValueHelper.getPrimaryTextColor(activity, ColorUtil.isColorLight(DialogUtils.resolveColor(activity, R.attr.defaultFooterColor))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same light-or-dark check on the footer color picks the menu icon's tint.
        holder.menuButton.setColorFilter(MaterialValueHelper.getPrimaryTextColor(activity, ColorUtil.isColorLight(DialogUtils.resolveColor(activity, R.attr.defaultFooterColor))), PorterDuff.Mode.SRC_IN);

        holder.nameView.setText(displayedVideos.get(position).getDISPLAY_NAME());
        holder.durationView.setText(formatDuration(duration));
        // sizeView and dateView exist only in the list layout, so they are filled only here;
        // 1536000 bytes shows as "Size: 1.46 MB".
        if (isListView) {
            holder.sizeView.setText(String.format("Size: %s", formatSize(String.valueOf(fileSizeInBytes))));
            String date1 = sdf.format(new Date(lastModified));
            holder.dateView.setText(String.format("Modified: %s", date1));
        }
        // Glide loads the thumbnail from the file path asynchronously into the image view.
        Glide.with(activity).load(displayedVideos.get(position).getDATA()).into(holder.thumbView);

        if (selectionMode) {
            holder.menuButton.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        // selectedItems holds displayed indices, so the highlight follows the position, not the
        // VideoFile.
        if (selectedItems.get(position)) {
            holder.itemView.setSelected(true);
            holder.checkBox.setChecked(true);
        } else {
            holder.itemView.setSelected(false);
            holder.checkBox.setChecked(false);
        }

        // hide the "new" badge for videos already recorded in the settings
        boolean isLocked = SettingsStore.getInstance(activity).isVideoSeen("" + displayedVideos.get(position).getDISPLAY_NAME());
        if (isLocked) {
            holder.newBadge.setVisibility(View.GONE);
        } else {
            holder.newBadge.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts displayedVideos, so a filtered view reports only its matches.
     */
    @Override
    public int getItemCount() {
        return displayedVideos.size();
    }

    /**
     * A new VideoFilter per call; it holds nothing but the adapter reference, so separate
     * instances behave alike.
     */
    @Override
    public Filter getFilter() {
        return new VideoFilter(this);
    }

    /**
     * Holds one row's views and its last bound position, and wires the tap, menu and long-press
     * listeners in the constructor. The nested abstract classes give each listener a field
     * pointing to its enclosing object.
     */
    public class GridItemHolder extends RecyclerView.ViewHolder {
        public final VideoGridAdapter adapter = VideoGridAdapter.this;

        public ImageView thumbView;
        public ImageView menuButton;
        public TextView nameView, durationView, sizeView, dateView;
        /**
         * Displayed index from the most recent bind. After a restore removes a row,
         * notifyItemRangeChanged rebinds the later rows so their positions move down.
         */
        public int position;
        /**
         * Found under R.id.delete in both layouts; it shows the row's selection state.
         */
        public final CheckBox checkBox;
        public TextView newBadge;

        /** A tap on the item. */
        public abstract class PlayOptionHolder implements View.OnClickListener {
            public final GridItemHolder itemHolder = GridItemHolder.this;
        }

        /** The item's menu button. */
        public abstract class GridMenuListener implements View.OnClickListener {
            public final GridItemHolder itemHolder = GridItemHolder.this;

            /** A choice in the item's menu. */
            public abstract class GridMenuAction implements PopupMenu.OnMenuItemClickListener {
                public final GridMenuListener parentHolder = GridMenuListener.this;

                /** The confirmed delete. */
                public abstract class DeleteVideoHolder implements DialogInterface.OnClickListener {
                    public final GridMenuAction grandParentHolder = GridMenuAction.this;
                }
            }
        }

        @SuppressLint("DefaultLocale")
        public GridItemHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.thumb);
            menuButton = view.findViewById(R.id.extra);
            nameView = view.findViewById(R.id.name);
            durationView = view.findViewById(R.id.duration);
            checkBox = view.findViewById(R.id.delete);
            newBadge = view.findViewById(R.id.txtNew);

            if (isListView) {
                sizeView = view.findViewById(R.id.size);
                dateView = view.findViewById(R.id.date);
            }

            // Outside selection mode, a tap hands an OpenVideoPlayerAction built from this
            // listener to AdManager.controller.showIconAd. In selection mode it toggles this row's
            // index in selectedItems and the check state, then retitles the action mode, e.g. "3
            // selected".
            view.setOnClickListener(new PlayOptionHolder() {
                @Override
                public void onClick(View view) {


                    final GridItemHolder holder = GridItemHolder.this;
                    VideoGridAdapter adapter = outerAdapter();
                    if (!adapter.selectionMode) {
                        AdManager.controller.showIconAd((AppCompatActivity) adapter.activity, new OpenVideoPlayerAction(this));
                    } else {
                        if (adapter.selectedItems.get(holder.position)) {
                            view.setSelected(false);
                            checkBox.setChecked(false);
                            outerAdapter().selectedItems.delete(holder.position);
                            // Removing the last selected index finishes the action mode, and
                            // onDestroyActionMode then clears selection mode and the set. The
                            // early return skips retitling a finished mode.
                            if (selectedItems.size() == 0) {
                                actionMode.finish();
                                VideoGridAdapter.this.notifyDataSetChanged();
                                return;
                            }
                        } else {
                            view.setSelected(true);
                            checkBox.setChecked(true);
                            outerAdapter().selectedItems.put(holder.position, true);
                        }
                        actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    }


                }
            });

            // Opens a popup from R.menu.popup_restore anchored on the menu button. Each choice
            // acts on displayedVideos[position], with position read when the choice is clicked.
            menuButton.setOnClickListener(new GridMenuListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(outerAdapter().activity, menuButton);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_restore, popup.getMenu());
                    popup.setOnMenuItemClickListener(new GridMenuAction() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int id = menuItem.getItemId();
                            switch (id) {
                                case R.id.restore:
                                    // The settings hold a JSON array of LockedVideoItem; an empty
                                    // string means no entries and yields an empty list.
                                    String savedHideItems = SettingsStore.getInstance(activity).getHiddenVideos();
                                    List<LockedVideoItem> lockedVideoItems;
                                    if (!savedHideItems.equalsIgnoreCase("")) {
                                        lockedVideoItems = (List<LockedVideoItem>) (new Gson()).fromJson(savedHideItems, new TypeToken<ArrayList<LockedVideoItem>>() {
                                        }.getType());
                                    } else {
                                        lockedVideoItems = new ArrayList<>();
                                    }
                                    File restoreFile = null;
                                    LockedVideoItem removeItem = null;
                                    try {
                                        // Finds the first entry whose name equals the display
                                        // name, ignoring case. Its old path becomes the directory
                                        // the video is moved back into.
                                        File hiddenFile = new File(outerAdapter().displayedVideos.get(position).getDATA());
                                        for (int i = 0; i < lockedVideoItems.size(); i++) {
                                            if (lockedVideoItems.get(i).getName().equalsIgnoreCase(outerAdapter().displayedVideos.get(position).getDISPLAY_NAME())) {
                                                restoreFile = new File(lockedVideoItems.get(i).getOldPath());
                                                removeItem = lockedVideoItems.get(i);
                                                break;
                                            }
                                        }

                                        // With no matching entry, or on API level R (30) and
                                        // newer, the video goes to a "Recover Videos" folder under
                                        // the shared Movies directory instead.
                                        if (restoreFile == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            restoreFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Recover Videos/");
                                        }
                                        // Creates the target folder and any missing parents; an
                                        // existing folder is left as it is.
                                        restoreFile.mkdirs();
                                        // A failed move leaves the video in the bin: its
                                        // row and entry stay.
                                        try {
                                            moveFile(hiddenFile, restoreFile);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show();
                                            return true;
                                        }

                                        // Removes the MediaStore rows that still point at the old
                                        // path. The second delete runs only when a file is still
                                        // at the old path after the move.
                                        String[] selectionArgs = {hiddenFile.getAbsolutePath()};
                                        ContentResolver contentResolver = activity.getContentResolver();
                                        contentResolver.delete(
                                                MediaStore.Files.getContentUri("external"),
                                                MediaStore.Files.FileColumns.DATA + "=?",
                                                selectionArgs
                                        );
                                        if (hiddenFile.exists()) {
                                            contentResolver.delete(
                                                    MediaStore.Files.getContentUri("external"),
                                                    MediaStore.Files.FileColumns.DATA + "=?",
                                                    selectionArgs
                                            );
                                        }
                                        // Removes the row from the displayed list and the same
                                        // object from videos. It then reports the removal and
                                        // rebinds the rows after it, so their stored positions
                                        // shift down.
                                        outerAdapter().videos.remove(outerAdapter().displayedVideos.remove(position));
                                        outerAdapter().notifyItemRemoved(position);
                                        outerAdapter().notifyItemRangeChanged(position, outerAdapter().displayedVideos.size());

                                        Gson gson = new Gson();
                                        // The matched entry is dropped and the rest written back;
                                        // if nothing matched, the list is saved unchanged.
                                        if (removeItem != null) {
                                            lockedVideoItems.remove(removeItem);
                                        }
                                        SettingsStore.getInstance(activity).saveHiddenVideos(gson.toJson(lockedVideoItems));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Shows the name, duration, size, path and date held on the
                                // VideoFile; size and date are the values the last bind stored.
                                case R.id.properties:
                                    final AlertDialog.Builder propertiesDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
                                    LayoutInflater inflater = LayoutInflater.from(activity);
                                    propertiesDialog.setTitle("Properties");

                                    View propertiesView = inflater.inflate(R.layout.properties_dialog, null);

                                    TextView videoName = propertiesView.findViewById(R.id.name);
                                    videoName.setText(outerAdapter().displayedVideos.get(position).getDISPLAY_NAME());
                                    TextView videoDur = propertiesView.findViewById(R.id.duration);
                                    videoDur.setText(outerAdapter().displayedVideos.get(position).getDURATION());
                                    TextView fileSize = propertiesView.findViewById(R.id.fsize);
                                    fileSize.setText(outerAdapter().displayedVideos.get(position).getSIZE());
                                    TextView dataPath = propertiesView.findViewById(R.id.location);
                                    dataPath.setText(outerAdapter().displayedVideos.get(position).getDATA());
                                    TextView date = propertiesView.findViewById(R.id.date);
                                    date.setText(outerAdapter().displayedVideos.get(position).getDATE());

                                    propertiesDialog.setView(propertiesView);
                                    // The OK button needs no action; AlertDialog buttons dismiss
                                    // the dialog on click.
                                    propertiesDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    });
                                    propertiesDialog.show();

                                    break;
                                // Asks for confirmation. On DELETE, a DeleteVideoAction built from
                                // the confirm listener goes to AdManager.controller.showIconAd;
                                // CANCEL only closes the dialog.
                                case R.id.delete:
                                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
                                    // set title
                                    alertDialogBuilder.setTitle("Delete video from device?");

                                    // message, positive and negative buttons
                                    alertDialogBuilder.setMessage("Video will be deleted permanently from device.");
                                    alertDialogBuilder.setPositiveButton("DELETE", new DeleteVideoHolder() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AdManager.controller.showIconAd((AppCompatActivity) activity, new DeleteVideoAction(this));
                                        }
                                    });
                                    alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();

                                        }
                                    });

                                    // create alert dialog
                                    alertDialogBuilder.show();
                                    break;
                                case R.id.share:
                                    // FileProvider builds a content URI under the authority
                                    // packageName + ".provider". The file must lie under a path
                                    // that provider declares, or getUriForFile throws
                                    // IllegalArgumentException.
                                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(outerAdapter().displayedVideos.get(position).getDATA()));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("video/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, outerAdapter().displayedVideos.get(position).getDISPLAY_NAME());
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, outerAdapter().displayedVideos.get(position).getDISPLAY_NAME());
                                    activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                                    break;
                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            // Long press starts the action mode on first use and switches on selection mode, then
            // toggles this row like a tap in selection mode. notifyDataSetChanged only schedules a
            // rebind, so setting selectionMode after it still shows checkboxes on the rebound
            // rows.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) activity).startSupportActionMode(actionModeCallback);
                        VideoGridAdapter.this.notifyDataSetChanged();
                    }
                    VideoGridAdapter adapter = outerAdapter();
                    adapter.selectionMode = true;
                    if (adapter.selectedItems.get(GridItemHolder.this.position)) {
                        checkBox.setChecked(false);
                        view.setSelected(false);
                        outerAdapter().selectedItems.delete(GridItemHolder.this.position);
                        if (selectedItems.size() == 0) {
                            actionMode.finish();
                            return true;
                        }
                    } else {
                        checkBox.setChecked(true);
                        view.setSelected(true);
                        outerAdapter().selectedItems.put(GridItemHolder.this.position, true);
                    }
                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));

                    // Returning true consumes the long press, so no tap is delivered for it.
                    return true;
                }
            });

        }

        /**
         * Gives the anonymous listeners a direct reference to the adapter, the same instance as
         * the adapter field.
         */
        final VideoGridAdapter outerAdapter() {
            return VideoGridAdapter.this;
        }
    }

    /**
     * displayedVideos starts as the same list object as videos, so until a filter publishes, a
     * removal from one is seen through the other.
     */
    public VideoGridAdapter(Activity activity, List<VideoFile> videos, int gridSize, boolean isListView) {
        this.activity = activity;
        this.videos = videos;
        this.gridSize = gridSize;
        this.displayedVideos = videos;
        this.isListView = isListView;
        retriever = new MediaMetadataRetriever();
    }

    /**
     * Runs the multi-select action bar: play the selection, select all, or delete the selection.
     * Ending the mode clears selection state and rebinds.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.hcontext_menu, menu);
            // The hide_videos item gets a select-all icon to match what its handler does.
            menu.findItem(R.id.hide_videos).setIcon(R.drawable.ic_select_all);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // SparseBooleanArray keys come back in ascending order, so playList follows the
                // on-screen order; selected indices 4 and 1 give items 1 then 4.
                case R.id.play:
                    List<VideoFile> playList = new ArrayList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int index = selectedItems.keyAt(i);
                        playList.add(displayedVideos.get(index));
                    }
                    // The list goes to showIconAd inside an OpenLockPlayerAction; the selection
                    // and action mode stay active.
                    AdManager.controller.showIconAd((AppCompatActivity) activity, new OpenLockPlayerAction(VideoGridAdapter.this, playList));

                    return true;
                case R.id.hide_videos:
                    // this item selects all displayed videos
                    selectedItems.clear();
                    for (int i = 0; i < displayedVideos.size(); i++) {
                        // Marks indices 0 to size - 1, so with 5 displayed rows the title reads "5
                        // selected".
                        selectedItems.put(i, true);
                    }
                    VideoGridAdapter.this.notifyDataSetChanged();
                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    return true;
                case R.id.delete:
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
                    // set title
                    alertDialogBuilder.setTitle("Delete videos from device?");

                    // The count is taken when the dialog is built; the confirm handler reads
                    // selectedItems again.
                    int selectCount = selectedItems.size();
                    // message, positive and negative buttons
                    alertDialogBuilder.setMessage("" + selectCount + " videos will be deleted permanently from device.");
                    alertDialogBuilder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // For each selected index, deletes the file and drops its entry from
                            // the settings JSON. Rows are removed afterwards in a second loop, so
                            // the indices stay valid while this loop reads them.
                            for (int i = 0; i < selectedItems.size(); i++) {
                                int index = selectedItems.keyAt(i);
                                File file = new File(displayedVideos.get(index).getDATA());
                                try {
                                    // File.delete returns false rather than throwing when it
                                    // cannot delete. The result is only logged, and the row is
                                    // removed either way.
                                    Log.e("TAG", "deleteall: " + file.delete());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The JSON is read again on each pass, so every removal builds on
                                // the list saved in the previous pass.
                                String unSavedHiddenItems = SettingsStore.getInstance(activity).getHiddenVideos();
                                Log.e("TAG", "delete UnhideAllVideo: " + unSavedHiddenItems);
                                List<LockedVideoItem> lockedVideoItems;
                                if (!unSavedHiddenItems.equalsIgnoreCase("")) {
                                    lockedVideoItems = (List<LockedVideoItem>) (new Gson()).fromJson(unSavedHiddenItems, new VideoListTypeToken(VideoGridAdapter.this).getType());
                                } else {
                                    lockedVideoItems = new ArrayList<>();
                                }
                                for (int i2 = 0; i2 < lockedVideoItems.size(); i2++) {
                                    // Names are compared exactly here, unlike the case-insensitive
                                    // match in restore; only the first match is removed and saved.
                                    if (lockedVideoItems.get(i2).getName().equals(displayedVideos.get(index).getDISPLAY_NAME())) {
                                        Gson gson = new Gson();

                                        lockedVideoItems.remove(i2);
                                        SettingsStore.getInstance(activity).setHiddenVideos(gson.toJson(lockedVideoItems).toString());
                                        break;
                                    }
                                }
                                Log.e("TAG", "delete end: " + SettingsStore.getInstance(activity).getHiddenVideos());

                            }
                            // Walks downward so removing index i leaves the smaller selected
                            // indices where they are. With 1 and 3 selected, removing 3 first
                            // keeps item 1 at index 1.
                            for (int i = displayedVideos.size() - 1; i > -1; i--) {
                                if (selectedItems.get(i)) {
                                    videos.remove(displayedVideos.remove(i));
                                }
                            }
                            VideoGridAdapter.this.notifyDataSetChanged();
                            // Finishing triggers onDestroyActionMode, which clears selectedItems
                            // and selection mode.
                            actionMode.finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // create alert dialog
                    alertDialogBuilder.show();
                    return true;
                default:
                    return false;

            }

        }

        // Runs on finish() and when the user closes the bar. Resets all selection state and
        // rebinds, so checkboxes give way to menu buttons.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            selectionMode = false;
            actionMode = null;
            selectedItems.clear();
            VideoGridAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Turns milliseconds given as text into mm:ss, or hh:mm:ss from one hour up: "65000" gives
     * "01:05". Any parse failure returns "00:00", including text like "00:00" or a value beyond
     * int range.
     */
    public final String formatDuration(String s) {
        try {
            int dur = Integer.parseInt(s);
            long hours = TimeUnit.MILLISECONDS.toHours(dur);
            // Minutes and seconds subtract the whole units already counted, so 3725000 ms is 1 h,
            // 62 - 60 = 2 min and 3725 - 3720 = 5 s, giving "01:02:05".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(dur) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dur));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(dur) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur));
            if (hours >= 1) {
                return String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
            return String.format("%02d:%02d", minutes, seconds);
        } catch (Exception e) {
            return "00:00";
        }
    }

    /**
     * Copies file to the target FileUtils.resolveTarget gives for dir plus the file's name,
     * deletes the source, then registers the copy with MediaStore and the media scanner. An
     * IOException while opening or copying reaches the caller before the delete, so the source
     * stays; both channels are closed in finally.
     */
    public void moveFile(File file, File dir) throws IOException {
        File newFile = new File(dir, file.getName());
        newFile = FileUtils.resolveTarget(newFile);

        FileChannel outputChannel = null;
        FileChannel inputChannel = null;

        try {
            outputChannel = new FileOutputStream(newFile).getChannel();
            inputChannel = new FileInputStream(file).getChannel();
            FileUtils.transferAll(inputChannel, outputChannel);
            // Input is closed before the source is deleted. The finally block closes it again,
            // which has no effect on an already closed channel.
            inputChannel.close();
            file.delete();

            StringBuilder filename = new StringBuilder(newFile.getName());
            // "clip.mp4" gives the title "clip"; a name without a dot stays as it is.
            filename = new StringBuilder(FileUtils.baseName(filename.toString()));

            // The extension is taken from the source path after the last dot: "/x/clip.mp4" gives
            // "mp4" and the MIME type "video/mp4".
            String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
            ContentValues values = new ContentValues();

            values.put(MediaStore.Video.Media.TITLE, filename.toString());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename.toString());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/" + extension);
            values.put(MediaStore.MediaColumns.DATA, newFile.toString());
            // Inserts a MediaStore video row for the new path, then asks the media scanner to scan
            // the new file.
            Uri uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Log.e("TAG", "moveFile: " + uri);

            MediaScannerConnection.scanFile(activity, new String[]{newFile.toString()}, null, null);
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }

    }

    /**
     * Converts a byte count to KB, MB or GB in steps of 1024, with at most two decimals rounded
     * down. "1536000" is 1500 KB, which is over 1024, so 1500 / 1024 = 1.4648 gives "1.46 MB".
     */
    public final String formatSize(String s) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);

        // The input must parse as a number; callers pass String.valueOf of a long, and 0 formats
        // as "0 KB".
        double size = Double.parseDouble(s) / 1024;
        if (size < 1024) {
            return df.format(size) + " KB";
        } else if (size / 1024 < 1024) {
            return df.format(size / 1024) + " MB";
        } else {
            return df.format((size / 1024) / 1024) + " GB";
        }

    }

}
