/*
 * Plays a list of video files in ExoPlayer, one media item per file, keeping the title, saved
 * resume position and equalizer tied to the item playing. onCreate reads the intent, applies the
 * stored orientation, builds the player, wires buttons and panels, sets up the equalizer on the
 * player's audio session, and lets startPlayback choose where to begin. A position listener and
 * onStop save the position of the item being left, keyed by file path, for startPlayback to read
 * next time. Most menu choices are wrapped in action objects and passed to AdManager.controller
 * rather than run here.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.base.AutoResumeCheckListener;
import app.base.DeleteVideoAction;
import app.base.DialogCancelListener;
import app.base.LockVideoDialogAction;
import app.base.OpenSettingsFromPlayerAction;
import app.base.OverlayPermissionClickListener;
import app.base.PlaybackActionAction;
import app.base.PlayerDismissListener;
import app.base.PresetClickListener;
import app.base.RenameFileAction;
import app.base.ResumeDismissListener;
import app.base.ResumeNoListener;
import app.base.ResumeYesListener;
import app.base.SeekProgressListener;
import app.base.ShowPropertiesAction;
import app.base.ToggleControlsAction;
import app.gallery.video.player.core.equalizer.PresetItem;
import app.gallery.video.player.core.equalizer.engine.EqualizerBands;
import app.gallery.video.player.core.equalizer.engine.EqualizerEngine;
import app.model.VideoFile;
import app.player.effects.EffectController;
import app.player.input.DelayedClickListener;
import app.player.input.PlayerCallbacks;
import app.prefs.SettingsStore;
import app.video.list.PlaylistAdapter;
import core.util.io.FileUtils;

import com.fenlavan.dcube.gallery.simplemobiletools.MyApplication;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.service.floating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the "list" extra from "position" (at "current" ms when the floating player hands back),
 * with a playlist, an equalizer, a controls lock and the video's options.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * unlockControls makes each of these bars visible again, together with the player's own
     * controller.
     */
    private static final int[] CONTROL_BARS = {R.id.top_control, R.id.bottom_control, R.id.center_left_control, R.id.center_right_control};

    /**
     * Static, so shared by every player instance; presets names the same list object, and
     * setUpEqualizer clears it before refilling so repeated opens do not stack duplicates.
     */
    public static final List<PresetItem> presetList = new ArrayList<>();
    public static final List<PresetItem> presets = presetList;

    public SimpleExoPlayer player;
    public boolean playing;
    public List<VideoFile> videoList;
    /**
     * currentIndex and playIndex are always assigned together and equal the player's window index,
     * which equals the list index because addVideos adds items in list order.
     */
    public int currentIndex;
    public int playIndex;
    /**
     * Milliseconds into the video where playback starts unless a saved position is chosen; 0 when
     * the intent has no current extra.
     */
    public long startPosition;
    public boolean resumeChoicePending;
    public boolean rememberResumeChoice;
    public boolean moveToRecycleBin;
    public boolean dialogShowing;
    public boolean controlsLocked;
    public View unlockButton;
    public RecyclerView presetRecycler;
    public PresetAdapter presetAdapter;
    /**
     * One slider per equalizer band, indexed by band number; empty until setUpEqualizer runs.
     */
    public SeekBar[] bandSeekBars = new SeekBar[0];

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The list must be non-empty and position inside it: currentIndex is used at once for
        // seeking, the title and the saved position.
        videoList = (List<VideoFile>) getIntent().getSerializableExtra("list");
        currentIndex = playIndex = getIntent().getIntExtra("position", 0);
        startPosition = getIntent().getLongExtra("current", 0);
        SettingsStore store = SettingsStore.getInstance(this);
        int orientation = store.getOrientation();
        // Same mapping as the settings labels: 0 follows the sensor, 1 allows either landscape,
        // any other value fixes portrait.
        setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        player = new SimpleExoPlayer.Builder(this).build();
        addVideos(player, videoList);
        // Placed on the tapped video before the listener, so that this is not leaving video 0
        player.seekToDefaultPosition(currentIndex);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Mirrors the play or pause request, not whether frames are actually being shown.
                playing = playWhenReady;
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // Fires on every jump, including seeks inside one video; only a change of item
                // saves the old item's position, moves both indices and refreshes the title.
                if (oldPosition.windowIndex != newPosition.windowIndex) {
                    saveResumePosition(oldPosition.windowIndex, oldPosition.positionMs);
                    currentIndex = playIndex = newPosition.windowIndex;
                    showTitle();
                }
            }
        });
        player.prepare();
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        // Taps go through DelayedClickListener, which gets callbacks holding this activity.
        playerView.setOnClickListener(new DelayedClickListener(new TapCallbacks(this)));
        showTitle();

        RecyclerView playlist = findViewById(R.id.playlist);
        playlist.setLayoutManager(new LinearLayoutManager(this));
        playlist.setAdapter(new PlaylistAdapter(this, videoList, player));
        findViewById(R.id.btn_playlist).setOnClickListener(view -> toggle(playlist));
        findViewById(R.id.btn_equalizer).setOnClickListener(view -> toggle(findViewById(R.id.equalizer_panel)));
        findViewById(R.id.btn_popup).setOnClickListener(new PlaybackActionListener(this));
        findViewById(R.id.btn_lock).setOnClickListener(new ControlsLockListener(this));
        unlockButton = findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(view -> unlockControls());
        bindMenus();
        // Must run after the player is built, since all three effect engines attach to its audio
        // session id.
        setUpEqualizer();
        // Last, so the player, listeners and views are all ready before playback or the resume
        // dialog starts.
        startPlayback(store);
    }

    /**
     * Resume mode 0 resumes at the saved position, 1 starts at the start position; otherwise the
     * user is asked when there is a saved position.
     */
    private void startPlayback(SettingsStore store) {
        long saved = store.getResumePosition(videoList.get(currentIndex).getDATA());
        // The position handed back by the floating player is where playback continues
        int mode = getIntent().hasExtra("current") ? 1 : store.getResumeMode();
        // Example: mode 2 with nothing saved (0) takes the second branch and starts at
        // startPosition, while mode 2 with 42000 saved opens the dialog.
        if (mode == 0) {
            player.seekTo(currentIndex, saved);
            player.setPlayWhenReady(true);
        } else if (mode == 1 || saved == 0) {
            player.seekTo(currentIndex, startPosition);
            player.setPlayWhenReady(true);
        } else {
            // The remember checkbox, the Yes and No answers and the dismissal are handled by
            // listeners given this activity; resumeChoicePending marks that an answer is still
            // open.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_resume, null);
            ((CheckBox) view.findViewById(R.id.remember)).setOnCheckedChangeListener(new AutoResumeCheckListener(this));
            resumeChoicePending = true;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.resume_video)
                    .setView(view)
                    .setPositiveButton("Yes", new ResumeYesListener(this, saved))
                    .setNegativeButton("No", new ResumeNoListener(this))
                    .setOnDismissListener(new ResumeDismissListener(this))
                    .show();
        }
    }

    /**
     * Adds in list order, so item i plays the file of videos.get(i); saved positions and titles
     * rely on that match.
     */
    public static void addVideos(SimpleExoPlayer player, List<VideoFile> videos) {
        for (VideoFile video : videos) {
            player.addMediaItem(MediaItem.fromUri(Uri.fromFile(new File(video.getDATA()))));
        }
    }

    private void saveResumePosition(int index, long position) {
        // Ignores an index past the list end, so an out-of-range window index never reaches the
        // list.
        if (index < videoList.size()) {
            SettingsStore.getInstance(this).saveResumePosition(videoList.get(index).getDATA(), position);
        }
    }

    private void showTitle() {
        ((TextView) findViewById(R.id.video_title)).setText(videoList.get(currentIndex).getDISPLAY_NAME());
    }

    /**
     * Anything not visible, INVISIBLE included, becomes VISIBLE; only VISIBLE becomes GONE.
     */
    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Reverses the lock: lets PlayerView show its controller again, restores the bars, hides the
     * unlock button and stores the unlocked state.
     */
    public void unlockControls() {
        controlsLocked = false;
        ((PlayerView) findViewById(R.id.player_view)).setUseController(true);
        for (int id : CONTROL_BARS) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
        unlockButton.setVisibility(View.GONE);
        SettingsStore.getInstance(this).setLocked(false);
    }

    protected void bindMenus() {
        // Protected, so a subclass may override it and bind other listeners to these two buttons.
        findViewById(R.id.btn_menu).setOnClickListener(new OptionsMenu(this));
        findViewById(R.id.btn_more).setOnClickListener(new MoreOptionsListener(this));
    }

    /**
     * The equalizer on the player's audio session: its presets and Custom, one slider per band,
     * and the preset chosen last time.
     */
    private void setUpEqualizer() {
        // The three effect engines share one session and are released together in onDestroy.
        int session = player.getAudioSessionId();
        EqualizerBands.init(session);
        EqualizerEngine.init(session);
        EffectController.init(session);
        List<PresetItem> items = presetItems();
        items.clear();
        // Platform presets come first in engine order, then Custom last, so Custom's index equals
        // the preset count: with 10 presets Custom is item 10 of 11.
        short count = EqualizerBands.getNumberOfPresets();
        for (short i = 0; i < count; i++) {
            items.add(new PresetItem(EqualizerBands.getPresetName(i), false));
        }
        items.add(new PresetItem("Custom", false));
        RecyclerView recycler = findViewById(R.id.preset_list);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(createPresetAdapter(recycler));

        LinearLayout bands = findViewById(R.id.bands);
        short bandCount = EqualizerBands.getNumberOfBands();
        short[] range = EqualizerBands.getBandLevelRange();
        // Math.max guards a negative band count, leaving the array empty.
        bandSeekBars = new SeekBar[Math.max(bandCount, 0)];
        for (short band = 0; band < bandCount; band++) {
            SeekBar bar = new SeekBar(this);
            // Sliders start at 0, so levels shift by the lower bound: a range of -1500 to 1500
            // gives max 3000, and level 0 sits at progress 1500.
            bar.setMax(range[1] - range[0]);
            bar.setProgress(EqualizerBands.getBandLevel(band) - range[0]);
            bar.setOnSeekBarChangeListener(bandListener(range, band));
            bands.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bandSeekBars[band] = bar;
        }
        // Restores the last chosen preset, defaulting to Custom as the last item; a stored index
        // beyond the list is skipped, and the click is run with a null view as if the row were
        // tapped.
        int saved = MyApplication.defaultPreferences.getInt("spinner_position", items.size() - 1);
        if (saved < items.size()) {
            presetClick(saved).onClick(null);
        }
    }

    /**
     * The adapter reads both its rows and its click listeners through these protected methods, so
     * overriding one changes what is shown or what a tap does.
     */
    protected List<PresetItem> presetItems() {
        return presetList;
    }

    protected RecyclerView.Adapter<?> createPresetAdapter(RecyclerView recycler) {
        // Kept in a field because presetClick hands presetAdapter to every PresetClickListener;
        // presetClick must not run before this.
        presetRecycler = recycler;
        presetAdapter = new PresetAdapter(this);
        return presetAdapter;
    }

    protected View.OnClickListener presetClick(int index) {
        return new PresetClickListener(presetAdapter, index);
    }

    protected SeekBar.OnSeekBarChangeListener bandListener(short[] range, short band) {
        // Each slider gets the same level range used above to offset its progress, plus its band
        // number.
        return new SeekProgressListener(this, range, band);
    }

    /**
     * Continues the video in the floating window, once the overlay permission is there.
     */
    public void runPlaybackAction() {
        // Without the overlay permission a dialog asks for it, and onActivityResult retries once
        // it has been granted.
        if (Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(this, floating.class);
            // These extras mirror what onCreate reads, so the floating window gets the same list,
            // item and millisecond position.
            intent.putExtra("list", (Serializable) videoList);
            intent.putExtra("position", player.getCurrentWindowIndex());
            intent.putExtra("current", player.getCurrentPosition());
            startService(intent);
            // Finishing ends this screen; onStop still runs, saving the position and pausing.
            finish();
        } else {
            showOverlayPermissionDialog();
        }
    }

    protected void showOverlayPermissionDialog() {
        showOverlayPermissionDialog(new OverlayPermissionClickListener(this), new DialogCancelListener(this));
    }

    protected void showOverlayPermissionDialog(DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.overlay_permission)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.ok, ok)
                .setNegativeButton(R.string.cancel, cancel)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2084 is handled, and only if the permission now holds; a refusal
        // leaves the player as it was.
        if (requestCode == 2084 && Settings.canDrawOverlays(this)) {
            runPlaybackAction();
        }
    }

    /**
     * Moves the file into dir (under a free name).
     */
    public void moveFile(File file, File dir) throws IOException {
        // Any IOException from FileUtils.moveFile reaches the caller unchanged.
        FileUtils.moveFile(this, file, dir);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the item being watched before pausing, so leaving the screen keeps the place for
        // startPlayback.
        saveResumePosition(player.getCurrentWindowIndex(), player.getCurrentPosition());
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released first, then the effects bound to its audio session.
        player.release();
        EqualizerBands.release();
        EqualizerEngine.release();
        EffectController.release();
    }

    public static class TapCallbacks implements PlayerCallbacks {
        /**
         * The activity the tap callbacks act on.
         */
        public final VideoPlayerActivity activity;

        public TapCallbacks(VideoPlayerActivity activity) {
            this.activity = activity;
        }
    }

    public static class PlaybackActionListener implements View.OnClickListener {
        public final VideoPlayerActivity activity;

        public PlaybackActionListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The action wraps this listener and is handed to the ad controller, not run here.
            AdManager.controller.showIconAd(activity, new PlaybackActionAction(this));
        }
    }

    public static class ControlsLockListener implements View.OnClickListener {
        public final VideoPlayerActivity activity;

        public ControlsLockListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Same pattern: the toggle action wraps this listener and goes to the ad controller.
            AdManager.controller.showIconAd(activity, new ToggleControlsAction(this));
        }
    }

    /**
     * The equalizer's presets; the selected one stands out.
     */
    public static class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.Holder> {
        /**
         * Holds no data of its own: count, names, selected state and click listeners all come from
         * the activity's presetItems and presetClick each time a row is bound.
         */
        public final VideoPlayerActivity activity;

        public PresetAdapter(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            PresetItem item = activity.presetItems().get(position);
            // The preset_item layout's root must be a TextView, or this cast fails.
            TextView name = (TextView) holder.itemView;
            name.setText(item.name);
            name.setSelected(item.selected);
            name.setOnClickListener(activity.presetClick(position));
        }

        @Override
        public int getItemCount() {
            return activity.presetItems().size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public Holder(View view) {
                super(view);
            }
        }
    }

    /**
     * The menu button: settings and delete.
     */
    public static class OptionsMenu implements View.OnClickListener {
        public final VideoPlayerActivity outer;

        public OptionsMenu(VideoPlayerActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            MenuDialog menu = new MenuDialog(this);
            // dialogShowing is raised before the dialog appears; PlayerDismissListener gets the
            // menu when the dialog closes.
            outer.dialogShowing = true;
            new AlertDialog.Builder(outer)
                    .setItems(new String[]{"Settings", "Delete"}, menu)
                    .setOnDismissListener(new PlayerDismissListener(menu))
                    .show();
        }

        public static class MenuDialog implements DialogInterface.OnClickListener {
            public final OptionsMenu outer;

            public MenuDialog(OptionsMenu outer) {
                this.outer = outer;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row 0 is Settings; any other row is Delete.
                if (which == 0) {
                    new SettingsClickListener(outer).onClick(null);
                } else {
                    // A MoreOptions wrapper is built only to reach DeleteClickListener, and null
                    // is passed as the view since no view was tapped.
                    new MoreOptions.DeleteClickListener(new MoreOptions(outer)).onClick(null);
                }
            }
        }

        public static class SettingsClickListener implements View.OnClickListener {
            public final OptionsMenu outer;

            public SettingsClickListener(OptionsMenu outer) {
                this.outer = outer;
            }

            @Override
            public void onClick(View view) {
                AdManager.controller.showIconAd(outer.outer, new OpenSettingsFromPlayerAction(this));
            }
        }

        public static class MoreOptions {
            public final OptionsMenu outer;

            public MoreOptions(OptionsMenu outer) {
                this.outer = outer;
            }

            /**
             * Delete moves the video to the recycle bin.
             */
            public static class DeleteClickListener implements View.OnClickListener {
                public final MoreOptions outer;

                public DeleteClickListener(MoreOptions outer) {
                    this.outer = outer;
                }

                @Override
                public void onClick(View view) {
                    // outer.outer.outer leads from MoreOptions to OptionsMenu to the activity; the
                    // flag is set before the delete action goes to the ad controller.
                    outer.outer.outer.moveToRecycleBin = true;
                    AdManager.controller.showIconAd(outer.outer.outer, new DeleteVideoAction(this));
                }
            }
        }
    }

    /**
     * The more button: lock, rename and properties.
     */
    public static class MoreOptionsListener implements View.OnClickListener {
        public final VideoPlayerActivity activity;

        public MoreOptionsListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            OptionsDialogListener options = new OptionsDialogListener(this);
            // The dialog is stored after show returns; a row can only be clicked after that, so
            // Rename and Properties see the field set.
            options.dialog = new AlertDialog.Builder(activity)
                    .setItems(new String[]{"Lock", "Rename", "Properties"}, options)
                    .show();
        }

        public static class OptionsDialogListener implements DialogInterface.OnClickListener {
            public final MoreOptionsListener outer;
            public AlertDialog dialog;

            public OptionsDialogListener(MoreOptionsListener outer) {
                this.outer = outer;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Row 0 locks, row 1 renames, any other row shows properties; null is passed as
                // the view since no view was tapped.
                View.OnClickListener option = which == 0 ? new LockClickListener(this)
                        : which == 1 ? new RenameClickListener(this) : new PropertiesClickListener(this);
                option.onClick(null);
            }

            public static class LockClickListener implements View.OnClickListener {
                public final OptionsDialogListener outer;

                public LockClickListener(OptionsDialogListener outer) {
                    this.outer = outer;
                }

                @Override
                public void onClick(View view) {
                    AdManager.controller.showIconAd(outer.outer.activity, new LockVideoDialogAction(this));
                }
            }

            public static class RenameClickListener implements View.OnClickListener {
                public final OptionsDialogListener outer;

                public RenameClickListener(OptionsDialogListener outer) {
                    this.outer = outer;
                }

                @Override
                public void onClick(View view) {
                    // Rename gets the options dialog along with this listener, unlike Lock.
                    AdManager.controller.showIconAd(outer.outer.activity, new RenameFileAction(this, outer.dialog));
                }
            }

            public static class PropertiesClickListener implements View.OnClickListener {
                public final OptionsDialogListener outer;

                public PropertiesClickListener(OptionsDialogListener outer) {
                    this.outer = outer;
                }

                @Override
                public void onClick(View view) {
                    AdManager.controller.showIconAd(outer.outer.activity, new ShowPropertiesAction(this, outer.dialog));
                }
            }
        }
    }
}
