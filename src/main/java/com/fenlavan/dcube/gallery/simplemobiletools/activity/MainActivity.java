/*
 * Home screen activity that wires together the drawer, the theme switch, the audio-effect sliders
 * and the folder list. The folder list lives in folders, which this activity refills and which
 * VideoOptionsHandler reads and trims in place. Almost every user action, from drawer items to the
 * back press and the lock menu item, goes through AdManager's ad step with a callback that does
 * the real work. onActivityResult finishes two flows: deleting a folder's videos once the system
 * allows it, and playing a picked file.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ui.AdManager;
import app.base.BrightnessSeekListener;
import app.base.DialogDismissListener;
import app.base.DuplicateNavAction;
import app.base.EqualizerSeekListener;
import app.base.LockAction;
import app.base.MainDelegateAction;
import app.base.NavCheckAction;
import app.base.OpenAllVideosAction;
import app.base.OpenFirstScreenAction;
import app.base.OpenGradientAction;
import app.base.OpenSettingsFromNavAction;
import app.base.OpenTimelineAction;
import app.base.OpenVideoRecyclerAction;
import app.base.PickVideoFilesAction;
import app.base.RefreshRunnable;
import app.base.ThemeActivity;
import app.base.ThemeSwitchAction;
import app.base.ToggleVisibilityListener;
import app.base.VideoLaunchAction;
import app.gallery.video.player.core.equalizer.engine.EqualizerEngine;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;
import app.model.VideoFolder;
import app.player.effects.EffectController;
import app.prefs.SettingsStore;
import app.video.list.VideoOptionsHandler;

import com.github.angads25.toggle.model.ToggleableView;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.whatsappStatus.VideoStatusActivity;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen: the device's video folders, the drawer to every other screen, and the audio
 * effects panel.
 */
public class MainActivity extends ThemeActivity {

