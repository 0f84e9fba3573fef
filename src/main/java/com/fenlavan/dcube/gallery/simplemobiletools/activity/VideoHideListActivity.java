/*
 * Shows the files kept in the app's private video folder under its external files directory, as a
 * vertical list or a two-column grid, with search, sorting, select-all, refresh and a
 * change-password entry. onResume calls loadVideos, which rebuilds videoFiles and creates a new
 * VideoListAdapter each time, so the adapter always holds the latest folder contents. The menu
 * handlers read and write the sort mode and order in the shared SettingsStore that loadVideos
 * sorts by. Search queries go to the current adapter's ItemFilter. Back and Up both route through
 * an ad call whose callback finishes the activity.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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

import app.base.ThemeActivity;
import app.video.list.VideoListAdapter;

import app.ads.ui.AdManager;
import app.model.VideoFile;
import app.prefs.SettingsStore;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.ChangePassword;

import core.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class VideoHideListActivity extends ThemeActivity {

    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new instance on every loadVideos call, so code holding an older reference sees
     * stale selection state.
     */
    public VideoListAdapter adapter;
    public SettingsStore config;
    public LinearLayout infoLayout;
    public ImageView infoImage;
    public TextView infoText;
    /**
     * Rebuilt from the folder on each load; the select-all menu item uses its size to decide
     * whether anything can be selected.
     */
    public List<VideoFile> videoFiles;

    /**
     * Full physical display width in pixels, passed unchanged to every adapter built in
     * loadVideos.
     */
    public int screenWidth;

    /**
     * The pull gesture is disabled in onCreate, so the spinner only appears when a menu action
     * turns it on.
     */
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        // getRealMetrics reports the whole display, including areas used by system bars, so a
        // 1080-pixel-wide screen yields 1080 here.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setToolbar(toolbar);
        infoLayout = findViewById(R.id.info_ll);
        infoImage = findViewById(R.id.simg);
        infoText =  findViewById(R.id.stxt);
        infoImage.setImageResource(R.drawable.wallet);
        infoText.setText("Move videos from All videos section in \nprivate\n\n\nSteps :-\n\n1. Open All video section and long press on item.\n\n2. Click on lock folder icon and move videos");

        VideoHideListActivity.this.getIntent().getStringExtra("name");

        toolbar.setTitle("Private videos");
        Drawable drawable = toolbar.getOverflowIcon();
        // requireNonNull throws if the toolbar has no overflow icon, rather than failing later on
        // the tint call.
        Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.white));

        // The same settings object supplies the sort and view-mode values used by loadVideos and
        // the options menu.
        config = SettingsStore.getInstance(getApplicationContext());
        swipeRefresh = findViewById(R.id.swipeToRefresh);
        swipeRefresh.setEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    /**
     * Rebuilds videoFiles from scratch and gives the adapter a new list. Every entry in the folder
     * becomes an item, whatever its type, in the sort mode and order stored in config.
     */
    public void loadVideos() {
        try {
            // Private folder named by a string resource inside the app's external files directory.
            File appDir = new File(String.valueOf(getExternalFilesDir(getResources().getString(R.string.private_folder_name))));

            // Creating the folder on first use means the listing below finds an empty directory,
            // not a missing one.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            // A fresh list is built, so entries for files removed since the last load disappear.
            videoFiles = new ArrayList<>();
            if (appDir.isDirectory()) {
                File[] files = appDir.listFiles();

                for (int i = 0; i < files.length; i++) {
                    VideoFile videoFile = new VideoFile();
                    videoFile.setDATA(files[i].getAbsolutePath());
                    videoFile.setDISPLAY_NAME(files[i].getName());
                    videoFile.setDISPLAY_NAME(files[i].getName());
                    videoFiles.add(videoFile);
                }

                // Sorted by the stored sort mode and order
                Collections.sort(videoFiles, new Comparator() {
                    public int compare(Object a, Object b) {
                        VideoFile g1 = (VideoFile) a;
                        VideoFile g2 = (VideoFile) b;
                        // Each comparison builds File objects from the stored paths and delegates
                        // to FileUtils with the current sort mode and ascending flag.
                        return FileUtils.compare(new File(g1.getDATA()), new File(g2.getDATA()), config.getSortMode(), config.isSortAscending());
                    }
                });

            }

        } catch (Exception e) {
            // Any failure while reading or sorting is only logged; the view setup below still
            // runs.
            e.printStackTrace();
        }

        Boolean viewType = config.isListView();

        recyclerView = findViewById(R.id.recv);
        // Tells RecyclerView that adapter changes do not alter its own size, letting it skip
        // relayout of the container.
        recyclerView.setHasFixedSize(true);

        // With zero items the info panel with the move instructions is shown in place of the list.
        if (videoFiles.size() > 0) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }

        // The ad container is hidden when the folder is empty; otherwise a native ad is requested
        // on every reload.
        if (videoFiles.size() == 0) {
            findViewById(R.id.layoutAds).setVisibility(View.GONE);
        }else{
            findViewById(R.id.layoutAds).setVisibility(View.VISIBLE);
            AdManager.controller.loadNativeAd(VideoHideListActivity.this, (ViewGroup) findViewById(R.id.layoutAds), 1);
        }

        // A true view flag builds the list-style adapter with a vertical LinearLayoutManager;
        // false builds the grid variant with two columns.
        if (viewType) {
            adapter = new VideoListAdapter(this, videoFiles, screenWidth, true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            adapter = new VideoListAdapter(this, videoFiles, screenWidth, false);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_hide_list_toolbar, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);

        // Ties the search view to this activity's searchable configuration from the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Removes the default width cap so the expanded search field can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Dropping cached view holders before filtering makes the filtered results bind to
                // freshly created views.
                recyclerView.getRecycledViewPool().clear();
                adapter.new ItemFilter().filter(query);
                // Returning false lets SearchView carry out its default submit handling as well.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String query) {
                recyclerView.getRecycledViewPool().clear();
                adapter.new ItemFilter().filter(query);
                return false;
            }
        });

        MenuItem sortOption;
        // Checks the menu item matching the stored mode; a value such as 7 outside 0 to 3 falls
        // back to the name item.
        switch (config.getSortMode()) {
            case 0:
                sortOption = menu.findItem(R.id.name_sort_mode);
                break;
            case 1:
                sortOption = menu.findItem(R.id.date_taken_sort_mode);
                break;
            case 2:
                sortOption = menu.findItem(R.id.size_sort_mode);
                break;
            case 3:
                sortOption = menu.findItem(R.id.numeric_sort_mode);
                break;
            default:
                sortOption = menu.findItem(R.id.name_sort_mode);
                break;
        }
        sortOption.setChecked(true);

        MenuItem sortOrder = menu.findItem(R.id.ascending_sort_order);
        // The ascending entry is a checkable toggle mirroring the stored order.
        sortOrder.setChecked(config.isSortAscending());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The search item expands its action view, so nothing else is done here.
            case R.id.search:
                return true;
            case R.id.name_sort_mode:
                // Sort modes are stored as indexes 0 name, 1 date taken, 2 size, 3 numeric,
                // matching the switch in onCreateOptionsMenu.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    config.setSortMode(0);
                }
                break;

            case R.id.date_taken_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    config.setSortMode(1);
                }
                break;

            case R.id.size_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    config.setSortMode(2);
                }
                break;


            case R.id.numeric_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    config.setSortMode(3);
                }
                break;

            case R.id.ascending_sort_order:
                // Flips the toggle: a checked item becomes unchecked and the order is saved as
                // descending, and the reverse.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    config.setSortAscending(true);
                } else {
                    item.setChecked(false);
                    config.setSortAscending(false);
                }
                // Changing the order reloads the list as a refresh does
                swipeRefresh.setRefreshing(true);
                loadVideos();
                // The spinner is cleared after a fixed 500 ms delay, since loadVideos runs
                // synchronously on this thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500);
                break;

            case R.id.nav_refresh:
                swipeRefresh.setRefreshing(true);
                loadVideos();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500);
                break;

            case R.id.nav_modify: {
                startActivity(new Intent(VideoHideListActivity.this, ChangePassword.class));
            }
            break;
            case R.id.nav_select_all: {
                // Select-all only starts when there are videos and no action mode is already
                // running.
                if (videoFiles.size() > 0) {
                    if (adapter.actionMode == null) {
                        adapter.selectedItems.clear();
                        // Selection is keyed by position in the displayed, possibly filtered,
                        // list; with 3 displayed videos the keys are 0, 1 and 2.
                        for (int i = 0; i < adapter.displayedVideos.size(); i++) {
                            adapter.selectedItems.put(i, true);
                        }
                        // The adapter's context must be an AppCompatActivity for
                        // startSupportActionMode to be available.
                        AppCompatActivity activity = (AppCompatActivity) adapter.context;
                        adapter.actionMode = activity.startSupportActionMode(adapter.actionModeCallback);
                        adapter.selectionMode = true;
                        // The title counts the selected keys, for example "3 selected" after the
                        // loop above.
                        adapter.actionMode.setTitle(String.format("%d selected", adapter.selectedItems.size()));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            break;
        }

        // Every handled case breaks here, so the superclass still receives the item.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar Up arrow through the same ad-then-finish path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity closes only through the finish callback passed to
        // showIconAd.
        AdManager.controller.showIconAd(VideoHideListActivity.this, this::finish);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up videos moved into the folder while another screen was
        // open.
        loadVideos();
    }


}
