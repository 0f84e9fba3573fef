/*
 * Lists the files in the app's recycle-bin folder (under the external files directory) as a
 * vertical list or a two-column grid, sorted by the sort mode and order kept in SettingsStore.
 * onCreate sets up the toolbar, the empty-state panel, the refresh spinner and the ad slot, then
 * calls loadRecycledFiles. That method rebuilds recycleItems from the folder and calls
 * setupRecyclerView, which creates a fresh adapter each time. Menu actions change the stored sort
 * settings, select every displayed item, or reload the list, and search text is filtered through
 * VideoFilter on the current adapter.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.app.SearchManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import app.video.list.VideoFilter;
import app.video.list.VideoGridAdapter;
import app.ads.ui.AdManager;
import app.base.ThemeActivity;
import app.model.LockedVideoItem;
import app.model.VideoFile;
import app.prefs.SettingsStore;

import core.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class VideoRecyclerListActivity extends ThemeActivity {

    /**
     * Replaced by a new instance on every setupRecyclerView call, so the search listener and
     * select-all always act on the latest one.
     */
    public VideoGridAdapter adapter;
    public SearchView searchView;
    /**
     * A new list is created on each load; it is null until the first load reaches that point.
     */
    public List<VideoFile> recycleItems;
    public RecyclerView recyclerView;
    /**
     * Assigned in onCreate before the first load, because the comparator and setupRecyclerView
     * both read it.
     */
    public SettingsStore sortPrefs;
    /**
     * Full physical display width, including system bars, passed to every adapter this screen
     * creates.
     */
    public int screenWidth;
    public LinearLayout infoLayout;
    public ImageView infoImage;
    public TextView infoText;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Rebuilds the recycle-bin list from disk and rebinds the RecyclerView; any exception is
     * printed and not rethrown, and the view is then left as it was.
     */
    public void loadRecycledFiles() {
        String recycledFiles = SettingsStore.getInstance(getApplicationContext()).getRecycledFilesJson();
        if (!recycledFiles.equalsIgnoreCase("")) {


            // The stored JSON is parsed here only so that its entries can be logged; the list
            // shown on screen comes from the folder scan below.
            final List<LockedVideoItem> trans = new Gson().fromJson(recycledFiles, new TypeToken<ArrayList<LockedVideoItem>>() {
            }.getType());


            for (int i = 0; i < trans.size(); i++) {
                // The log tag holds the old path and the message holds the name.
                Log.e("Name : " + trans.get(i).getOldPath(), " path : " + trans.get(i).getName());
            }
        }

        try {
            File mediaStorageDir = new File(String.valueOf(getExternalFilesDir(getResources().getString(R.string.recycler_folder_name))));
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // Created before the directory check, so if the path is not a directory the list stays
            // empty and the empty-state panel shows.
            this.recycleItems = new ArrayList<>();
            if (mediaStorageDir.isDirectory()) {
                File[] listFile = mediaStorageDir.listFiles();

                for (int i = 0; i < listFile.length; i++) {

                    VideoFile videoItem = new VideoFile();

                    // Only the path and name are set; the comparator builds File objects from this
                    // path. Every entry in the folder becomes an item, including any subfolder.
                    videoItem.setDATA(listFile[i].getAbsolutePath());
                    videoItem.setDISPLAY_NAME(listFile[i].getName());
                    videoItem.setDISPLAY_NAME(listFile[i].getName());
                    this.recycleItems.add(videoItem);

                }
                // Sorted by the stored sort mode and ascending flag
                final Comparator<VideoFile> comparator = new Comparator<VideoFile>() {
                    @Override
                    public int compare(VideoFile p1, VideoFile p2) {
                        // The sort mode and direction are read from the settings on every
                        // comparison, so each load uses whatever values are current.
                        return FileUtils.compare(new File(p1.getDATA()), new File(p2.getDATA()), sortPrefs.getSortMode(), sortPrefs.isAscending());
                    }
                };
                Collections.sort(this.recycleItems, comparator);
            }

            // Reached even when the folder is not a directory, which binds an empty list.
            setupRecyclerView(this.sortPrefs.isListView());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires recycleItems and infoLayout to be set already. An empty list shows the info panel
     * and hides the ad slot; a non-empty list does the opposite.
     */
    public final void setupRecyclerView(Boolean isListView) {
        this.recyclerView = findViewById(R.id.recv);
        if (recycleItems.size() > 0) {
            this.infoLayout.setVisibility(View.GONE);
        } else {
            this.infoLayout.setVisibility(View.VISIBLE);
        }
        if (recycleItems.size() == 0) {
            findViewById(R.id.layoutAds).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutAds).setVisibility(View.VISIBLE);

        }
        // Declared as LinearLayoutManager because GridLayoutManager extends it, so one variable
        // serves both layouts.
        LinearLayoutManager layoutManager;
        if (isListView) {
            // The boolean passed to the adapter matches the chosen layout: true for the list and
            // false for the grid.
            this.adapter = new VideoGridAdapter(this, this.recycleItems, this.screenWidth, true);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        } else {
            this.adapter = new VideoGridAdapter(this, this.recycleItems, this.screenWidth, false);
            layoutManager = new GridLayoutManager(this, 2);
        }
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            case R.id.nav_select_all:
                // Runs only when items exist and no action mode is open. Indexes 0 to
                // displayedVideos.size()-1 are marked, so the selection covers only what the
                // current search shows.
                if (recycleItems.size() > 0 && adapter.actionMode == null) {
                    adapter.selectedItems.clear();
                    for (int p = 0; p < this.adapter.displayedVideos.size(); p++) {
                        adapter.selectedItems.put(p, true);
                    }
                    adapter.actionMode = ((AppCompatActivity) adapter.activity).startSupportActionMode(adapter.actionModeCallback);
                    adapter.selectionMode = true;
                    // With 5 displayed items the title reads "5 selected".
                    adapter.actionMode.setTitle(String.format("%d selected", adapter.selectedItems.size()));
                    adapter.notifyDataSetChanged();
                }
                break;
            // Sort codes are name 0, date 1, size 2 and numeric 3, the same codes
            // onCreateOptionsMenu reads. A sort-mode item only stores the mode and does not
            // reload; an item that is already checked changes nothing.
            case R.id.date_taken_sort_mode:
                if (!paramMenuItem.isChecked()) {
                    paramMenuItem.setChecked(true);
                    this.sortPrefs.setSortMode(1);
                }
                break;
            case R.id.size_sort_mode:
                if (!paramMenuItem.isChecked()) {
                    paramMenuItem.setChecked(true);
                    this.sortPrefs.setSortMode(2);
                }
                break;
            case R.id.name_sort_mode:
                if (!paramMenuItem.isChecked()) {
                    paramMenuItem.setChecked(true);
                    this.sortPrefs.setSortMode(0);
                }
                break;
            case R.id.numeric_sort_mode:
                if (!paramMenuItem.isChecked()) {
                    paramMenuItem.setChecked(true);
                    this.sortPrefs.setSortMode(3);
                }
                break;
            // Toggles the stored direction to match the item's new checked state.
            case R.id.ascending_sort_order:
                if (!paramMenuItem.isChecked()) {
                    paramMenuItem.setChecked(true);
                    this.sortPrefs.setAscending(true);
                } else {
                    paramMenuItem.setChecked(false);
                    this.sortPrefs.setAscending(false);
                }
                // falls through: changing the order reloads the list
            case R.id.nav_refresh:
                // The reload runs synchronously on this thread; the spinner is then cleared after
                // a fixed 500 ms.
                this.swipeRefresh.setRefreshing(true);
                loadRecycledFiles();

                (new Handler()).postDelayed((Runnable) new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500L);

                break;
            case R.id.search:
                // Search is consumed here so the SearchView can handle it. Every other case,
                // including the sort items, ends in the superclass call.
                return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends up-navigation through onBackPressed so both routes show the ad before closing.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the ad controller calls the finish callback.
        AdManager.controller.showIconAd(this, this::finish);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_videolist);

        // The same container's visibility is toggled later by setupRecyclerView, depending on
        // whether the list is empty.
        AdManager.controller.loadNativeAd(this, (ViewGroup) findViewById(R.id.layoutAds), 1);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        // getRealMetrics gives the full display size rather than the area left by system
        // decorations.
        display.getRealMetrics(metricsB);

        this.screenWidth = metricsB.widthPixels;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setToolbar(toolbar);
        toolbar.setTitle("Recycle Bin");
        Drawable drawable = toolbar.getOverflowIcon();
        // Throws if the toolbar has no overflow icon.
        Objects.requireNonNull(drawable).setTint(this.getResources().getColor(R.color.white));
        this.sortPrefs = SettingsStore.getInstance(getApplicationContext());

        swipeRefresh = findViewById(R.id.swipeToRefresh);
        // Swipe gestures are disabled; the spinner appears only when the refresh menu action turns
        // it on.
        swipeRefresh.setEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        infoLayout = findViewById(R.id.info_ll);
        infoImage = findViewById(R.id.simg);
        infoText = findViewById(R.id.stxt);

        infoImage.setImageResource(R.drawable.recycling);
        infoText.setText("Move video from all videos section to recycle bin folder.\n\nSteps :- \n\n1 . Open all video and long press on item to select.\n\n2 . Click on delete video and move to recycle bin folder.");

        // infoLayout and sortPrefs are assigned above this call, as loadRecycledFiles needs both.
        loadRecycledFiles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.video_hide_list_toolbar, paramMenu);
        MenuItem menuItem;

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView) (paramMenu.findItem(R.id.search)).getActionView();

        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        ImageView escBtn = (searchView.findViewById(androidx.appcompat.R.id.search_close_btn));
        escBtn.setColorFilter(Color.WHITE);

        // Links the SearchView to this activity's searchable configuration from the system
        // SearchManager.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // No editor action is shown on the keyboard.
        this.searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String param1String) {
                // Discards cached item views before the adapter's content is filtered.
                VideoRecyclerListActivity.this.recyclerView.getRecycledViewPool().clear();
                VideoGridAdapter videoListAdapter = adapter;
                // A new VideoFilter wraps whichever adapter is current, on every change to the
                // query text.
                new VideoFilter(videoListAdapter).filter(param1String);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String param1String) {
                VideoRecyclerListActivity.this.recyclerView.getRecycledViewPool().clear();
                VideoGridAdapter videoListAdapter = adapter;
                new VideoFilter(videoListAdapter).filter(param1String);
                // Returning false lets the SearchView perform its default submit handling.
                return false;
            }
        });

        // Maps the stored sort code to its menu item; any value other than 1, 2 or 3 falls back to
        // name sorting. For example, a stored 2 checks the size item.
        int i = this.sortPrefs.getSortMode();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        menuItem = paramMenu.findItem(R.id.name_sort_mode);
                    } else {
                        menuItem = paramMenu.findItem(R.id.numeric_sort_mode);
                    }
                } else {
                    menuItem = paramMenu.findItem(R.id.size_sort_mode);
                }
            } else {
                menuItem = paramMenu.findItem(R.id.date_taken_sort_mode);
            }
        } else {
            menuItem = paramMenu.findItem(R.id.name_sort_mode);
        }
        menuItem.setChecked(true);
        // The checkbox mirrors the stored direction so that toggling it inverts the current
        // setting.
        paramMenu.findItem(R.id.ascending_sort_order).setChecked(this.sortPrefs.isAscending());

        paramMenu.findItem(R.id.nav_modify).setVisible(false);
        return true;
    }
}
