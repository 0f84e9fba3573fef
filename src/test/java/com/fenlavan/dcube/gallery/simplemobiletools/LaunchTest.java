/*
 * Launches the app the way the system launcher would and checks where it ends up. One video is
 * first placed in the test media store, so the app has something to list. The host then runs from
 * the launcher intent and must record three screens, with the home screen third.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the manifest's launcher activity, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherReachesTheHomeScreen() throws Exception {
        TestMedia.install();
        TestMedia.addVideo(RuntimeEnvironment.getApplication(), "Movies", "clip.mp4", 2048, 1700000000);
        AppHost host = new AppHost();
        host.run(AppHost.launcher(), 10);

        // The host records each screen it reaches, in order, so index 2 is the last one reached.
        assertEquals(3, host.screens.size());
        assertTrue(host.screens.get(2) instanceof MainActivity);
    }
}
