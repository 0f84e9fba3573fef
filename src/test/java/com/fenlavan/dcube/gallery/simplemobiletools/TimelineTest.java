/*
 * Robolectric tests of the timeline screen. setUp registers TestMedia, adds four videos in two
 * folders spanning three months, and gives AdManager a live controller with a show count of zero.
 * Each test opens the screen through the home drawer. It then reads TimelineConfig's static month
 * headers and per-month items, or works the list and menu and checks the intents they start. The
 * second half of the first test shows that the month groups follow each file's time on storage.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.model.VideoFile;
import app.timeline.TimelineConfig;
import app.timeline.TimelineItem;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.SettingsActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.TimelineListActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.lock.FirstActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        TestMedia.addVideo(context, "Movies", "a.mp4", 100, 1700000000); // Nov 2023
        TestMedia.addVideo(context, "Movies", "b.mp4", 100, 1700500000); // Nov 2023
        TestMedia.addVideo(context, "Camera", "c.mp4", 100, 1697500000); // Oct 2023
        TestMedia.addVideo(context, "Camera", "d.mp4", 100, 1705000000); // Jan 2024
        AdManager.showCount = 0;
        AdManager.controller = new AdManager.AdController(context);
    }

    /** From the launcher, through the home screen's drawer. */
    private TimelineListActivity open() throws Exception {
        // After going through the drawer item R.id.nav_timeline, idling runs everything queued on
        // the main looper, so the screen's work is done before the test reads it.
        TimelineListActivity screen = AppHost.fromDrawer(TimelineListActivity.class, R.id.nav_timeline);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> titles(String month) {
        List<String> titles = new ArrayList<>();
        // Keys are month headers such as "Nov, 2023", and items keep the screen's own order.
        for (TimelineItem item : TimelineConfig.timelineItemsByDate.get(month)) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void groupsTheVideosByMonth() throws Exception {
        open();
        // Headers run newest first, and so do the items within a month: b (1700500000) comes
        // before a (1700000000).
        assertEquals(Arrays.asList("Jan, 2024", "Nov, 2023", "Oct, 2023"), TimelineConfig.dateHeaders);
        assertEquals(Arrays.asList("d.mp4"), titles("Jan, 2024"));
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), titles("Nov, 2023"));
        assertEquals(Arrays.asList("c.mp4"), titles("Oct, 2023"));

        // A file whose time is not the media index's joins its own month's group.
        new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4").setLastModified(1705100000000L);
        // Order within the group still follows the index times, where a is oldest, so a lands
        // after d even though its file time of 1705100000 s is later.
        open();
        assertEquals(Arrays.asList("d.mp4", "a.mp4"), titles("Jan, 2024"));
        assertEquals(Arrays.asList("b.mp4"), titles("Nov, 2023"));
    }

    private static RecyclerView.ViewHolder layout(RecyclerView list, int position) {
        // Zero specs measure without bounds. The layout pass into 720 by 1280 binds the rows;
        // without it there is no view holder for any position.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aTapPlaysTheWholeListAtThatVideo() throws Exception {
        TimelineListActivity screen = open();
        RecyclerView months = screen.fragment.verticalTimelineView;
        // Position 1 of the month list is November, because the headers run Jan, Nov, Oct.
        RecyclerView november = layout(months, 1).itemView.findViewById(R.id.rv_horizontal_timeline);
        // Within November b comes first, so position 1 is a.
        View a = layout(november, 1).itemView;

        // A long press is consumed but starts nothing.
        assertTrue(a.performLongClick());
        assertNull(shadowOf(screen).getNextStartedActivity());

        a.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        List<?> list = (List<?>) play.getSerializableExtra("list");
        // The player gets all four videos, not just November's, and position points at a.
        assertEquals(4, list.size());
        assertEquals("a.mp4", ((VideoFile) list.get(play.getIntExtra("position", -1))).getDISPLAY_NAME());
    }

    @Test
    public void theMenuLocksSetsSharesAndBackCloses() throws Exception {
        TimelineListActivity screen = open();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.hide_videos));
        Intent lock = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("", lock.getStringExtra("screen"));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_setting));
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.nav_share_app));
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
