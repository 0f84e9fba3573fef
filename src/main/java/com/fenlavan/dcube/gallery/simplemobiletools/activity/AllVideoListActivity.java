/*
 * Lists every video from a VideoDatabase on one screen, sorted by the saved sort mode and order
 * and shown as a list or a two-column grid, with a search box that filters the adapter. The
 * adapter reports file actions (delete, rename, move one, move several) back through the listener
 * methods here. On Android 11 and later each action first asks the user for write access with
 * MediaStore.createWriteRequest under a request code. onActivityResult then carries the action out
 * from fields saved beforehand: selectedUris, renameTarget, sourceFile, destinationFolder,
 * pendingFiles and moveToPrivate. onCreate must set sortSettings and videoRepository before
 * onResume calls refreshVideoList.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.list.PrivateVideoAdapter;
import app.ads.ui.AdManager;
import app.base.LockScreenOpener;
import app.base.SettingsOpener;
import app.base.ThemeActivity;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import core.util.io.FileUtils;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Passes itself to each PrivateVideoAdapter it builds as the FileActionListener, so the adapter's
 * file actions come back to the deleteFile, deleteFiles, renameFile, moveFileWithOptions and
 * moveFiles methods below.
 */
public class AllVideoListActivity extends ThemeActivity implements PrivateVideoAdapter.FileActionListener {

    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Replaced by a freshly loaded list on each refreshVideoList, and the new adapter is built
     * over this same list.
     */
    public List<VideoFile> videoList;
    public VideoDatabase videoRepository;
    public PrivateVideoAdapter videoAdapter;
    public SettingsStore sortSettings;
    /**
     * Real display width in pixels, taken with getRealMetrics so it includes areas under system
     * bars; passed to every adapter built in refreshVideoList.
     */
    public int screenWidth;
    /**
     * Set by moveFileWithOptions and read by request code 5 in onActivityResult, together with
     * destinationFolder.
     */
    public File sourceFile;
    public File destinationFolder;
    /**
     * Content URIs for the pending write request; each file action replaces the list. Single-file
     * actions may leave a null at index 0 when the file has no media row, while the multi-file
     * actions strip nulls.
     */
    public ArrayList<Uri> selectedUris;
    /**
     * Set by renameFile; request code 4 reads only its name.
     */
    public File renameTarget;
    /**
     * Starts as true; request code 6 uses it to pick the private folder (true) or the recycler
     * folder (false).
     */
    public boolean moveToPrivate = true;
    /**
     * Set by moveFiles; request code 6 copies each entry.
     */
    public List<File> pendingFiles;

