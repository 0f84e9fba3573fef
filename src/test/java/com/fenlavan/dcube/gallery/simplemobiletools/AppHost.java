/*
 * Drives the app under Robolectric as a device would. run starts an activity, advances the main
 * looper and answers any permission request with a full grant. It then follows each next intent
 * that names a component, until none comes or the cap is reached. Every start goes through start,
 * which adds the activity to screens and hands it to print for a text log and a PNG. The size of
 * screens both numbers the output and bounds the loop.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for the app under Robolectric: starts an activity, grants each permission
 * the app asks for, starts the activity of each intent the app starts, and prints and draws each
 * screen it reaches (target/screens/).
 */
public class AppHost {

    /**
     * Activities in start order; its size numbers each printed screen and is what run checks
     * against its cap.
     */
    public final List<Activity> screens = new ArrayList<>();
    /**
     * Keyed by identity, so a request that getLastRequestedPermission keeps returning on later
     * passes is answered only once.
     */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The manifest's launcher activity, as the device starts the app. */
    public static Intent launcher() {
        // Limited to this package; setClassName then gives the intent the explicit component that
        // start reads.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // With no launcher activity in the manifest the list is empty and get(0) throws.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        return launcher.setClassName(info.packageName, info.name);
    }

    /** Starts the app from its launcher and goes on to the home screen. */
    public static MainActivity home() throws Exception {
        // Three screens at most; the cast fails if the chain ends on another activity.
        return (MainActivity) new AppHost().run(launcher(), 3);
    }

    /** Starts the app and opens the screen behind the home screen's drawer item, as a user does. */
    public static <T extends Activity> T fromDrawer(Class<T> screen, int item) throws Exception {
        MainActivity home = home();
        home.navigationListener.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        // The listener is called directly; the intent it queued on the home screen is built and
        // taken through to resume.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    public Activity run(Intent intent, int maxScreens) throws Exception {
        Activity activity = start(intent);
        while (activity != null && screens.size() < maxScreens) {
            // Lets delayed posts run before permission requests and started intents are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                // The system takes the request's own intent and answers it.
                shadow.getNextStartedActivity();
                // Granting on the shadow first lets permission checks made in the callback pass;
                // every permission is then reported as granted.
                shadow.grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Implicit intents end the walk, as start needs an explicit class.
            Intent next = shadow.getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the activity visible; idle then runs what
        // those callbacks posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screens.add(activity);
        print(activity);
        return activity;
    }

    private void print(Activity activity) throws Exception {
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        // screens already holds this activity, so the first screen prints as 1.
        System.out.println("Screen " + screens.size() + ": " + activity.getClass().getSimpleName()
                + " | title: " + title + " | texts:" + texts);
        // An exact 720 by 1280 layout gives the views a size to draw into.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example 2-MainActivity.png, relative to the working directory; a rerun overwrites
        // files of the same name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screens.size() + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view stops the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
