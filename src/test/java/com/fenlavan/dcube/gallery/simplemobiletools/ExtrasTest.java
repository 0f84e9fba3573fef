/*
 * Robolectric tests for three list screens: the file picker, the duplicate finder and the WhatsApp
 * status list. Each test seeds files on external storage, or videos through TestMedia, and builds
 * the screen from an intent. It then reads rows from the list's adapter and taps them by their
 * text. Started intents and result codes are checked through the activity shadow.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.ads.ui.AdManager;
import app.model.VideoFile;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.duplicate.MainActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.filemanager.FilePicker;
import com.fenlavan.dcube.gallery.simplemobiletools.whatsappStatus.VideoStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from the media that TestMedia.install leaves, and the static ad state
        // is set fresh so counts from earlier tests don't carry over.
        TestMedia.install();
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
    }

    private static List<String> shown(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Rows are read from the adapter rather than from views, so rows off screen count too;
        // each row is its toString.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    private static void tap(Activity screen, String row) {
        ListView list = screen.findViewById(R.id.list);
        // The row is found by its text; the click passes no view, only the position and id.
        int position = shown(screen).indexOf(row);
        list.performItemClick(null, position, position);
    }

    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Makes an empty file; createNewFile leaves an existing one as it is.
        file.createNewFile();
        return file;
    }

    @Test
    public void filePickerShowsFoldersAndVideosAndReturnsThePick() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Pick");
        File video = file(folder, "a.mp4");
        file(folder, "b.txt");
        new File(folder, "sub").mkdirs();
        Intent intent = new Intent(context, FilePicker.class)
                .putExtra("accepted_file_extensions", new ArrayList<>(Arrays.asList(".mp4", ".3gp", ".mkv")));
        FilePicker picker = Robolectric.buildActivity(FilePicker.class, intent).setup().get();

        // The picker opens at the storage root, where folders show with a trailing slash.
        tap(picker, "Pick/");
        // Inside Pick the list holds the parent entry, then folders, then files; b.txt is left out
        // because its extension isn't in accepted_file_extensions.
        assertEquals(Arrays.asList("..", "sub/", "a.mp4"), shown(picker));
        tap(picker, "sub/");
        // An empty folder still lists .. so the user can climb out.
        assertEquals(Arrays.asList(".."), shown(picker));
        tap(picker, "..");
        tap(picker, "a.mp4");
        // Picking a file finishes with RESULT_OK and puts its absolute path under file_path.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(video.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("file_path"));

        FilePicker cancelled = Robolectric.buildActivity(FilePicker.class, intent).setup().get();
        // Back before any pick gives RESULT_CANCELED.
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void duplicatesAreListedTogetherAndPlay() throws Exception {
        TestMedia.addVideo(context, "Movies", "a.mp4", 500, 1700000000);
        TestMedia.addVideo(context, "Movies", "b.mp4", 700, 1700000000);
        TestMedia.addVideo(context, "Camera", "copy of a.mp4", 500, 1700000000);
        Intent intent = new Intent(context, MainActivity.class).putExtra("dup", "all");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The two 500-byte videos share a size and are grouped under one header; b.mp4 has no
        // twin, so it isn't listed.
        assertEquals(Arrays.asList("Same size: 0.48 KB", "a.mp4", "copy of a.mp4"), shown(screen));
        tap(screen, "copy of a.mp4");
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the list and a position into it, and that position must land on the
        // tapped row's video.
        List<?> list = (List<?>) play.getSerializableExtra("list");
        assertEquals("copy of a.mp4", ((VideoFile) list.get(play.getIntExtra("position", -1))).getDISPLAY_NAME());

        // Clearing the media again leaves no duplicates, so the empty view shows.
        TestMedia.install();
        MainActivity none = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void whatsAppStatusesAreListedAndPlay() throws Exception {
        // There is no statuses folder yet, so the empty view shows.
        VideoStatusActivity empty = Robolectric.buildActivity(VideoStatusActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        file(statuses, "s1.mp4");
        file(statuses, "s1.jpg");
        VideoStatusActivity screen = Robolectric.buildActivity(VideoStatusActivity.class).setup().get();
        // Only the video is listed; s1.jpg is skipped.
        assertEquals(Arrays.asList("s1.mp4"), shown(screen));
        tap(screen, "s1.mp4");
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
