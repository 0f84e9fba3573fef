/*
 * Lists the videos of one folder by reusing AllVideoListActivity's screen and replacing only the
 * title, the loading query and two menu actions. The folder name from the intent becomes the
 * title, and the folder id narrows the repository query.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.os.Bundle;
import android.view.MenuItem;

import app.ads.ui.AdManager;
import app.base.LockVideosAction;
import app.base.OpenSettingsAction;
import app.model.VideoFile;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.List;

/**
 * The videos of one folder ("id" its bucket id, "name" its name): All videos for that folder.
 */
public class VideoListActivity extends AllVideoListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected List<VideoFile> loadVideos() {
        // Reads the bucket id from the intent on every load, passing 0 as the second argument.
        return videoRepository.getAllVideo(getIntent().getStringExtra("id"), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hide and settings hand their action objects to the ad controller instead of running them
        // here; any other item falls through to the parent.
        if (item.getItemId() == R.id.hide_videos) {
            AdManager.controller.showIconAd(this, new LockVideosAction(this));
            return true;
        } else if (item.getItemId() == R.id.nav_setting) {
            AdManager.controller.showIconAd(this, new OpenSettingsAction(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
