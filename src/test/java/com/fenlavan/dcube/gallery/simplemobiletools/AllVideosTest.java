/*
 * Drives the all-videos screen end to end under Robolectric: listing, sorting, search, the item
 * and selection menus, and the moves to the recycle bin and the private folder. Three videos are
 * added before each test. Helpers lay out rows, open popups, click dialog buttons and answer the
 * screen's MediaStore write requests as the user would. On the default SDK each write waits for
 * that answer; the SDK 29 test has no such step.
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
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.AllVideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllVideosTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File a, b, c;

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        // Sizes are 100, 300 and 200 bytes. The last number orders the modified times: a oldest, c
        // in the middle, b newest.
        a = TestMedia.addVideo(context, "Movies", "a.mp4", 100, 1700000000);
        b = TestMedia.addVideo(context, "Movies", "b.mp4", 300, 1700200000);
        c = TestMedia.addVideo(context, "Camera", "c.mp4", 200, 1700100000);
        // Resets the shared ad count and gives AdManager a controller with no ad loaded, so ad
        // steps go straight through.
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
    }

    /** From the launcher, through the home screen's drawer. */
    private AllVideoListActivity open() throws Exception {
        return AppHost.fromDrawer(AllVideoListActivity.class, R.id.nav_all_videos);
    }

    private static List<String> names(AllVideoListActivity screen) {
        List<String> names = new ArrayList<>();
        // displayedItems is what the adapter shows right now, so the names reflect the current
        // search and sort.
        for (VideoFile video : screen.videoAdapter.displayedItems) {
            names.add(video.getDISPLAY_NAME());
        }
        return names;
    }

    private static View row(AllVideoListActivity screen, int position) {
        // RecyclerView creates view holders only after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 720, 1280);
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted work such as filter results and
        // dialog actions runs only when time is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Idling after the click lets the work the button posts finish before the test checks.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the item's menu and picks an entry. */
    private static void menu(AllVideoListActivity screen, int position, int item) {
        // The popup opens from the row's extra view. Its listener is then called directly with the
        // item found by id, as a tap would.
        row(screen, position).findViewById(R.id.extra).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /** Plays the system's part: grants the MediaStore write request the screen asked for. */
    private static void grant(AllVideoListActivity screen, int requestCode) {
        // Checks that the screen really asked for a write with this code before feeding RESULT_OK
        // back to it.
        assertEquals(requestCode, shadowOf(screen).getLastIntentSenderRequest().requestCode);
        screen.onActivityResult(requestCode, Activity.RESULT_OK, null);
    }

    @Test
    public void listsSortsSearchesAndShares() throws Exception {
        AllVideoListActivity screen = open();
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(screen));
        // a is 100 bytes: 100 / 1024 is about 0.0977, shown as 0.09, so the size is cut to two
        // places rather than rounded.
        assertEquals("00:10", ((TextView) row(screen, 0).findViewById(R.id.duration)).getText().toString());
        assertEquals("Size: 0.09 KB", ((TextView) row(screen, 0).findViewById(R.id.size)).getText().toString());
        assertTrue(((TextView) row(screen, 0).findViewById(R.id.date)).getText().toString().startsWith("Modified: 2023-11-"));

        // Size sort puts the smallest first: 100, 200 and 300 bytes give a, c, b.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.size_sort_mode));
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), names(screen));
        // Choosing the checked order item reverses this to b, c, a.
        screen.onOptionsItemSelected(checked(R.id.ascending_sort_order));
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(screen));
        // Under that order, date sort gives newest first (b, c, a), and the next sort mode also
        // gives b, c, a.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.date_taken_sort_mode));
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(screen));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.numeric_sort_mode));
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(screen));

        // The sort survives a restart of the screen.
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(open()));

        // The search's worker leaves the shown list to the main thread.
        new app.video.list.PrivateVideoAdapter.VideoFilter(screen.videoAdapter).performFiltering("C");
        assertEquals(3, names(screen).size());
        screen.videoAdapter.getFilter().filter("C");
        idle();
        // "C" matches c.mp4, so matching ignores case.
        assertEquals(Arrays.asList("c.mp4"), names(screen));

        SettingsStore.getInstance(context).preferences.edit().putBoolean("list_view", false).commit();
        // The refresh brings back all three videos despite the "C" search, laid out in a grid now
        // that list_view is off.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_refresh));
        assertEquals(3, screen.videoAdapter.getItemCount());
        assertTrue(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_share_app));
        // The chooser wraps the share intent in EXTRA_INTENT, and its text ends with this
        // package's store id.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));
    }

    private static RoboMenuItem checked(int id) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setChecked(true);
        return item;
    }

    @Test
    public void deleteMovesToTheRecycleBin() throws Exception {
        AllVideoListActivity screen = open();
        // Row 1 is b in name order.
        menu(screen, 1, R.id.delete);
        ((CheckBox) dialog().findViewById(R.id.checkbox)).setChecked(true);
        confirm();
        grant(screen, 5);

        File bin = context.getExternalFilesDir(context.getString(R.string.recycler_folder_name));
        assertTrue(new File(bin, "b.mp4").exists());
        assertFalse(b.exists());
        // The stored recycled list names the file inside quotes.
        assertTrue(SettingsStore.getInstance(context).getRecycledVideos().contains("\"b.mp4\""));
    }

    @Test
    public void lockMovesToThePrivateFolder() throws Exception {
        AllVideoListActivity screen = open();
        // A video with no media row asks for nothing.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{c.getPath()});
        menu(screen, 2, R.id.lock);
        confirm();
        assertNull(shadowOf(screen).getLastIntentSenderRequest());

        // A copy that fails keeps the original.
        File secret = TestMedia.block(context, R.string.private_folder_name);
        menu(screen, 0, R.id.lock);
        confirm();
        grant(screen, 5);
        assertTrue(a.exists());
        // Deleting the blocker lets the next lock through.
        secret.delete();

        menu(screen, 0, R.id.lock);
        confirm();
        grant(screen, 5);

        secret = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
        assertTrue(new File(secret, "a.mp4").exists());
        assertFalse(a.exists());
        assertTrue(SettingsStore.getInstance(context).getPrivateVideos().contains("\"a.mp4\""));
    }

    @Test
    public void shareRenameAndProperties() throws Exception {
        AllVideoListActivity screen = open();
        menu(screen, 2, R.id.share);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing a single video sends a content Uri, not a file path.
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        menu(screen, 2, R.id.properties);
        assertEquals("c.mp4", ((TextView) dialog().findViewById(R.id.name)).getText().toString());

        menu(screen, 2, R.id.rename);
        ((EditText) dialog().findViewById(R.id.edtName)).setText("clip");
        dialog().findViewById(R.id.txtSave).performClick();
        grant(screen, 4);
        assertTrue(new File(c.getParent(), "clip.mp4").exists());
        // The list updates in place to the new name.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "clip.mp4"), names(screen));
    }

    @Test
    public void theNewBadgeGoesWhenPlayedAndComesBackWhenRetagged() throws Exception {
        AllVideoListActivity screen = open();
        // A video that has never been played shows the badge.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.txtNew).getVisibility());
        row(screen, 0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player starts at the tapped row's index.
        assertEquals(0, play.getIntExtra("position", -1));
        // The rebind shows the badge gone, so the play was recorded at the tap.
        screen.videoAdapter.notifyDataSetChanged();
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.txtNew).getVisibility());

        // Retag, once confirmed, marks the video new again.
        menu(screen, 0, R.id.retag);
        confirm();
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.txtNew).getVisibility());
    }

    @Test
    public void selectionPlaysHidesDeletesAndLeaves() throws Exception {
        AllVideoListActivity screen = open();
        // A long click starts selection with a, and a plain click on row 2 then adds c.
        row(screen, 0).performLongClick();
        row(screen, 2).performClick();
        assertEquals("2 selected", screen.videoAdapter.actionMode.getTitle().toString());
        // A selected file that can't be read still shows the properties of the selection.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.fromFile(a)), new IllegalArgumentException());
        screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.info_video));
        assertEquals("a.mp4\nc.mp4\n", ((TextView) dialog().findViewById(R.id.name)).getText().toString());

        screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.play));
        Intent play = shadowOf(screen).getNextStartedActivity();
        // Play sends only the selected videos and then ends selection mode.
        assertEquals(2, ((List<?>) play.getSerializableExtra("list")).size());
        assertNull(screen.videoAdapter.actionMode);

        // A copy that fails keeps the original.
        File secret = TestMedia.block(context, R.string.private_folder_name);
        row(screen, 0).performLongClick();
        screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.hide_videos));
        confirm();
        grant(screen, 6);
        assertTrue(a.exists());
        secret.delete();

        row(screen, 0).performLongClick();
        screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.hide_videos));
        confirm();
        grant(screen, 6);
        assertTrue(new File(context.getExternalFilesDir(context.getString(R.string.private_folder_name)), "a.mp4").exists());
        assertFalse(a.exists());

        // onResume reloads the list, so a, now hidden, is gone and row 0 is b.
        screen.onResume();
        row(screen, 0).performLongClick();
        screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.delete));
        confirm();
        // Deleting a selection uses request code 3, and without the box ticked, b.mp4 is gone from
        // its folder.
        grant(screen, 3);
        assertFalse(b.exists());

        row(screen, 0).performLongClick();
        screen.videoAdapter.actionMode.finish();
        // Finishing the mode by hand also clears actionMode.
        assertNull(screen.videoAdapter.actionMode);
    }

    /** Below Android 11 the screen moves and renames the files itself. */
    @Test
    public void belowAndroid11AFailedMoveKeepsTheVideoAndASearchHidesTheShownOne() throws Exception {
        AllVideoListActivity screen = open();
        // SDK_INT is a static field, changed for this test and put back in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            File secret = TestMedia.block(context, R.string.private_folder_name);
            TestMedia.block(context, R.string.recycler_folder_name);
            menu(screen, 0, R.id.lock);
            confirm();
            menu(screen, 1, R.id.delete);
            ((CheckBox) dialog().findViewById(R.id.checkbox)).setChecked(true);
            confirm();
            row(screen, 2).performLongClick();
            screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.hide_videos));
            confirm();
            // With both target folders blocked, lock, delete and hide all fail, and every file,
            // the list and both stored lists stay as they were.
            assertTrue(a.exists() && b.exists() && c.exists());
            assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(screen));
            assertEquals("[]", SettingsStore.getInstance(context).getPrivateVideos());
            assertEquals("[]", SettingsStore.getInstance(context).getRecycledVideos());

            // A name another file has is kept from the rename.
            menu(screen, 1, R.id.rename);
            ((EditText) dialog().findViewById(R.id.edtName)).setText("a");
            dialog().findViewById(R.id.txtSave).performClick();
            // Renaming b to a is refused because a.mp4 exists: a keeps its 100 bytes and b is
            // still there.
            assertEquals(100, a.length());
            assertTrue(b.exists());

            secret.delete();
            // With the search showing only c, row 0 is c.
            screen.videoAdapter.getFilter().filter("c");
            idle();
            row(screen, 0).performLongClick();
            screen.videoAdapter.actionModeCallback.onActionItemClicked(screen.videoAdapter.actionMode, new RoboMenuItem(R.id.hide_videos));
            confirm();
            screen.videoAdapter.getFilter().filter("");
            idle();
            // After the search is cleared, c is missing from the full list too, not only from the
            // filtered view.
            assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(screen));
        } finally {
            // Runs even when an assertion fails, since the field outlives this test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void backGoesThroughTheAdStepAndCloses() throws Exception {
        AllVideoListActivity screen = open();
        // The up arrow goes through the ad step, and with no ad loaded it finishes the screen.
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }
}
