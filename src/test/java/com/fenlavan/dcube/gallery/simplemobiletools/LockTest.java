/*
 * Drives the PIN lock and the private-video screen through their real views, reaching them from
 * the home screen each time. lock() opens the PIN screen from the home screen's lock action, and
 * press() clicks keys and then drains the main looper. privateVideos() stores a default PIN when
 * none is set, enters it and builds the list screen from the intent that the PIN screen started.
 * Files written by hide() into the private folder are what that screen lists. The stored password
 * lives in Prefs under the "password" key, and the tests read and write it directly.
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
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.model.LockedVideoItem;
import app.prefs.SettingsStore;
import app.settings.store.Prefs;
import app.video.list.VideoListAdapter;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoHideListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.ChangePassword;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File privateDir;

    /**
     * The ad fields are static, so they are reset before every test: the count starts at zero and
     * the controller is built on this test's application context.
     */
    @Before
    public void setUp() {
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
        // The app-specific external folder named by the private_folder_name string is where hide()
        // writes files and where the private list reads them from.
        privateDir = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
    }

    /** From the launcher's home screen, through its "Private videos" action. */
    private FirstActivity lock() throws Exception {
        // The lock screen is built from the intent the home screen started, so it sees the same
        // extras a real menu tap would give it. setup() carries it through create, start and
        // resume.
        MainActivity home = AppHost.home();
        shadowOf(home).clickMenuItem(R.id.action_lock);
        return Robolectric.buildActivity(FirstActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Keys are clicked in the given order, then queued main-looper work runs, so alerts, title
     * changes and started activities are in place before the caller asserts.
     */
    private static void press(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The key ids are used exactly as the layout names them.
     */
    private static final int[] PIN_1234 = {R.id.tv_One, R.id.tv_Two, R.id.tv_Three, R.id.tv_Foure};

    /** The message of the newest alert on screen. */
    private static String alert(Activity activity) {
        // Every view with id tvMsg is gathered in depth-first order, and the last one counts as
        // the newest alert. Null comes back when there is none, so assertNull can check that no
        // alert was shown.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    /**
     * This is a pre-order walk: a view is checked before its children, so nested matches come
     * after their parents in the list.
     */
    private static void collect(View view, List<View> found) {
        if (view.getId() == R.id.tvMsg) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String field(Activity activity) {
        return ((TextView) activity.findViewById(R.id.editText)).getText().toString();
    }

    @Test
    public void firstPinIsStoredAndConfirmed() throws Exception {
        FirstActivity lock = lock();
        // Two digits followed by the equals key are rejected for length, and nothing is saved.
        press(lock, R.id.tv_One, R.id.tv_Two, R.id.iv_Equal);
        assertEquals("Password length must be 4", alert(lock));
        assertEquals("", Prefs.getString(context, "password"));
        // The Okay button closes the length alert so that the next key presses reach the keypad.
        press(lock, R.id.btnOkay);

        // A PIN with a leading 0 opens too, though its number drops the 0.
        int[] pin0852 = {R.id.tv_Zero, R.id.tv_Eight, R.id.tv_Five, R.id.tv_Two};
        // The first PIN is saved only once it is typed again the same.
        press(lock, pin0852);
        // Four digits are acted on without pressing the equals key; here the first entry only
        // moves the screen to its confirm step.
        assertEquals("", Prefs.getString(context, "password"));
        assertEquals("Confirm Password", ((TextView) lock.findViewById(R.id.title)).getText().toString());
        press(lock, PIN_1234);
        assertEquals("Password does not match try again!", alert(lock));
        assertEquals("", Prefs.getString(context, "password"));
        // Each Clear press removes one character, so four presses empty the field before the
        // retry.
        press(lock, R.id.tv_Clear, R.id.tv_Clear, R.id.tv_Clear, R.id.tv_Clear);

        // After a mismatch, the PIN has to be typed twice again. It is kept as the typed string
        // "0852" and not as a number.
        press(lock, pin0852);
        press(lock, pin0852);
        assertEquals("0852", Prefs.getString(context, "password"));
        assertEquals(VideoHideListActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoredPinUnlocksAndAWrongOneStays() throws Exception {
        Prefs.putString(context, "password", "1234");
        FirstActivity wrong = lock();
        // A wrong PIN shows the mismatch alert, starts nothing and leaves the lock screen open.
        press(wrong, R.id.tv_Nine, R.id.tv_Nine, R.id.tv_Nine, R.id.tv_Nine);
        assertEquals("Password does not match try again!", alert(wrong));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        FirstActivity right = lock();
        // The right PIN starts the private list and finishes the lock screen, so Back does not
        // return to it.
        press(right, PIN_1234);
        assertEquals(VideoHideListActivity.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
        assertTrue(right.isFinishing());
    }

    @Test
    public void keysEditTheField() throws Exception {
        Prefs.putString(context, "password", "1234");
        FirstActivity lock = lock();
        // The double-zero key appends two characters: 5 followed by 00 gives "500".
        press(lock, R.id.tv_Five, R.id.tv_Doublezero);
        assertEquals("500", field(lock));
        // iv_clear and tv_Clear each drop one trailing character: "500" becomes "50", then "5".
        press(lock, R.id.iv_clear);
        assertEquals("50", field(lock));
        press(lock, R.id.tv_Clear);
        assertEquals("5", field(lock));
        press(lock, R.id.tv_Dot);
        assertEquals("5.", field(lock));
        // "5." has two characters, so the third Clear press is made on an empty field and leaves
        // it empty.
        press(lock, R.id.tv_Clear, R.id.tv_Clear, R.id.tv_Clear);
        assertEquals("", field(lock));
    }

    private File hide(String name) throws Exception {
        // Ten zero bytes are enough for the file to exist and be listed; its content is never read
        // here.
        File file = new File(privateDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[10]);
        }
        return file;
    }

    /** From the launcher, through the home screen's lock action and the PIN. */
    private VideoHideListActivity privateVideos() throws Exception {
        // An empty string means no PIN is set. A test that stored its own PIN keeps it, and the
        // others get 1234.
        if (Prefs.getString(context, "password").isEmpty()) {
            Prefs.putString(context, "password", "1234");
        }
        FirstActivity lock = lock();
        press(lock, PIN_1234);
        return Robolectric.buildActivity(VideoHideListActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
    }

    private static List<String> shown(VideoHideListActivity screen) {
        List<String> names = new ArrayList<>();
        // The order is the adapter's displayed order, so the assertions check sorting and
        // filtering as well as which names appear.
        for (app.model.VideoFile video : screen.adapter.displayedVideos) {
            names.add(video.getDISPLAY_NAME());
        }
        return names;
    }

    @Test
    public void privateVideosAreListedAndReloaded() throws Exception {
        VideoHideListActivity empty = privateVideos();
        // With no private files, the info panel is shown in place of the list.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info_ll).getVisibility());

        hide("b.mp4");
        hide("a.mp4");
        hide("C.mp4");
        // commit() writes at once, so the screen built next reads list_view as false and uses a
        // grid.
        SettingsStore.getInstance(context).preferences.edit().putBoolean("list_view", false).commit();
        VideoHideListActivity screen = privateVideos();
        // Files hidden as b, a, C come back as a, b, C. The sort ignores case; a plain string
        // comparison would put "C.mp4" first.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "C.mp4"), shown(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.info_ll).getVisibility());
        assertTrue(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // The filter matches "B" against "b.mp4" regardless of case. Filter results are delivered
        // through the main looper, so it is idled before they are read.
        screen.adapter.new ItemFilter().filter("B");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b.mp4"), shown(screen));

        hide("d.mp4");
        // Refresh reads the folder again, so d.mp4, added after the screen opened, makes the count
        // 4.
        shadowOf(screen).clickMenuItem(R.id.nav_refresh);
        assertEquals(4, screen.adapter.getItemCount());
        hide("e.mp4");
        RoboMenuItem ascending = new RoboMenuItem(R.id.ascending_sort_order);
        ascending.setCheckable(true);
        ascending.setChecked(true);
        // The checked item reloads the folder, picking up e.mp4, and the test expects the order e,
        // d, C, b, a.
        screen.onOptionsItemSelected(ascending);
        assertEquals(Arrays.asList("e.mp4", "d.mp4", "C.mp4", "b.mp4", "a.mp4"), shown(screen));
    }

    private RecyclerView.ViewHolder row(VideoHideListActivity screen, int position) {
        // findViewHolderForAdapterPosition only returns holders that have been laid out, so the
        // list is measured and given a 720 by 1280 area first.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 720, 1280);
        return screen.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work can be posted with a delay, and 100 ms of looper time lets it
        // finish before the files are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void selectedVideosUnlockDeleteAndPlay() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        hide("b.mp4");
        hide("a.mp4");
        hide("c.mp4");
        SettingsStore store = SettingsStore.getInstance(context);
        // The locked-video record for c.mp4 gives its original folder as Movies, and unlocking
        // reads it back.
        store.setPrivateVideos(new Gson().toJson(Arrays.asList(new LockedVideoItem(movies.getPath(), "c.mp4"))));
        VideoHideListActivity screen = privateVideos();
        VideoListAdapter adapter = screen.adapter;

        // Rows are sorted a, b, c, so position 2 is c.mp4. A long press starts the selection mode
        // that the menu action acts on.
        row(screen, 2).itemView.performLongClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, new RoboMenuItem(R.id.hide_videos));
        confirm();
        // On API 30 and later the videos go to Movies/Recover Videos.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Recover Videos/c.mp4").exists());
        assertFalse(new File(privateDir, "c.mp4").exists());
        // Unlocking removes the entry from the stored JSON list, leaving an empty array.
        assertEquals("[]", store.getPrivateVideos());
        assertEquals(2, adapter.getItemCount());

        // With c gone, the rows are a and b, so position 1 is b.mp4, which gets deleted.
        row(screen, 1).itemView.performLongClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, new RoboMenuItem(R.id.delete));
        confirm();
        assertFalse(new File(privateDir, "b.mp4").exists());
        assertEquals(1, adapter.getItemCount());

        // Only a.mp4 is left; playing it starts the private player with a one-item list.
        row(screen, 0).itemView.performLongClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, new RoboMenuItem(R.id.play));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerLockActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, ((List<?>) play.getSerializableExtra("list")).size());
    }

    @Test
    public void propertiesAndSelectAll() throws Exception {
        hide("a.mp4");
        hide("b.mp4");
        VideoHideListActivity screen = privateVideos();
        VideoListAdapter.ItemViewHolder holder = (VideoListAdapter.ItemViewHolder) row(screen, 0);
        // A MenuHolder is built around the row's holder so that the Properties item can be clicked
        // without opening a popup.
        new VideoListAdapter.ItemViewHolder.MenuHolder(holder).onMenuItemClick(new RoboMenuItem(R.id.properties));
        AlertDialog properties = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) properties.findViewById(R.id.name)).getText().toString());
        // On this screen the location shows the folder holding the file, not the file's full path.
        assertEquals(privateDir.getPath(), ((TextView) properties.findViewById(R.id.location)).getText().toString());

        // Select all marks both rows and titles the action mode with the count.
        shadowOf(screen).clickMenuItem(R.id.nav_select_all);
        assertEquals(2, screen.adapter.selectedItems.size());
        assertEquals("2 selected", screen.adapter.actionMode.getTitle().toString());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        Prefs.putString(context, "password", "1234");
        VideoHideListActivity screen = privateVideos();
        // The modify item starts the password change screen.
        shadowOf(screen).clickMenuItem(R.id.nav_modify);
        Intent change = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePassword.class.getName(), change.getComponent().getClassName());

        ChangePassword changer = Robolectric.buildActivity(ChangePassword.class, change).setup().get();
        int[] pin0741 = {R.id.tv_Zero, R.id.tv_Seven, R.id.tv_Foure, R.id.tv_One};
        // As on the first-PIN screen, the new PIN is typed twice; the second entry confirms and
        // saves it.
        press(changer, pin0741);
        press(changer, pin0741);
        assertEquals("0741", Prefs.getString(context, "password"));
        assertTrue(changer.isFinishing());
        // After saving, the change screen finishes and sends the user to the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(changer).getNextStartedActivity().getComponent().getClassName());

        FirstActivity old = lock();
        // The old PIN now fails and only the new one opens the list.
        press(old, PIN_1234);
        assertEquals("Password does not match try again!", alert(old));
        FirstActivity fresh = lock();
        press(fresh, pin0741);
        assertEquals(VideoHideListActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }
}
