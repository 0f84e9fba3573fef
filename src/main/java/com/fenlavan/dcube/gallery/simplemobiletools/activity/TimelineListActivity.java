/*
 * Shows the stored videos in two ways. The first is a month-grouped timeline, built once in
 * onCreate and handed to TimelineFragment through static TimelineConfig fields. The second is a
 * RecyclerView list or grid, which sortVideos rebuilds from the database on every onResume and
 * after each sort change. Sort field, direction and view mode live in SettingsStore; the options
 * menu writes them, and sortVideos and onCreateOptionsMenu read them back. Back, up and two menu
 * entries go through AdManager.controller.showIconAd, with the real action passed as its
 * continuation.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ui.AdManager;
import app.base.TimelineLockOpener;
import app.base.TimelineSettingsOpener;
import app.base.ThemeActivity;
import app.media.video.player.common.data.TimelineEntry;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;
import app.video.list.PrivateVideoAdapter;
import app.prefs.SettingsStore;
import app.timeline.GlideImageLoader;
import app.timeline.TimelineConfig;
import app.timeline.TimelineFragment;
import app.timeline.TimelineItem;
import app.timeline.TimelineListener;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class TimelineListActivity extends ThemeActivity implements TimelineListener {

    public VideoDatabase database;
    public TimelineFragment fragment;
    public RecyclerView recyclerView;
    public PrivateVideoAdapter adapter;
    /**
     * videos holds the sorted list given to the current adapter and is replaced on every
     * sortVideos call. allVideos is read once in onCreate to build the timeline.
     */
    public List<VideoFile> videos;
    public List<VideoFile> allVideos;
    public SearchView searchView;
    public SettingsStore settings;
    /**
     * Full display width in pixels from getRealMetrics, passed to each new PrivateVideoAdapter.
     */
    public int screenWidth;

    /**
     * Re-reads every video from the database and sorts it by the stored mode (0 name, 1 date, 2
     * size, 3 duration) and direction. It then replaces the adapter and layout manager on the recv
     * view. A mode outside 0 to 3 leaves the database order as it is. Descending order swaps the
     * comparator arguments, and Collections.sort is stable, so equal keys keep their database
     * order in both directions. It needs the settings and database fields set in onCreate.
     */
    public final void sortVideos() {

        final Boolean selectedViewMode = settings.isListMode();
        final int selectedSortMode = settings.getSortMode();
        final boolean isAscending = settings.isAscending();

        videos = database.getAllVideoWithName();

        if (selectedSortMode == 0) {
            if (isAscending == true) {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s1.getDISPLAY_NAME().compareTo(s2.getDISPLAY_NAME());
                    }
                });
            } else {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s2.getDISPLAY_NAME().compareTo(s1.getDISPLAY_NAME());
                    }
                });
            }
        } else if (selectedSortMode == 1) {
            if (isAscending == true) {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s1.getDATE().compareTo(s2.getDATE());
                    }
                });
            } else {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s2.getDATE().compareTo(s1.getDATE());
                    }
                });
            }
        } else if (selectedSortMode == 2) {
            if (isAscending == true) {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        // Sizes are compared as long values; for example, sizes 5000 and 120 sort
                        // as 120, 5000 in ascending order.
                        return Long.valueOf(s1.getVideoSize()).compareTo(s2.getVideoSize());
                    }
                });
            } else {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return Long.valueOf(s2.getVideoSize()).compareTo(s1.getVideoSize());
                    }
                });
            }
        } else if (selectedSortMode == 3) {

            if (isAscending == true) {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s1.getDURATION().compareTo(s2.getDURATION());
                    }
                });
            } else {
                Collections.sort(videos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile s1 = (VideoFile) o1;
                        VideoFile s2 = (VideoFile) o2;
                        return s2.getDURATION().compareTo(s1.getDURATION());
                    }
                });
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager;

        // List mode uses a vertical LinearLayoutManager and passes true to the adapter. Otherwise
        // it uses a two-column GridLayoutManager, a LinearLayoutManager subclass that fits the
        // same variable.
        if (selectedViewMode == true) {
            adapter = new PrivateVideoAdapter(this, videos, null, screenWidth, true);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        } else {
            adapter = new PrivateVideoAdapter(this, videos, null, screenWidth, false);
            layoutManager = new GridLayoutManager(this, 2);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timelinelist);

        // AdManager.controller is created in SplashScreenActivity.openNextScreen and used here
        // without a null check, so this screen depends on that splash path having run in the
        // process.
        AdManager.controller.loadNativeAd(this, (ViewGroup) findViewById(R.id.layoutAds), 1);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including the area taken by system bars.
        display.getRealMetrics(dm);
        screenWidth = dm.widthPixels;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle(("Timeline"));
        Drawable drawable = toolbar.getOverflowIcon();
        // requireNonNull makes a toolbar without an overflow icon fail here with a
        // NullPointerException.
        Objects.requireNonNull(drawable).setTint(getResources().getColor(R.color.white));

        database = new VideoDatabase(getApplicationContext());

        //FRAGMENT HOST FOR TIMELINE FRAGMENT
        fragment = new TimelineFragment();

        allVideos = database.getAllVideoWithName();

        List<TimelineItem> entries = new ArrayList<>();

        // Each timestamp is the file's last-modified time in milliseconds. A path that no longer
        // exists gives 0, so its item falls in the epoch month for the device time zone.
        for (int i = 0; i < allVideos.size(); ++i) {
            File file = new File(allVideos.get(i).getDATA());
            TimelineEntry timelineEntry = new TimelineEntry(file.lastModified(), file.getName(), allVideos.get(i).getDATA());
            entries.add(timelineEntry);
        }

        // Group the entries by month and year
        HashMap<String, ArrayList<TimelineItem>> mapTimeLineItems = new HashMap<>();
        ArrayList<TimelineItem> itemList = null;
        ArrayList<String> dates = new ArrayList<>();
        // Builds dates, the month keys in the order each first appears in the database list, and a
        // map from each key to its items. itemList is the run for the newest key; it is put in the
        // map only when a different month starts or the loop reaches the last entry. Example with
        // months A, B, A, B: dates becomes [A, B], A maps to items 0 and 2, and B maps to items 1
        // and 3, with B stored on the last step. An empty video list leaves both empty.
        for(int i=0;i<entries.size();i++)
        {
            TimelineItem timelineItem = entries.get(i);
            long milliSeconds = timelineItem.getTimestamp();
            Date date = new Date(milliSeconds);
            String DD = (String) DateFormat.format("dd", date);
            String MM = (String) android.text.format.DateFormat.format("MMM", date);
            String YY = (String) DateFormat.format("yyyy", date);
            // Keys are the short month name, a comma and the four-digit year in the default
            // locale, so the same month in two different years gives two keys.
            String fullDate = MM + ", " + YY;

            if(dates.contains(fullDate))
            {
                // A month seen before the current one takes the item into its own list
                String current = dates.get(dates.size() - 1);
                (fullDate.equals(current) ? itemList : mapTimeLineItems.get(fullDate)).add(timelineItem);
                // On the final entry the open run has not been stored yet, so it is written under
                // the newest key here.
                if(i==entries.size()-1)
                {
                    ArrayList<TimelineItem> existingList = mapTimeLineItems.get(current);
                    if(existingList!=null && existingList.size()>0)
                    {
                        existingList.addAll(itemList);
                        mapTimeLineItems.put(current,existingList);
                    }
                    else
                    {
                        mapTimeLineItems.put(current,itemList);
                    }
                }
            }
            else {
                // Starting a new month first stores the run of the month before it. itemList is
                // null only for the very first entry.
                if(itemList!=null) {
                    mapTimeLineItems.put(dates.get(dates.size() - 1), itemList);
                }
                itemList=new ArrayList<>();
                itemList.clear();
                dates.add(fullDate);
                itemList.add(timelineItem);
                // A new month on the final entry would otherwise never be stored, because no later
                // month comes to flush it.
                if(i==entries.size()-1)
                {
                    mapTimeLineItems.put(fullDate,itemList);
                }
            }

        }

        // The grouped data, this activity as host and the Glide loader all go into static
        // TimelineConfig fields before the fragment transaction is committed.
        TimelineConfig.timelineItemsByDate = mapTimeLineItems;
        TimelineConfig.dateHeaders = dates;

        //SPECIFY MEDIA RELATED LISTENERS
        TimelineConfig.timelineHost = this;

        GlideImageLoader imageLoader = new GlideImageLoader();

        TimelineConfig.imageLoader = imageLoader;

        final FragmentManager fragmentManager = getSupportFragmentManager();

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.container, fragment);
        // commit schedules the transaction, so the fragment is attached after this method has
        // moved on.
        fragmentTransaction.commit();

        // sortVideos and onCreateOptionsMenu read settings. onResume, which calls sortVideos,
        // comes after onCreate, so the field is set by then.
        settings = SettingsStore.getInstance(this.getApplicationContext());

        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static timeline settings keep no reference to a finished screen
        if (TimelineConfig.timelineHost == this) {
            // The identity check leaves a newer instance's registration in place when an older
            // instance is destroyed after it.
            TimelineConfig.timelineHost = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the back key.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; finish is handed to showIconAd as its
        // continuation.
        AdManager.controller.showIconAd(this, this::finish);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list_toolbar, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setColorFilter(Color.WHITE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // MAX_VALUE removes the width cap, so the expanded search field can take the whole
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        // Both submit and every text change clear the recycled view pool and filter the current
        // adapter with the query. Returning false keeps the default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                recyclerView.getRecycledViewPool().clear();
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                recyclerView.getRecycledViewPool().clear();
                adapter.getFilter().filter(query);
                return false;
            }
        });
        // Search, the sort entry and refresh are hidden, but the search listener and the checked
        // states below are still set up.
        menu.findItem(R.id.search).setVisible(false);
        menu.findItem(R.id.mainsort).setVisible(false);
        menu.findItem(R.id.nav_refresh).setVisible(false);

        MenuItem menuItem = null;

        int sortMode = settings.getSortMode();

        // The checked item mirrors the stored sort mode; a value outside 0 to 3 marks the name
        // item.
        if (sortMode == 0) {
            menuItem = menu.findItem(R.id.name_sort_mode);
        } else if (sortMode == 1) {
            menuItem = menu.findItem(R.id.date_taken_sort_mode);
        } else if (sortMode == 2) {
            menuItem = menu.findItem(R.id.size_sort_mode);
        } else if (sortMode == 3) {
            menuItem = menu.findItem(R.id.numeric_sort_mode);
        } else {
            menuItem = menu.findItem(R.id.name_sort_mode);
        }
        menuItem.setChecked(true);
        menu.findItem(R.id.ascending_sort_order).setChecked(settings.isAscending());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // hide_videos returns at once and skips super. The other cases break out and end in
            // super.onOptionsItemSelected.
            case R.id.hide_videos:
                AdManager.controller.showIconAd(this, new TimelineLockOpener(this));
                return true;

            case R.id.nav_setting:
                AdManager.controller.showIconAd(this, new TimelineSettingsOpener(this));
                break;
            case R.id.nav_refresh:
                sortVideos();
                break;
            case R.id.nav_share_app:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The share text is the app name followed by a store listing URL built from
                    // this package name. Any failure while starting the chooser is only printed.
                    String shareText = getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.search:
                return true;

            // Each sort mode item acts only when it is not already checked, so picking the current
            // mode does nothing. The number stored is the one sortVideos switches on.
            case R.id.name_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(0);
                    sortVideos();
                }
                break;

            // The ascending item toggles: its checked state and the stored direction flip
            // together, and the list is sorted again.
            case R.id.ascending_sort_order:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setAscending(true);
                    sortVideos();
                } else {
                    item.setChecked(false);
                    settings.setAscending(false);
                    sortVideos();
                }
                sortVideos();
                break;

            case R.id.date_taken_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(1);
                    sortVideos();
                }
                break;

            case R.id.size_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(2);
                    sortVideos();
                }
                break;

            case R.id.numeric_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(3);
                    sortVideos();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sorting again on every resume picks up database changes and any sort or view mode set
        // while another screen was open.
        sortVideos();
    }
}
