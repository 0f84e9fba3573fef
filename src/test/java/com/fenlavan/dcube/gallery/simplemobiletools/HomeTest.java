package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.RefreshRunnable;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void media() throws Exception {
        TestMedia.install();
        TestMedia.addVideo(context, "Movies", "a.mp4", 1000, 1700000000);
        TestMedia.addVideo(context, "Movies", "b.mp4", 2000, 1700000000);
        TestMedia.addVideo(context, "Camera", "c.mp4", 3000, 1700000000);
    }

    @Test
    public void listsOneEntryPerFolderAndReloadsOnRefresh() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recv);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Movies", row(list, 0, R.id.name));
        assertEquals("2 videos", row(list, 0, R.id.count));
        assertEquals("Camera", row(list, 1, R.id.name));
        assertEquals("1 videos", row(list, 1, R.id.count));

        TestMedia.addVideo(context, "Download", "d.mp4", 10, 1700000000);
        home.swipeRefresh.setRefreshing(true);
        new RefreshRunnable(home).run();

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(false, home.swipeRefresh.isRefreshing());
    }

    private static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
