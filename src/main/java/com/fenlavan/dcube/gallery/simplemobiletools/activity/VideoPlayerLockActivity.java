/*
 * Adapts the shared video player for locked videos by answering the hooks the base player calls.
 * It supplies its own preset list, an adapter tied to this activity, and click and seek-bar
 * listeners from app.base. It also binds the menus. presetClick passes presetAdapter exactly as it
 * stands, so it hands over null if it is called before createPresetAdapter has run. The menu
 * button opens a one-entry dialog, and its Settings choice goes through AdManager before
 * OpenLockSettingsAction runs.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AdManager;
import app.base.CancelDialogListener;
import app.base.EqualizerProgressListener;
import app.base.LockPresetClickListener;
import app.base.OpenLockSettingsAction;
import app.base.OverlayPermissionListener;
import app.gallery.video.player.core.equalizer.PresetItem;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player for the private videos: the same player, with its own equalizer list and a menu
 * that only opens the settings.
 */
public class VideoPlayerLockActivity extends VideoPlayerActivity {

    /**
     * Starts empty, and presetItems returns this same list, so anything added to it shows through
     * to the base player.
     */
    public final List<PresetItem> presetList = new ArrayList<>();
    public RecyclerView presetRecyclerView;
    public PresetAdapter presetAdapter;

    @Override
    protected List<PresetItem> presetItems() {
        return presetList;
    }

    @Override
    protected RecyclerView.Adapter<?> createPresetAdapter(RecyclerView recycler) {
        // Kept so the recycler the base hands over stays reachable from this activity.
        presetRecyclerView = recycler;
        presetAdapter = new PresetAdapter(this);
        return presetAdapter;
    }

    @Override
    protected View.OnClickListener presetClick(int index) {
        return new LockPresetClickListener(presetAdapter, index);
    }

    @Override
    protected SeekBar.OnSeekBarChangeListener bandListener(short[] range, short band) {
        return new EqualizerProgressListener(this, range, band);
    }

    @Override
    protected void bindMenus() {
        findViewById(R.id.btn_menu).setOnClickListener(new OptionsMenu(this));
        // The more button is hidden here, leaving the menu button as the only entry point.
        findViewById(R.id.btn_more).setVisibility(View.GONE);
    }

    @Override
    protected void showOverlayPermissionDialog() {
        // Both dialog buttons get listeners bound to this activity.
        showOverlayPermissionDialog(new OverlayPermissionListener(this), new CancelDialogListener(this));
    }

    public static class PresetAdapter extends VideoPlayerActivity.PresetAdapter {
        public final VideoPlayerLockActivity activity;

        public PresetAdapter(VideoPlayerLockActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }

    public static class OptionsMenu implements View.OnClickListener {
        public final VideoPlayerLockActivity outer;

        public OptionsMenu(VideoPlayerLockActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            // The which index is ignored because the list has one entry. The lambda passes null as
            // the view, which SettingsClickListener never reads.
            new AlertDialog.Builder(outer)
                    .setItems(new String[]{"Settings"}, (dialog, which) -> new SettingsClickListener(this).onClick(null))
                    .show();
        }

        public static class SettingsClickListener implements View.OnClickListener {
            public final OptionsMenu outer;

            public SettingsClickListener(OptionsMenu outer) {
                this.outer = outer;
            }

            @Override
            public void onClick(View view) {
                // outer.outer reaches the activity through OptionsMenu.
                AdManager.controller.showIconAd(outer.outer, new OpenLockSettingsAction(this));
            }
        }
    }
}