    public DrawerLayout drawerLayout;
    /**
     * drawerLayout and drawer hold the same DrawerLayout.
     */
    public DrawerLayout drawer;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Final and shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    public final List<VideoFolder> folders = new ArrayList<>();
    public VideoOptionsHandler adapter;
    public SwitchCompat themeSwitch;
    public MainNavListener navigationListener;
    /**
     * Must be set before request 3 returns OK, because the result handler deletes each of these
     * URIs and removes the row at this index.
     */
    public int pendingDeletePosition;
    public ArrayList<Uri> pendingDeleteUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = drawer = findViewById(R.id.drawer_layout);
        // Calling syncState after adding the listener makes the toolbar icon match the drawer's
        // current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigation = findViewById(R.id.nav_view);
        navigationListener = new MainNavListener(this);
        navigation.setNavigationItemSelectedListener(navigationListener);
        themeSwitch = (SwitchCompat) navigation.getMenu().findItem(R.id.nav_theme_switch).getActionView();
        // Only switching on runs the ad step and ThemeSwitchAction; switching off does nothing
        // here.
        themeSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                AdManager.controller.showIconAd(this, new ThemeSwitchAction(navigationListener));
            }
        });

        LinearLayout panel = findViewById(R.id.effects_panel);
        ToggleableView panelToggle = findViewById(R.id.effects_toggle);
        // The stored flag means hidden: true checks the toggle and hides the panel.
        boolean hidden = SettingsStore.getInstance(this).isToggleEnabled();
        panelToggle.setChecked(hidden);
        panel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        panelToggle.setOnToggledListener(new ToggleVisibilityListener(this, panel));
        // The sliders show the strengths in force (50 a step), set before their listeners
        ((SeekBar) findViewById(R.id.bass_boost)).setProgress(EqualizerEngine.getStrength() / 50);
        ((SeekBar) findViewById(R.id.virtualizer)).setProgress(EffectController.getLevel() / 50);
        ((SeekBar) findViewById(R.id.bass_boost)).setOnSeekBarChangeListener(new EqualizerSeekListener(this));
        ((SeekBar) findViewById(R.id.virtualizer)).setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        RecyclerView recyclerView = findViewById(R.id.recv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new VideoOptionsHandler(this, folders);
        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById(R.id.swipeToRefresh);
        // post queues the refresh on the view's message queue instead of running it inside the
        // gesture callback.
        swipeRefresh.setOnRefreshListener(() -> swipeRefresh.post(new RefreshRunnable(this)));
        // Called last because it notifies the adapter, which must already exist.
        reloadFolders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return, so a gradient picked in GradientActivity shows without recreating
        // this screen.
        applyTheme();
    }

    public void reloadFolders() {
        // Clearing and refilling the same list keeps the adapter pointing at current data.
        folders.clear();
        folders.addAll(new VideoDatabase(this).getFolders());
        adapter.notifyDataSetChanged();
    }

    /**
     * Paints the window with the saved gradient.
     */
    public void applyTheme() {
        // Reads the index GradientActivity saved; 1 is used when none has been saved.
        applyGradientTheme(this, getSharedPreferences("theme", MODE_PRIVATE).getInt("pos", 1));
    }

    /**
     * Called after the effects toggle saved its state; the panel's visibility is all it controls.
     */
    public void reserved() {
    }

    public Uri getMediaUri(File file) {
        // Looks the file up through a new VideoDatabase on each call.
        return new VideoDatabase(this).getUri(file);
    }

    public void showExitDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_no).setOnClickListener(new DialogDismissListener(this, dialog));
        // finishAffinity closes this activity and every activity below it in the task.
        view.findViewById(R.id.btn_yes).setOnClickListener(v -> finishAffinity());
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it runs MainDelegateAction after the ad
        // step, the same action the drawer's exit item uses.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AdManager.controller.showIconAd(this, new MainDelegateAction(navigationListener));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_lock) {
            // Consumed here; other items go to the base class.
            AdManager.controller.showIconAd(this, new LockAction(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 3: the system allowed deleting a folder's videos; 21: a video was picked to play.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both codes, so the pending delete state
        // stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3) {
            // Each URI is deleted through the two-argument ContentResolver.delete; then the folder
            // row is removed and the list refreshes.
            for (Uri uri : pendingDeleteUris) {
                getContentResolver().delete(uri, null);
            }
            folders.remove(pendingDeletePosition);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 21) {
            // Only path and display name are set; duration, size and date stay unset.
            VideoFile video = new VideoFile();
            video.setDATA(data.getStringExtra("file_path"));
            video.setDISPLAY_NAME(new File(video.getDATA()).getName());
            // The single video is wrapped in a mutable ArrayList and played from index 0.
            new VideoClickListener(this).play(new ArrayList<>(Collections.singletonList(video)), 0);
        }
    }

    /**
     * Plays videos from the home screen, after the ad step.
     */
    public static class VideoClickListener {
        public final MainActivity outer;

        public VideoClickListener(MainActivity outer) {
            this.outer = outer;
        }

        /**
         * videos and position are passed unchanged to VideoLaunchAction, which runs after the ad.
         */
        public void play(List<VideoFile> videos, int position) {
            AdManager.controller.showIconAd(outer, new VideoLaunchAction(this, videos, position));
        }
    }

    /**
     * Base class that holds the activity; MainNavListener keeps the same activity again in its own
     * field.
     */
    public static class NavigationListener {
        public final MainActivity owner;

        public NavigationListener(MainActivity owner) {
            this.owner = owner;
        }
    }

    /**
     * The drawer: each item runs after the ad step and closes the drawer; only Home stays
     * checked.
     */
    public static class MainNavListener extends NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
        public final MainActivity activity;

        public MainNavListener(MainActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each known item picks a callback, and showIconAd then runs it after the ad step.
            AdManager.AdCallback action;
            int id = item.getItemId();
            if (id == R.id.nav_all_videos) {
                action = new OpenAllVideosAction(this);
            } else if (id == R.id.nav_timeline) {
                action = new OpenTimelineAction(this);
            } else if (id == R.id.nav_recycle_bin) {
                action = new OpenVideoRecyclerAction(this);
            } else if (id == R.id.nav_private) {
                action = new OpenFirstScreenAction(this);
            } else if (id == R.id.nav_themes) {
                action = new OpenGradientAction(this);
            } else if (id == R.id.nav_settings) {
                action = new OpenSettingsFromNavAction(this);
            } else if (id == R.id.nav_duplicates) {
                action = new DuplicateNavAction(this);
            } else if (id == R.id.nav_statuses) {
                // AdCallback is implemented here as a lambda, so it has a single abstract method;
                // this one opens the statuses screen and closes the drawer.
                action = () -> {
                    activity.startActivity(new Intent(activity, VideoStatusActivity.class));
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                };
            } else if (id == R.id.nav_open_file) {
                action = new PickVideoFilesAction(this);
            } else if (id == R.id.nav_exit) {
                action = new MainDelegateAction(this);
            } else if (id == R.id.nav_home) {
                action = new NavCheckAction(this, item);
            } else {
                // Unknown items are refused with no ad step.
                return false;
            }
            AdManager.controller.showIconAd(activity, action);
            // false tells NavigationView not to mark the item as selected, whichever item it was.
            return false;
        }
    }
}
