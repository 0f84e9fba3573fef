/*
 * End-to-end Robolectric tests of the home screen and the screens it opens. Each test reaches home
 * through AppHost from the launcher, with three seeded videos: two in Movies and one in Camera.
 * Tests drive the UI by calling listeners and menu handlers directly and by clicking views in rows
 * that row lays out. Dialogs are read from ShadowDialog and popups from ShadowPopupMenu. idle and
 * settle advance the main looper so posted work and the drawer's slide finish before each
 * assertion. Started intents come from the activity shadow, and file moves are checked on disk and
 * in SettingsStore.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.gallery.video.player.core.equalizer.engine.EqualizerEngine;
import app.player.effects.EffectController;
import app.base.RefreshRunnable;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import app.settings.store.Prefs;
import app.video.list.VideoFilter;
import app.video.list.VideoListAdapter;
import com.github.angads25.toggle.model.ToggleableView;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.AllVideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.GradientActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SplashScreenActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoHideListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoRecyclerListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.filemanager.FilePicker;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.whatsappStatus.VideoStatusActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every test here runs with TestEqualizer as an extra shadow class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEqualizer.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Handles on the seeded videos, so tests can check on disk where each one went.
     */
    private File a, b, c;

    @Before
    public void media() throws Exception {
        TestMedia.install();
        // Two videos share Movies and one is alone in Camera; the folder tests rely on these
        // counts.
        a = TestMedia.addVideo(context, "Movies", "a.mp4", 1000, 1700000000);
        b = TestMedia.addVideo(context, "Movies", "b.mp4", 2000, 1700000000);
        c = TestMedia.addVideo(context, "Camera", "c.mp4", 3000, 1700000000);
        // Static ad state is set fresh so one test's counts don't reach the next.
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
    }

    /** From the launcher, as a user reaches it. */
    private MainActivity home() throws Exception {
        return AppHost.home();
    }

    private static void idle() {
        // Advances the main looper by one second, running what was posted or delayed within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with zero specs and laying out at 720 by 1280 makes the list bind view
        // holders. A position that gets no holder makes findViewHolderForAdapterPosition return
        // null, and the next call then throws.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOneEntryPerFolderAndReloadsOnRefresh() throws Exception {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.recv);

        // Movies and Camera each make one entry, with Movies first and its two videos counted.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Movies", text(row(list, 0), R.id.name));
        assertEquals("2 videos", text(row(list, 0), R.id.count));
        assertEquals("Camera", text(row(list, 1), R.id.name));
        assertEquals("1 videos", text(row(list, 1), R.id.count));

        TestMedia.addVideo(context, "Download", "d.mp4", 10, 1700000000);
        // The spinner is set first so the assertion below shows the runnable turned it off; run is
        // called directly in place of a swipe.
        home.swipeRefresh.setRefreshing(true);
        new RefreshRunnable(home).run();

        // The new Download folder shows after the reload.
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private static void settle(MainActivity home) {
        // 60 frames of 16 ms, about a second in all; each computeScroll moves the drawer one step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.drawerLayout.computeScroll();
        }
    }

    private Intent drawer(MainActivity home, int item) {
        // Opened without animation, so it is open at once.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        MenuItem menuItem = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item);
        home.navigationListener.onNavigationItemSelected(menuItem);
        // Selecting an item closes the drawer, and the close only finishes after settle.
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Pops the next started intent; items that start for a result are read through
        // getNextStartedActivityForResult instead.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity home = home();
        assertEquals(AllVideoListActivity.class.getName(), drawer(home, R.id.nav_all_videos).getComponent().getClassName());
        assertEquals(TimelineListActivity.class.getName(), drawer(home, R.id.nav_timeline).getComponent().getClassName());
        assertEquals(VideoRecyclerListActivity.class.getName(), drawer(home, R.id.nav_recycle_bin).getComponent().getClassName());
        Intent lock = drawer(home, R.id.nav_private);
        assertEquals(FirstActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("", lock.getStringExtra("screen"));
        assertEquals(GradientActivity.class.getName(), drawer(home, R.id.nav_themes).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), drawer(home, R.id.nav_settings).getComponent().getClassName());
        Intent duplicates = drawer(home, R.id.nav_duplicates);
        assertEquals(com.fenlavan.dcube.gallery.simplemobiletools.duplicate.MainActivity.class.getName(), duplicates.getComponent().getClassName());
        assertEquals("all", duplicates.getStringExtra("dup"));
        assertEquals(VideoStatusActivity.class.getName(), drawer(home, R.id.nav_statuses).getComponent().getClassName());
        drawer(home, R.id.nav_open_file);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FilePicker.class.getName(), picker.intent.getComponent().getClassName());
        // The request code must match the one the result handler checks;
        // theLockActionAndAPickedFile answers with 21.
        assertEquals(21, picker.requestCode);
        // After every item has been picked, the checked entry is back on home.
        assertEquals(R.id.nav_home, ((NavigationView) home.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
    }

    @Test
    public void exitAsksFirstAndBackClosesTheDrawerFirst() throws Exception {
        MainActivity home = home();
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it, and no exit dialog appears.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        home.navigationListener.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_exit));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dismisses the dialog and leaves the screen running.
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        // With the drawer closed, back brings up the same exit question, and Yes finishes the
        // screen.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFolderOpensItsOwnVideos() throws Exception {
        MainActivity home = home();
        // Row 0 is Movies, so the folder screen gets its name and both of its videos.
        row(home.findViewById(R.id.recv), 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Movies", open.getStringExtra("name"));

        VideoListActivity folder = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        assertEquals(2, folder.videoAdapter.getItemCount());
        assertEquals("Movies", ((androidx.appcompat.widget.Toolbar) folder.findViewById(R.id.toolbar2)).getTitle().toString());
        // Picks size sort, then a ticked ascending item; the expected top row is the one asserted
        // below.
        folder.onOptionsItemSelected(new RoboMenuItem(R.id.size_sort_mode));
        folder.onOptionsItemSelected(checkedItem(R.id.ascending_sort_order));
        assertEquals("b.mp4", folder.videoAdapter.displayedItems.get(0).getDISPLAY_NAME());
        // Hiding goes through the lock screen first.
        folder.onOptionsItemSelected(new RoboMenuItem(R.id.hide_videos));
        assertEquals(FirstActivity.class.getName(), shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
    }

    private static RoboMenuItem checkedItem(int id) {
        // A menu item that is already ticked, as a checkable order entry arrives when it is
        // chosen.
        RoboMenuItem item = new RoboMenuItem(id);
        item.setChecked(true);
        return item;
    }

    /** Opens the first folder's menu and picks an entry. */
    private static void folderMenu(MainActivity home, int option) {
        // Always the first folder; which folder that is shifts as folders are renamed, locked or
        // deleted.
        row(home.findViewById(R.id.recv), 0).findViewById(R.id.extra).performClick();
        // The row's extra button opens a dialog that holds the options.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Clicks the positive button and lets its work run.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theFolderMenuSharesShowsRenamesAndLocks() throws Exception {
        MainActivity home = home();
        folderMenu(home, R.id.option_share);
        // The share goes out wrapped in another intent under EXTRA_INTENT, with one stream per
        // video in the folder.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        folderMenu(home, R.id.option_properties);
        assertEquals("Movies", ((TextView) dialog().findViewById(R.id.name)).getText().toString());
        // fsize shows the folder's video count here, not a byte size.
        assertEquals("2", ((TextView) dialog().findViewById(R.id.fsize)).getText().toString());
        // The location is the folder's directory.
        assertEquals(a.getParent(), ((TextView) dialog().findViewById(R.id.location)).getText().toString());

        folderMenu(home, R.id.option_rename);
        ((EditText) dialog().findViewById(R.id.edtName)).setText("Clips");
        dialog().findViewById(R.id.txtSave).performClick();
        idle();
        // Renaming moves the videos into a sibling folder named Clips and leaves nothing at the
        // old path.
        assertTrue(new File(a.getParentFile().getParent(), "Clips/a.mp4").exists());
        assertFalse(a.exists());
        // The test expects one folder listed after the rename.
        assertEquals(1, home.folders.size());

        // A private folder that can't take the videos leaves them and the folder listed.
        File secret = TestMedia.block(context, R.string.private_folder_name);
        // The listed folder is now Camera, so c.mp4 is the video being locked.
        folderMenu(home, R.id.option_lock);
        confirm();
        assertTrue(c.exists());
        // Checking for the bare name is stricter than checking for the quoted form, since the
        // quoted form contains it.
        assertFalse(SettingsStore.getInstance(context).getPrivateVideos().contains("c.mp4"));
        assertEquals(1, home.folders.size());
        // Removing the block lets the next lock attempt go through.
        secret.delete();

        folderMenu(home, R.id.option_lock);
        confirm();
        secret = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
        assertTrue(new File(secret, "c.mp4").exists());
        // The stored list keeps each name in double quotes.
        assertTrue(SettingsStore.getInstance(context).getPrivateVideos().contains("\"c.mp4\""));
        // Locking the last folder empties the list.
        assertEquals(0, home.folders.size());
    }

    /** A "Move to Recycle Bin" tick holds for its own delete dialog only. */
    @Test
    public void theFolderMenuAndAllVideosDeleteThroughTheWriteRequestOrToTheBin() throws Exception {
        MainActivity home = home();
        folderMenu(home, R.id.option_delete);
        ((CheckBox) dialog().findViewById(R.id.checkbox)).setChecked(true);
        confirm();
        File bin = context.getExternalFilesDir(context.getString(R.string.recycler_folder_name));
        assertTrue(new File(bin, "a.mp4").exists());
        // Binned videos are moved into the bin folder and also named in the recycled list.
        assertTrue(SettingsStore.getInstance(context).getRecycledVideos().contains("\"b.mp4\""));
        assertEquals(1, home.folders.size());

        folderMenu(home, R.id.option_delete);
        confirm();
        // Without the tick, the delete goes through a write request with request code 3, and
        // answering RESULT_OK is what completes it.
        assertEquals(3, shadowOf(home).getLastIntentSenderRequest().requestCode);
        home.onActivityResult(3, Activity.RESULT_OK, null);
        assertFalse(c.exists());
        // A write-request delete removes the file and puts nothing in the bin.
        assertFalse(new File(bin, "c.mp4").exists());
        assertEquals(0, home.folders.size());

        File d = TestMedia.addVideo(context, "Movies", "d.mp4", 1000, 1700000000);
        File e = TestMedia.addVideo(context, "Movies", "e.mp4", 1000, 1700000000);
        // The all-videos screen is built from the intent that the drawer item starts.
        AllVideoListActivity all = Robolectric.buildActivity(AllVideoListActivity.class, drawer(home, R.id.nav_all_videos)).setup().get();
        // A tick then CANCEL in one of the two delete dialogs, then the other one unticked.
        allVideosDelete(all, true, true);
        allVideosDelete(all, false, false);
        allVideosDelete(all, false, true);
        allVideosDelete(all, true, false);
        // Both unticked confirms deleted outright, and neither cancelled tick sent a video to the
        // bin, so the bin still holds only a and b.
        assertFalse(d.exists() || e.exists());
        String[] binned = bin.list();
        Arrays.sort(binned);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), Arrays.asList(binned));
    }

    /** Deletes the first row from its menu or as a selection; ticks and cancels, or confirms. */
    private static void allVideosDelete(AllVideoListActivity all, boolean fromRowMenu, boolean tickAndCancel) {
        // The row-menu path goes through the popup; the selection path long-presses to start
        // action mode and calls its callback directly.
        if (fromRowMenu) {
            rowMenu(row(all.recyclerView, 0), R.id.delete);
        } else {
            row(all.recyclerView, 0).performLongClick();
            all.videoAdapter.actionModeCallback.onActionItemClicked(all.videoAdapter.actionMode, new RoboMenuItem(R.id.delete));
        }
        if (tickAndCancel) {
            ((CheckBox) dialog().findViewById(R.id.checkbox)).setChecked(true);
            // CANCEL after the tick deletes nothing, and the tick must not carry into the next
            // dialog.
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        } else {
            confirm();
            // The same write-request path as on the home screen, answered with RESULT_OK.
            assertEquals(3, shadowOf(all).getLastIntentSenderRequest().requestCode);
            all.onActivityResult(3, Activity.RESULT_OK, null);
            // onResume is called by hand, as returning from the request would.
            all.onResume();
        }
    }

    private static void rowMenu(View row, int item) {
        row.findViewById(R.id.extra).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the found item, as a tap on that entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    private static void put(File dir, String... names) throws Exception {
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Ten zero bytes, so each file is non-empty; getExternalFilesDir has already made
                // the directory.
                out.write(new byte[10]);
            }
        }
    }

    private static List<String> names(List<VideoFile> videos) {
        List<String> names = new ArrayList<>();
        for (VideoFile video : videos) {
            names.add(video.getDISPLAY_NAME());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<String> played(Activity screen) {
        // Pops the next started intent and reads the names from its list extra.
        return names((List<VideoFile>) shadowOf(screen).getNextStartedActivity().getSerializableExtra("list"));
    }

    /** A file where the Recover Videos folder goes, so that no video can be moved there. */
    private static File blockRecovery() throws Exception {
        File recover = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Recover Videos");
        // The contents go first, since a non-empty directory can't be deleted; a plain file then
        // takes the folder's path.
        for (File restored : recover.isDirectory() ? recover.listFiles() : new File[0]) {
            restored.delete();
        }
        recover.delete();
        recover.getParentFile().mkdirs();
        // The caller deletes the returned file to allow restores again.
        recover.createNewFile();
        return recover;
    }

    /** Selection keys and row positions are positions in the searched list. */
    @Test
    public void underASearchTheSelectionAndTheRowMenuTakeTheShownVideos() throws Exception {
        MainActivity home = home();
        AllVideoListActivity all = Robolectric.buildActivity(AllVideoListActivity.class, drawer(home, R.id.nav_all_videos)).setup().get();
        // Only c.mp4 matches, so row 0 is c, and playing the selection must give c rather than the
        // unfiltered first video.
        all.videoAdapter.getFilter().filter("c");
        idle();
        row(all.recyclerView, 0).performLongClick();
        all.videoAdapter.actionModeCallback.onActionItemClicked(all.videoAdapter.actionMode, new RoboMenuItem(R.id.play));
        assertEquals(Arrays.asList("c.mp4"), played(all));

        // Four videos are put straight into the bin folder.
        put(context.getExternalFilesDir(context.getString(R.string.recycler_folder_name)), "a.mp4", "b.mp4", "c.mp4", "d.mp4");
        VideoRecyclerListActivity bin = Robolectric.buildActivity(VideoRecyclerListActivity.class, drawer(home, R.id.nav_recycle_bin)).setup().get();
        new VideoFilter(bin.adapter).filter("a");
        idle();
        // Under filter a, the selected row is a, which is played and then deleted.
        row(bin.recyclerView, 0).performLongClick();
        bin.adapter.actionModeCallback.onActionItemClicked(bin.adapter.actionMode, new RoboMenuItem(R.id.play));
        assertEquals(Arrays.asList("a.mp4"), played(bin));
        row(bin.recyclerView, 0).performLongClick();
        bin.adapter.actionModeCallback.onActionItemClicked(bin.adapter.actionMode, new RoboMenuItem(R.id.delete));
        confirm();
        new VideoFilter(bin.adapter).filter("b");
        idle();
        // With no folder to restore into, the video stays.
        File recover = blockRecovery();
        // The restore fails while the block is in place, so b stays listed.
        rowMenu(row(bin.recyclerView, 0), R.id.restore);
        assertEquals(Arrays.asList("b.mp4"), names(bin.adapter.displayedVideos));
        recover.delete();
        // Once unblocked, b is restored, and c is then deleted under its own filter.
        rowMenu(row(bin.recyclerView, 0), R.id.restore);
        new VideoFilter(bin.adapter).filter("c");
        idle();
        rowMenu(row(bin.recyclerView, 0), R.id.delete);
        confirm();
        new VideoFilter(bin.adapter).filter("");
        idle();
        // With the filter cleared, only d is left of the four.
        assertEquals(Arrays.asList("d.mp4"), names(bin.adapter.displayedVideos));

        // The lock screen's password is set directly; the four key taps below enter 1234 and open
        // the hidden list.
        Prefs.putString(context, "password", "1234");
        // Five videos are put in the private folder.
        put(context.getExternalFilesDir(context.getString(R.string.private_folder_name)), "a.mp4", "b.mp4", "c.mp4", "d.mp4", "e.mp4");
        FirstActivity lock = Robolectric.buildActivity(FirstActivity.class, drawer(home, R.id.nav_private)).setup().get();
        for (int key : new int[]{R.id.tv_One, R.id.tv_Two, R.id.tv_Three, R.id.tv_Foure}) {
            lock.findViewById(key).performClick();
        }
        idle();
        VideoHideListActivity hidden = Robolectric.buildActivity(VideoHideListActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        VideoListAdapter adapter = hidden.adapter;
        recover = blockRecovery();
        adapter.new ItemFilter().filter("b");
        idle();
        row(hidden.recyclerView, 0).performLongClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, new RoboMenuItem(R.id.hide_videos));
        confirm();
        // The hide_videos action fails while recovery is blocked, so b stays.
        assertEquals(Arrays.asList("b.mp4"), names(adapter.displayedVideos));
        adapter.new ItemFilter().filter("d");
        idle();
        rowMenu(row(hidden.recyclerView, 0), R.id.restore);
        // The row-menu restore of d fails in the same way.
        assertEquals(Arrays.asList("d.mp4"), names(adapter.displayedVideos));
        recover.delete();
        int[] selectionActions = {R.id.hide_videos, R.id.delete};
        String[] searches = {"b", "c"};
        // Once unblocked, b goes through hide_videos and c through delete, each from a selection
        // made under its own search.
        for (int i = 0; i < 2; i++) {
            adapter.new ItemFilter().filter(searches[i]);
            idle();
            row(hidden.recyclerView, 0).performLongClick();
            adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, new RoboMenuItem(selectionActions[i]));
            confirm();
        }
        adapter.new ItemFilter().filter("d");
        idle();
        rowMenu(row(hidden.recyclerView, 0), R.id.restore);
        adapter.new ItemFilter().filter("e");
        idle();
        rowMenu(row(hidden.recyclerView, 0), R.id.delete);
        confirm();
        adapter.new ItemFilter().filter("");
        idle();
        // Only a, which was never filtered to, is left of the five.
        assertEquals(Arrays.asList("a.mp4"), names(adapter.displayedVideos));
    }

    @Test
    public void aPickedGradientThemesEveryScreenAndTheSwitchResetsIt() throws Exception {
        MainActivity home = home();
        GradientActivity themes = Robolectric.buildActivity(GradientActivity.class).setup().get();
        RecyclerView grid = themes.findViewById(R.id.recv);
        // The grid holds 27 themes; tapping row 7 stores 7 under pos in the theme preferences and
        // finishes the picker.
        assertEquals(27, grid.getAdapter().getItemCount());
        row(grid, 7).performClick();
        assertEquals(7, context.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("pos", -1));
        assertTrue(themes.isFinishing());

        // onResume applies the stored theme, so the window background becomes gradient_theme_7,
        // and a screen built afterwards takes it too.
        home.onResume();
        assertEquals(R.drawable.gradient_theme_7, shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        AllVideoListActivity next = Robolectric.buildActivity(AllVideoListActivity.class).setup().get();
        assertEquals(R.drawable.gradient_theme_7, shadowOf(next.getWindow().getDecorView().getBackground()).getCreatedFromResId());

        home.themeSwitch.setChecked(true);
        // Checking the switch stores pos 1 and unticks the switch again.
        assertEquals(1, context.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("pos", -1));
        assertFalse(home.themeSwitch.isChecked());
    }

    @Test
    public void thePanelToggleAndTheEffectSliders() throws Exception {
        MainActivity home = home();
        ToggleableView toggle = home.findViewById(R.id.effects_toggle);
        // Checked, the toggle hides the effects panel and stores the enabled flag; unchecked, it
        // shows the panel again.
        toggle.setChecked(true);
        assertEquals(View.GONE, home.findViewById(R.id.effects_panel).getVisibility());
        assertTrue(SettingsStore.getInstance(context).isToggleEnabled());
        toggle.setChecked(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.effects_panel).getVisibility());

        ((SeekBar) home.findViewById(R.id.bass_boost)).setProgress(10);
        ((SeekBar) home.findViewById(R.id.virtualizer)).setProgress(6);
        // Starting the player with every video applies the slider values to the audio effects.
        Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(context, VideoPlayerActivity.class)
                .putExtra("list", new java.util.ArrayList<>(new app.media.video.player.common.data.VideoDatabase(context).getAllVideoWithName()))).setup();
        // The player's effects, as the engines hold them.
        BassBoost bassBoost = ReflectionHelpers.getStaticField(EqualizerEngine.class, "bassBoost");
        Virtualizer virtualizer = ReflectionHelpers.getStaticField(EffectController.class, "virtualizer");
        // The assertions expect 50 per slider step: 10 gives 500 and 6 gives 300.
        assertEquals(500, bassBoost.getRoundedStrength());
        assertEquals(300, virtualizer.getRoundedStrength());

        // A new home screen shows the strengths in force.
        MainActivity next = home();
        assertEquals(10, ((SeekBar) next.findViewById(R.id.bass_boost)).getProgress());
        assertEquals(6, ((SeekBar) next.findViewById(R.id.virtualizer)).getProgress());
    }

    @Test
    public void theLockActionAndAPickedFile() throws Exception {
        MainActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_lock));
        Intent lock = shadowOf(home).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("", lock.getStringExtra("screen"));

        // Request code 21 with a file_path answers the picker started from the drawer, and the
        // player gets a one-video list for that path.
        home.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("file_path", c.getAbsolutePath()));
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(c.getAbsolutePath(), ((app.model.VideoFile) ((java.util.List<?>) play.getSerializableExtra("list")).get(0)).getDATA());
    }

    @Test
    public void theAdSettingsBroadcastStoresItsValues() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle();
        // No banner id is stored before the broadcast, so the default comes back.
        assertEquals("", AdManager.prefs.preferences.getString("key_id_banner", ""));

        // The broadcast is sent after the splash screen has run, and its extras are stored under
        // the same keys.
        context.sendBroadcast(new Intent("android.intent.action.FAST_VIDEO_PLAYER_DB_RECEIVED")
                .putExtra("key_id_banner", "unit-banner").putExtra("key_id_showicon", 5));
        idle();
        assertEquals("unit-banner", AdManager.prefs.preferences.getString("key_id_banner", ""));
        assertEquals(5, AdManager.prefs.preferences.getInt("key_id_showicon", 0));
    }
}