    /**
     * Reloads the videos, sorts them, then builds a new adapter and layout manager on each call.
     * Sort modes are 0 name, 1 date, 2 size, 3 duration, each ascending or descending by the saved
     * flag. Any other mode keeps the order loadVideos returned. Needs sortSettings and
     * videoRepository, which onCreate sets.
     */
    public final void refreshVideoList() {
        boolean isListView = sortSettings.isListView();

        int sortingIndex = sortSettings.getSortMode();
        boolean order = sortSettings.isAscending();

        this.videoList = loadVideos();

        if (sortingIndex == 0) {
            // Each descending branch swaps the two operands instead of negating the result, so
            // names "b", "a" come out as "a", "b" ascending and "b", "a" descending.
            if (order == true)
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p1.getDISPLAY_NAME().compareTo(p2.getDISPLAY_NAME());

                    }
                });
            else
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p2.getDISPLAY_NAME().compareTo(p1.getDISPLAY_NAME());

                    }
                });

        } else if (sortingIndex == 1) {
            if (order == true)
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p1.getDATE().compareTo(p2.getDATE());

                    }
                });
            else
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p2.getDATE().compareTo(p1.getDATE());

                    }
                });

        } else if (sortingIndex == 2) {
            if (order == true)
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;

                        // The sizes are cast to long and boxed as Long so Long.compareTo can order
                        // them, e.g. 300 before 1200 when ascending.
                        Long size1 = (long) p1.getVideoSize();
                        Long size2 = (long) p2.getVideoSize();
                        return size1.compareTo(size2);

                    }
                });
            else
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;

                        Long size1 = (long) p1.getVideoSize();
                        Long size2 = (long) p2.getVideoSize();
                        return size2.compareTo(size1);

                    }
                });

        } else if (sortingIndex == 3) {
            if (order == true)
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p1.getDURATION().compareTo(p2.getDURATION());

                    }
                });
            else
                Collections.sort(this.videoList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoFile p1 = (VideoFile) o1;
                        VideoFile p2 = (VideoFile) o2;
                        return p2.getDURATION().compareTo(p1.getDURATION());

                    }
                });
        }


        recyclerView = findViewById(R.id.recv);
        recyclerView.setHasFixedSize(true);
        // The native ad container is hidden while there are no videos and shown again once the
        // list has any.
        if (videoList.size() == 0)
            findViewById(R.id.layoutAds).setVisibility(View.GONE);
        else
            findViewById(R.id.layoutAds).setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager;

        // The boolean passed to the adapter matches isListView, so item layouts agree with the
        // linear or two-column grid manager chosen here.
        if (isListView) {
            videoAdapter = new PrivateVideoAdapter(this, videoList, this, screenWidth, true);
            layoutManager = new LinearLayoutManager(AllVideoListActivity.this, RecyclerView.VERTICAL, false);
        } else {
            videoAdapter = new PrivateVideoAdapter(this, videoList, this, screenWidth, false);
            layoutManager = new GridLayoutManager(this, 2);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
    }

    /**
     * The videos this screen lists: all of them.
     */
    protected List<VideoFile> loadVideos() {
        return videoRepository.getAllVideoWithName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends toolbar Up through onBackPressed, so both leave by the same ad-then-finish path.
        onBackPressed();
        return true;
    }

    /**
     * Finds the MediaStore video row whose DATA column equals the file's absolute path and returns
     * its content URI, the collection URI with the row id appended (id 42 gives .../42). Returns
     * null when there is no matching row or the query gives no cursor. The cursor is closed on
     * both paths.
     */
    public Uri getVideoUri(File showingImage) {
        String imagePath = showingImage.getAbsolutePath();
        Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // _ID is in the projection, so getColumnIndex finds it here; the annotation only
            // silences the lint check on a possible -1.
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id + "");
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Copies the file's bytes over file channels into destinationFolder under the source's name,
     * passed through FileUtils.resolveTarget. The source is never deleted here; callers delete it
     * through its URI afterwards. The finally block closes whichever channels were opened even
     * when the transfer throws, and closing an already closed channel has no effect.
     */
    public void copyFile(File sourceFile, File destinationFolder) throws IOException {
        File destFile = FileUtils.resolveTarget(new File(destinationFolder, sourceFile.getName()));
        FileChannel source = null;
        FileChannel destination = null;

        try {
            destination = new FileOutputStream(destFile).getChannel();
            source = new FileInputStream(sourceFile).getChannel();
            FileUtils.transferAll(source, destination);
            source.close();
            // Both paths are handed to the media scanner so the media index reflects the copy at
            // its new location.
            MediaScannerConnection.scanFile(this, new String[]{sourceFile.toString()}, null, null);
            MediaScannerConnection.scanFile(this, new String[]{destFile.toString()}, null, null);
        } finally {
            if (source != null)
                source.close();
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    public void moveFileWithOptions(File file, File destination, boolean moveToPrivate) {
        this.moveToPrivate = moveToPrivate;
        this.destinationFolder = destination;
        this.sourceFile = file;

        selectedUris = new ArrayList<>();
        // getVideoUri returns null for a file with no media row; then no request is made.
        selectedUris.add(getVideoUri(file));
        Log.e("TAG", "cickhide: " + selectedUris.get(0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && selectedUris.get(0) != null) {

            PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), selectedUris);
            try {
                startIntentSenderForResult(pi.getIntentSender(), 5, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request codes: 3 delete, 4 rename, 5 move one file, 6 move several files
            switch (requestCode) {
                case 3: {
                    // With write access granted, deleting the content URI removes the media row
                    // together with its file.
                    for (Uri it : selectedUris) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            getContentResolver().delete(it, null);
                        }
                    }

                    break;
                }
                // The URI comes from renameFile, so index 0 is the renamed file's row;
                // DISPLAY_NAME and TITLE are both set to the same base name.
                case 4: {
                    String newName = renameTarget.getName();
                    // Strips the extension from the target name, so "clip.mp4" becomes "clip". A
                    // name without a dot stays as it is.
                    newName = FileUtils.baseName(newName);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
                    values.put(MediaStore.MediaColumns.TITLE, newName);
                    getContentResolver().update(selectedUris.get(0), values, null, null);

                    // Reloads the list so the new name shows at once.
                    refreshVideoList();


                    break;
                }
                case 5: {
                    // The copy is made before the original is deleted. A failed copy keeps the
                    // original.
                    try {
                        copyFile(sourceFile, destinationFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }

                    // selectedUris holds the one URI that moveFileWithOptions saved, so only the
                    // moved file's original is deleted.
                    for (Uri it : selectedUris) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            getContentResolver().delete(it, null);
                        }
                    }


                    break;
                }
                case 6: {

                    // Every file goes to the app's private folder or its recycler folder,
                    // depending on the moveToPrivate flag saved by moveFiles. A file whose copy
                    // fails keeps its original, and the loop carries on with the next file.
                    for (File file : pendingFiles) {
                        try {
                            // The target folder is the app-specific external directory whose name
                            // comes from the private or recycler folder string resource.
                            copyFile(file, moveToPrivate ? new File(String.valueOf(getExternalFilesDir(getResources().getString(R.string.private_folder_name)))) : new File(String.valueOf(getExternalFilesDir(getResources().getString(R.string.recycler_folder_name)))));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The URI is looked up again for the failed file; Uri.equals matches
                            // it to the entry in the list, so the deletion loop below skips that
                            // original.
                            selectedUris.remove(getVideoUri(file));
                        }
                    }

                    // Files from pendingFiles that had no media row were copied above but have no
                    // URI here, so their originals are not deleted.
                    for (Uri it : selectedUris) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            getContentResolver().delete(it, null);
                        }
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Shows an ad first and finishes the activity from the ad's completion callback.
        AdManager.controller.showIconAd(this, this::finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        AdManager.controller.loadNativeAd(this,findViewById(R.id.layoutAds), 1);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setToolbar(toolbar);

        toolbar.setTitle("All Videos");
        // Throws a NullPointerException if the toolbar has no overflow icon.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));
        sortSettings = SettingsStore.getInstance(getApplicationContext());
        SwipeRefreshLayout swipe = findViewById(R.id.swipeToRefresh);
        swipe.setEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        videoRepository = new VideoDatabase(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list_toolbar, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        EditText etSearchView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        etSearchView.setTextColor(Color.WHITE);
        etSearchView.setHintTextColor(Color.WHITE);
        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filters on both submit and every text change; returning false keeps SearchView's
            // default handling of the event.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Drops cached item views before the filtered results are bound.
                recyclerView.getRecycledViewPool().clear();
                videoAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recyclerView.getRecycledViewPool().clear();
                videoAdapter.getFilter().filter(newText);
                return false;
            }
        });


        // A saved mode outside 1 to 3 ticks the name item through the shared default case.
        int sortingIndex = sortSettings.getSortMode();
        switch (sortingIndex) {
            case 0:
            default:
                menu.findItem(R.id.name_sort_mode).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.date_taken_sort_mode).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.size_sort_mode).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.numeric_sort_mode).setChecked(true);
                break;
        }

        menu.findItem(R.id.ascending_sort_order).setChecked(sortSettings.isAscending());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.hide_videos:
                // The lock screen opens from the ad's completion callback, the same way settings
                // does below.
                AdManager.controller.showIconAd(this, new LockScreenOpener(this));
                return true;
            case R.id.nav_setting:
                AdManager.controller.showIconAd(this, new SettingsOpener(this));


                break;
            case R.id.nav_refresh:
                refreshVideoList();
                break;
            case R.id.nav_share_app:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is the app name followed by the store listing address for
                    // this package.
                    String shareMessage = getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.name_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    sortSettings.setSortMode(0);
                    refreshVideoList();
                }
                break;

            case R.id.date_taken_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    sortSettings.setSortMode(1);
                    refreshVideoList();
                }
                break;

            case R.id.size_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    sortSettings.setSortMode(2);
                    refreshVideoList();
                }
                break;

            case R.id.numeric_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    sortSettings.setSortMode(3);
                    refreshVideoList();
                }
                break;

            case R.id.ascending_sort_order:

                // Toggles the ascending flag to the item's new checked state before the list is
                // rebuilt.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    sortSettings.setAscending(true);
                } else {
                    item.setChecked(false);
                    sortSettings.setAscending(false);
                }

                refreshVideoList();
                refreshVideoList();
                break;
            case R.id.search:
                return true;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs just before onResume when a write-request dialog returns, so this
        // reload also picks up the results of delete and move requests.
        refreshVideoList();
    }

    @Override
    public void renameFile(File file, File renameTarget) {
        this.renameTarget = renameTarget;

        selectedUris = new ArrayList<>();
        selectedUris.add(getVideoUri(file));
        if (selectedUris.get(0) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), selectedUris);
                try {
                    startIntentSenderForResult(pi.getIntentSender(), 4, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void deleteFiles(List<File> files) {


        selectedUris = new ArrayList<>();
        for (int i = 0; i < files.size(); i++)
            selectedUris.add(getVideoUri(files.get(i)));
        // Files with no media row are left out, and with none left no request is made.
        selectedUris.removeAll(Collections.singleton(null));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !selectedUris.isEmpty()) {

            PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), selectedUris);
            try {
                startIntentSenderForResult(pi.getIntentSender(), 3, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void moveFiles(List<File> files, boolean moveToPrivate) {
        this.moveToPrivate = moveToPrivate;
        pendingFiles = files;


        selectedUris = new ArrayList<>();
        for (int i = 0; i < files.size(); i++)
            selectedUris.add(getVideoUri(files.get(i)));
        // Files with no media row are left out, and with none left no request is made.
        selectedUris.removeAll(Collections.singleton(null));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !selectedUris.isEmpty()) {

            PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), selectedUris);
            try {
                startIntentSenderForResult(pi.getIntentSender(), 6, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void deleteFile(File file) {
        selectedUris = new ArrayList<>();
        selectedUris.add(getVideoUri(file));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && selectedUris.get(0) != null) {

            PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), selectedUris);
            try {
                startIntentSenderForResult(pi.getIntentSender(), 3, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


}
