/*
 * Robolectric tests for the recycle-bin list screen. Each test writes files straight into the bin
 * folder, opens the screen through the drawer, and drives rows, menus and dialogs. The assertions
 * then check the adapter's shown list, the files on disk, the recycled-video JSON in the settings
 * store and the media store. The helpers cover the steps every test repeats: row forces a layout
 * so view holders exist, menu fires a row's popup item, confirm presses a dialog's positive
 * button, and idle drains the main looper.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.ui.AdManager;
import app.model.LockedVideoItem;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import app.video.list.VideoFilter;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoRecyclerListActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    /**
     * The application context is shared by every test; bin and store are reassigned in setUp.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File bin;
    private SettingsStore store;

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        // The ad counter and controller are static, so they are reset here to keep state from an
        // earlier test out of this one.
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
        // getExternalFilesDir creates this folder if needed, so recycle can write into it without
        // any setup of its own.
        bin = context.getExternalFilesDir(context.getString(R.string.recycler_folder_name));
        store = SettingsStore.getInstance(context);
    }

    /**
     * Writes ten bytes so the file exists with a nonzero length, overwriting any file of the same
     * name.
     */
    private File recycle(String name) throws Exception {
        File file = new File(bin, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[10]);
        }
        return file;
    }

    /** From the launcher, through the home screen's drawer. */
    private VideoRecyclerListActivity open() throws Exception {
        return AppHost.fromDrawer(VideoRecyclerListActivity.class, R.id.nav_recycle_bin);
    }

    /**
     * Reads displayedVideos, which holds the rows as currently shown, so the result reflects any
     * filter or sort in the order displayed.
     */
    private static List<String> names(VideoRecyclerListActivity screen) {
        List<String> names = new ArrayList<>();
        for (VideoFile video : screen.adapter.displayedVideos) {
            names.add(video.getDISPLAY_NAME());
        }
        return names;
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no holders,
     * findViewHolderForAdapterPosition returns null and itemView throws; the position must fit in
     * the 720x1280 area.
     */
    private static View row(VideoRecyclerListActivity screen, int position) {
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 720, 1280);
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, which includes work posted by clicks and
     * filters.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Casts the most recent dialog, so the action under test must have just shown an AppCompat
     * AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Opens the row's extra button popup, then calls its listener directly with the chosen item
     * instead of clicking inside the popup.
     */
    private static void menu(VideoRecyclerListActivity screen, int position, int item) {
        row(screen, position).findViewById(R.id.extra).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void listsTheBinInItsSortOrder() throws Exception {
        VideoRecyclerListActivity empty = open();
        // Opened before any file exists, the screen shows the info_ll view for an empty bin.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info_ll).getVisibility());

        recycle("a.mp4");
        recycle("C.mp4");
        recycle("b.mp4");
        // commit writes synchronously, so the screen opened next reads list_view as false and uses
        // a grid.
        store.preferences.edit().putBoolean("list_view", false).commit();
        VideoRecyclerListActivity screen = open();
        // The order a, b, C is case-insensitive; a plain String sort would put C first, because
        // 'C' sorts before 'a'.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "C.mp4"), names(screen));
        assertTrue(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // The search's worker leaves the shown list to the main thread.
        new VideoFilter(screen.adapter).performFiltering("a");
        assertEquals(3, names(screen).size());
        new VideoFilter(screen.adapter).filter("a");
        idle();
        assertEquals(Arrays.asList("a.mp4"), names(screen));

        // With the filter still showing one row, refresh rereads the folder and the count goes
        // from 1 to 4, so refresh drops the filter.
        recycle("d.mp4");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_refresh));
        assertEquals(4, screen.adapter.getItemCount());
        recycle("e.mp4");
        RoboMenuItem ascending = new RoboMenuItem(R.id.ascending_sort_order);
        ascending.setCheckable(true);
        ascending.setChecked(true);
        // e.mp4 was added without a refresh, yet five names come back, so picking this checked
        // item also rereads the folder; the resulting order has e first.
        screen.onOptionsItemSelected(ascending);
        assertEquals(Arrays.asList("e.mp4", "d.mp4", "C.mp4", "b.mp4", "a.mp4"), names(screen));

        // A picked mode is taken by the next reload.
        new File(bin, "a.mp4").setLastModified(System.currentTimeMillis() + 86400000L);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.date_taken_sort_mode));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_refresh));
        assertEquals("a.mp4", names(screen).get(0));
    }

    @Test
    public void restoreAndDeleteFromTheItemMenu() throws Exception {
        recycle("a.mp4");
        recycle("b.mp4");
        // Both entries record /old as their origin, yet the restore below still lands in
        // Movies/Recover Videos.
        store.setRecycledVideos(new Gson().toJson(Arrays.asList(new LockedVideoItem("/old", "b.mp4"), new LockedVideoItem("/old", "a.mp4"))));
        // A file the retriever can't open still gets its row.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.fromFile(new File(bin, "a.mp4"))), new IllegalArgumentException());
        VideoRecyclerListActivity screen = open();

        // Row 1 is b.mp4 under name order; restore moves the file, drops its JSON entry and adds a
        // media-store row.
        menu(screen, 1, R.id.restore);
        File restored = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Recover Videos/b.mp4");
        assertTrue(restored.exists());
        assertFalse(new File(bin, "b.mp4").exists());
        assertFalse(store.getRecycledVideos().contains("\"b.mp4\""));
        // The query matches the DATA column against the restored path, and a count of 1 means
        // exactly one entry was inserted.
        try (Cursor row = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{restored.getPath()}, null)) {
            assertEquals(1, row.getCount());
        }

        // Row 0 is a.mp4; delete needs confirming, and afterwards the JSON is an empty array.
        menu(screen, 0, R.id.delete);
        confirm();
        assertFalse(new File(bin, "a.mp4").exists());
        assertEquals("[]", store.getRecycledVideos());
    }

    @Test
    public void selectionSelectsAllPlaysAndDeletes() throws Exception {
        recycle("a.mp4");
        recycle("b.mp4");
        recycle("c.mp4");
        VideoRecyclerListActivity screen = open();
        row(screen, 0).performLongClick();
        // A long click starts action mode on row 0; the hide_videos item then selects all three
        // rows, as the title check shows.
        screen.adapter.actionModeCallback.onActionItemClicked(screen.adapter.actionMode, new RoboMenuItem(R.id.hide_videos));
        assertEquals("3 selected", screen.adapter.actionMode.getTitle().toString());

        // Play passes every selected video to VideoPlayerLockActivity as the serializable list
        // extra.
        screen.adapter.actionModeCallback.onActionItemClicked(screen.adapter.actionMode, new RoboMenuItem(R.id.play));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerLockActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, ((List<?>) play.getSerializableExtra("list")).size());

        // After play, long-clicking row 1 leaves only b.mp4 to delete, so a.mp4 survives.
        row(screen, 1).performLongClick();
        screen.adapter.actionModeCallback.onActionItemClicked(screen.adapter.actionMode, new RoboMenuItem(R.id.delete));
        confirm();
        assertFalse(new File(bin, "b.mp4").exists());
        assertTrue(new File(bin, "a.mp4").exists());
    }

    @Test
    public void backGoesThroughTheAdStepAndCloses() throws Exception {
        VideoRecyclerListActivity screen = open();
        // With the ad state reset in setUp, navigating up ends with the screen finishing.
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }
}
