/*
 * Exercises the video player screens, the popup window service and their settings, on three videos
 * placed in the test media store. Each test opens the player either with play(), which builds the
 * intent directly, or with tapped(), which goes from the launcher through the home screen's first
 * folder and a row tap. Results are read from the player's fields, from SettingsStore and from the
 * files on disk. idle() advances the main looper by 500 ms after actions whose effects are posted
 * or delayed. SettingsStore and the static equalizer preset list are shared state that carries
 * from one opened player to the next within a test.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;
import app.prefs.SettingsStore;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerLockActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.service.floating;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.List;

/**
 * TestEqualizer is installed as a Robolectric shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEqualizer.class)
public class PlayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private List<VideoFile> videos;
    private SettingsStore store;

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        TestMedia.addVideo(context, "Movies", "a.mp4", 100, 1700000000);
        TestMedia.addVideo(context, "Movies", "b.mp4", 200, 1700000000);
        TestMedia.addVideo(context, "Movies", "c.mp4", 300, 1700000000);
        videos = new VideoDatabase(context).getAllVideoWithName();
        store = SettingsStore.getInstance(context);
        // Resume mode 1 is the default here, which makes a "current" extra decide where playback
        // starts.
        store.setResumeMode(1);
        AdManager.showCount = 0;
        // The ad fields are static and are reset so that each test starts from a count of zero.
        AdManager.controller = new AdManager.AdController(context);
    }

    /** The intent the list screens send. */
    private Intent play(int position) {
        // The whole list and a start index go in the extras, so the player can move between items
        // without asking the database again.
        return new Intent(context, VideoPlayerActivity.class).setFlags(402653184)
                .putExtra("list", (Serializable) videos).putExtra("position", position);
    }

    /** The intent a row tap sends, from the launcher through the home screen's folder. */
    private static Intent tapped(int position) throws Exception {
        // The folder list has to be laid out before its row holders exist. Row 0 is the Movies
        // folder, which holds all three videos.
        MainActivity home = AppHost.home();
        RecyclerView folders = home.findViewById(R.id.recv);
        folders.measure(0, 0);
        folders.layout(0, 0, 720, 1280);
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The folder screen is built from the intent the home screen started, so its extras match
        // a real tap.
        VideoListActivity folder = Robolectric.buildActivity(VideoListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        folder.recyclerView.measure(0, 0);
        folder.recyclerView.layout(0, 0, 720, 1280);
        // Rows follow the same a, b, c order as the videos list, so position n here is
        // videos.get(n).
        folder.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(folder).getNextStartedActivity();
    }

    private VideoPlayerActivity open(Intent intent) {
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private static void idle() {
        // 500 ms covers the delayed work that the player and its dialogs post, such as hiding
        // panels or applying a seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static AlertDialog pick(int item) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // A click on the item at that index in the latest dialog's list, with the index passed
        // again as the row id.
        menu.getListView().performItemClick(null, item, item);
        idle();
        // The latest dialog after the click is returned: either the one the choice opened, or the
        // same menu if it opened nothing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A finger's tap on the screen where the view is. */
    private static void tap(Activity activity, View view) {
        // Unlike performClick, this sends the touch to whatever view lies on top at that point. A
        // panel covering the button would receive it instead.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 40 by 20 view at (100, 50) gives x = 120 and y = 60.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View screen = activity.getWindow().getDecorView();
        // Down at time 0 and up at time 10 ms at the same point is a short tap, not a long press
        // or a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void playsTheListFromThePositionAndTheTapsWork() throws Exception {
        VideoPlayerActivity player = open(tapped(1));
        // Starting from row 1 loads all three items and begins at index 1, so the title is b.mp4.
        assertEquals(3, player.player.getMediaItemCount());
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals("b.mp4", ((TextView) player.findViewById(R.id.video_title)).getText().toString());

        // The bars' buttons close the panels they opened, over them.
        View equalizer = player.findViewById(R.id.equalizer_panel);
        // performClick opens the panel directly. The closing tap then goes through tap() so that
        // it lands on whatever covers the button.
        player.findViewById(R.id.btn_equalizer).performClick();
        idle();
        tap(player, player.findViewById(R.id.btn_equalizer));
        assertEquals(View.GONE, equalizer.getVisibility());
        RecyclerView playlist = player.findViewById(R.id.playlist);
        player.findViewById(R.id.btn_playlist).performClick();
        idle();
        tap(player, player.findViewById(R.id.btn_playlist));
        assertEquals(View.GONE, playlist.getVisibility());

        player.findViewById(R.id.btn_playlist).performClick();
        playlist.measure(0, 0);
        // A 240-pixel-wide layout is enough for the playlist rows to get holders.
        playlist.layout(0, 0, 240, 1280);
        assertEquals(3, playlist.getAdapter().getItemCount());
        // A tap on playlist row 2 jumps the player to window 2.
        playlist.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, player.player.getCurrentWindowIndex());

        assertTrue(player.player.getPlayWhenReady());
        View video = player.findViewById(R.id.player_view);
        // Two clicks on the video pause playback, and a third click leaves it paused; the test
        // expects this order of taps.
        video.performClick();
        video.performClick();
        idle();
        assertFalse(player.player.getPlayWhenReady());
        video.performClick();
        idle();
        assertFalse(player.player.getPlayWhenReady());
    }

    @Test
    public void resumeFollowsTheModeAndTheDialog() throws Exception {
        String first = videos.get(0).getDATA();
        // A saved position of 7000 ms for the first file is what modes 0 and 2 can resume to.
        store.saveResumePosition(first, 7000);

        store.setResumeMode(0);
        // Mode 0 starts at the saved position; no "current" extra is given here.
        assertEquals(7000, open(play(0)).player.getCurrentPosition());

        store.setResumeMode(1);
        // Mode 1 takes the "current" extra, 3000, over the saved 7000.
        assertEquals(3000, open(play(0).putExtra("current", 3000L)).player.getCurrentPosition());

        store.setResumeMode(2);
        VideoPlayerActivity asked = open(play(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Mode 2 asks first, and resumeChoicePending stays true until the dialog is answered.
        assertTrue(asked.resumeChoicePending);
        ((CheckBox) dialog.findViewById(R.id.remember)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(7000, asked.player.getCurrentPosition());
        assertEquals(0, store.getResumeMode());

        // Opening at another video is not leaving the first one.
        open(tapped(1));
        idle();
        assertEquals(7000, store.getResumePosition(first));
    }

    @Test
    public void leavingAVideoSavesWherePlaybackWas() {
        VideoPlayerActivity player = open(play(0).putExtra("current", 4000L));
        // Switching to window 1 leaves video 0, and the position it had, 4000 ms from the extra,
        // is saved for its path.
        player.player.seekTo(1, 0);
        idle();
        assertEquals(4000, store.getResumePosition(videos.get(0).getDATA()));
    }

    @Test
    public void theSavedOrientationIsTaken() {
        // Orientation setting 1 maps to sensor landscape and 2 to portrait, and these are applied
        // when the player opens.
        store.setOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, open(play(0)).getRequestedOrientation());
        store.setOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(play(0)).getRequestedOrientation());
    }

    @Test
    public void equalizerPresetsAndBands() {
        VideoPlayerActivity player = open(play(0));
        short presets = EqualizerBands.getNumberOfPresets();
        assertTrue(presets > 0);
        // One entry is added after the equalizer's own presets, named Custom, so it sits at index
        // presets.
        assertEquals(presets + 1, VideoPlayerActivity.presetList.size());
        assertEquals("Custom", VideoPlayerActivity.presetList.get(presets).name);
        assertTrue(player.bandSeekBars.length > 0);

        RecyclerView list = player.findViewById(R.id.preset_list);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 100);
        // A wide, short layout lets the horizontal preset list bind row 1. Selecting it stores 1
        // under spinner_position.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(VideoPlayerActivity.presetList.get(1).selected);
        assertEquals(1, MyApplication.defaultPreferences.getInt("spinner_position", -1));
        short[] range = EqualizerBands.getBandLevelRange();
        // Seek bar progress is the band level offset by the range minimum, so the bar starts at 0.
        // With a range of -1500 to 1500 and a level of 300, progress is 1800.
        assertEquals(EqualizerBands.getBandLevel((short) 0) - range[0], player.bandSeekBars[0].getProgress());

        player.bandSeekBars[0].setProgress(range[1] - range[0]);
        // setProgress from code reports fromUser as false, so the listener is called again with
        // true, as a drag would.
        shadowOf(player.bandSeekBars[0]).getOnSeekBarChangeListener().onProgressChanged(player.bandSeekBars[0], range[1] - range[0], true);
        assertTrue(VideoPlayerActivity.presetList.get(presets).selected);
        // The stored level adds the minimum back: progress range[1] - range[0] gives level
        // range[1]. Any manual band change switches the selection to Custom.
        assertEquals(range[1], MyApplication.equalizerPreferences.getInt("level0", 0));

        // Custom is remembered for the next start, and its saved levels reach the equalizer.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 100);
        list.findViewHolderForAdapterPosition(presets).itemView.performClick();
        open(play(0));
        assertTrue(VideoPlayerActivity.presetList.get(presets).selected);
        // presetList is static, so the new player sees the same selection; it also applies the
        // saved custom levels to band 0.
        assertEquals(range[1], EqualizerBands.getBandLevel((short) 0));
    }

    @Test
    public void lockHidesTheControlsAndUnlockRestoresThem() {
        VideoPlayerActivity player = open(play(0));
        int[] bars = {R.id.top_control, R.id.bottom_control, R.id.center_left_control, R.id.center_right_control};
        // Locking hides all four control bars and shows only the unlock button.
        player.findViewById(R.id.btn_lock).performClick();
        for (int bar : bars) {
            assertEquals(View.INVISIBLE, player.findViewById(bar).getVisibility());
        }
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        PlayerView video = player.findViewById(R.id.player_view);
        // While locked, taps on the video never bring the controller back.
        for (int tap = 0; tap < 2; tap++) {
            video.performClick();
            assertFalse(video.isControllerVisible());
        }

        // Unlocking shows the bars again, hides the unlock button and lets a tap show the
        // controller.
        player.unlockButton.performClick();
        for (int bar : bars) {
            assertEquals(View.VISIBLE, player.findViewById(bar).getVisibility());
        }
        assertEquals(View.GONE, player.unlockButton.getVisibility());
        video.performClick();
        assertTrue(video.isControllerVisible());
    }

    @Test
    public void deleteMovesTheVideoToTheRecycleBin() throws Exception {
        VideoPlayerActivity player = open(tapped(1));
        player.findViewById(R.id.btn_menu).performClick();
        // Menu item 1 asks to confirm the delete; cancelling it leaves moveToRecycleBin false.
        pick(1).cancel();
        idle();
        assertFalse(player.moveToRecycleBin);

        // A bin that can't take the file leaves the video where it was.
        File bin = TestMedia.block(context, R.string.recycler_folder_name);
        player.findViewById(R.id.btn_menu).performClick();
        pick(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A failed move leaves the file, the recycled list, the database count and the player as
        // they were.
        assertTrue(new File(videos.get(1).getDATA()).exists());
        assertEquals("", store.getRecycledVideos());
        assertEquals(3, new VideoDatabase(context).getAllVideoWithName().size());
        assertFalse(player.isFinishing());
        bin.delete();

        player.findViewById(R.id.btn_menu).performClick();
        pick(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Once the block is removed, the same choice moves b.mp4 into the app's recycle folder,
        // records it in the recycled list and closes the player.
        bin = context.getExternalFilesDir(context.getString(R.string.recycler_folder_name));
        assertTrue(new File(bin, "b.mp4").exists());
        assertFalse(new File(videos.get(1).getDATA()).exists());
        assertTrue(store.getRecycledVideos().contains("b.mp4"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void lockMovesTheVideoToThePrivateFolder() throws Exception {
        // With the private folder blocked, locking fails and changes nothing, as in the delete
        // test.
        File secret = TestMedia.block(context, R.string.private_folder_name);
        VideoPlayerActivity failed = open(tapped(0));
        failed.findViewById(R.id.btn_more).performClick();
        pick(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(videos.get(0).getDATA()).exists());
        assertEquals("", store.getPrivateVideos());
        assertEquals(3, new VideoDatabase(context).getAllVideoWithName().size());
        assertFalse(failed.isFinishing());
        secret.delete();

        VideoPlayerActivity player = open(play(0));
        player.findViewById(R.id.btn_more).performClick();
        pick(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        secret = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
        assertTrue(new File(secret, "a.mp4").exists());
        assertTrue(store.getPrivateVideos().contains("a.mp4"));
        // The locked record keeps the folder the video came from, not its full path, so it can be
        // put back there later.
        assertEquals(new File(videos.get(0).getDATA()).getParent(), new com.google.gson.Gson()
                .fromJson(store.getPrivateVideos(), app.model.LockedVideoItem[].class)[0].getOldPath());
    }

    @Test
    public void renamePropertiesAndSettings() throws Exception {
        VideoPlayerActivity player = open(tapped(2));
        player.findViewById(R.id.btn_more).performClick();
        // Item 2 of the more menu opens the properties, which show the file's full path as its
        // location.
        AlertDialog properties = pick(2);
        assertEquals("c.mp4", ((TextView) properties.findViewById(R.id.name)).getText().toString());
        assertEquals(videos.get(2).getDATA(), ((TextView) properties.findViewById(R.id.location)).getText().toString());
        assertEquals("00:30", ((TextView) properties.findViewById(R.id.duration)).getText().toString());

        // A name that another file has, or a rename that fails, keeps the dialog and the player.
        player.findViewById(R.id.btn_more).performClick();
        AlertDialog rename = pick(1);
        ((EditText) rename.findViewById(R.id.edtName)).setText("b");
        rename.findViewById(R.id.txtSave).performClick();
        assertEquals(200, new File(videos.get(1).getDATA()).length());
        assertTrue(new File(videos.get(2).getDATA()).exists());
        File moved = new File(videos.get(2).getDATA() + ".away");
        // Moving the file away makes the next rename fail; the dialog stays open and the player
        // keeps running.
        new File(videos.get(2).getDATA()).renameTo(moved);
        ((EditText) rename.findViewById(R.id.edtName)).setText("renamed");
        rename.findViewById(R.id.txtSave).performClick();
        assertTrue(rename.isShowing());
        assertFalse(player.isFinishing());
        moved.renameTo(new File(videos.get(2).getDATA()));

        // With the file back in place, the same name now saves. The original extension is added,
        // giving renamed.mp4, and the player closes.
        rename.findViewById(R.id.txtSave).performClick();
        assertTrue(new File(new File(videos.get(2).getDATA()).getParent(), "renamed.mp4").exists());
        assertTrue(player.isFinishing());

        VideoPlayerActivity other = open(play(0));
        other.findViewById(R.id.btn_menu).performClick();
        // Item 0 of the menu opens the settings screen.
        pick(0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popupContinuesInTheFloatingWindow() {
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, the popup's confirm button asks for it through the settings
        // action for a result.
        VideoPlayerActivity player = open(play(1).putExtra("current", 2500L));
        player.findViewById(R.id.btn_popup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent request = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Returning RESULT_OK with permission granted starts the floating service with the current
        // item and position.
        shadowOf(player).receiveResult(request, Activity.RESULT_OK, null);
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(floating.class.getName(), popup.getComponent().getClassName());

        floating window = Robolectric.buildService(floating.class, popup).create().get();
        // The service reads the same index, 1, and the position, 2500 ms, from the intent it was
        // started with.
        window.onStartCommand(popup, 0, 1);
        assertEquals(1, window.playbackController.getCurrentWindowIndex());
        assertEquals(2500, window.playbackController.getCurrentPosition());

        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.floatingView.getLayoutParams();
        int x = params.x;
        // Dragging 50 pixels to the right over the player view moves the window's x in its layout
        // params.
        window.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 60, 10, 0));
        assertNotEquals(x, ((android.view.WindowManager.LayoutParams) window.floatingView.getLayoutParams()).x);

        window.floatingView.findViewById(R.id.floating_open).performClick();
        // The open button hands playback back to the full player at the same index and stops the
        // service.
        Intent back = shadowOf(window).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", -1));
        assertTrue(shadowOf(window).isStoppedBySelf());
        store.saveResumePosition(videos.get(1).getDATA(), 1000);
        store.setResumeMode(0);
        // Even with mode 0 and a saved 1000 ms, the player opens at the 2500 ms carried back from
        // the window.
        assertEquals(2500, open(back).player.getCurrentPosition());

        floating closed = Robolectric.buildService(floating.class, popup).create().get();
        closed.onStartCommand(popup, 0, 1);
        // The close button also stops the service, without handing playback back.
        closed.floatingView.findViewById(R.id.floating_close).performClick();
        assertTrue(shadowOf(closed).isStoppedBySelf());
    }

    @Test
    public void thePrivatePlayerHasItsOwnEqualizerAndOnlySettings() {
        Intent intent = new Intent(context, VideoPlayerLockActivity.class).setFlags(402653184)
                .putExtra("list", (Serializable) videos).putExtra("position", 0);
        VideoPlayerLockActivity player = Robolectric.buildActivity(VideoPlayerLockActivity.class, intent).setup().get();
        // This player keeps its own list of three presets, separate from the static list used by
        // the main player.
        assertEquals(3, player.presetList.size());
        player.bandSeekBars[1].setProgress(0);
        // The listener is fired with fromUser true, as in the main player. A manual band change
        // selects the last entry, at index 2.
        shadowOf(player.bandSeekBars[1]).getOnSeekBarChangeListener().onProgressChanged(player.bandSeekBars[1], 0, true);
        assertTrue(player.presetList.get(2).selected);

        // The more menu is hidden in this player. Item 0 of its menu still opens settings.
        assertEquals(View.GONE, player.findViewById(R.id.btn_more).getVisibility());
        player.findViewById(R.id.btn_menu).performClick();
        pick(0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
