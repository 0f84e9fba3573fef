/*
 * Scans two status folders on external storage for .mp4 files and lists their names. Each file
 * found becomes a VideoItem in statuses, added in step with the adapter, so a list position is
 * also its index in statuses. A tap converts all statuses to VideoFile objects and starts the
 * player at that index. Back is routed through AdManager instead of closing straight away.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.whatsappStatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ui.AdManager;
import app.base.ThemeActivity;
import app.model.VideoFile;
import app.whatsapp.status.ActivityFinisher;
import app.whatsapp.status.VideoItem;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The status videos WhatsApp keeps on external storage; a tap plays them from that one.
 */
public class VideoStatusActivity extends ThemeActivity {

    /**
     * Both folders are read, and their files go into one list, the first folder's files first.
     */
    private static final String[] STATUS_FOLDERS = {
            "WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    public final List<VideoItem> statuses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // A missing or unreadable folder makes listFiles return null, which counts as no
            // files.
            for (File file : files == null ? new File[0] : files) {
                // Case is ignored, so "A.MP4" is listed too.
                if (file.getName().toLowerCase().endsWith(".mp4")) {
                    VideoItem item = new VideoItem();
                    item.setVideoName(file.getName());
                    item.setVideoPath(file.getAbsolutePath());
                    statuses.add(item);
                    adapter.add(item.getVideoName());
                }
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> play(position));
        TextView empty = findViewById(R.id.empty);
        empty.setText(R.string.no_statuses);
        empty.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void play(int position) {
        // The whole list is rebuilt on each tap so the player can move on to the other statuses.
        // Only the path and name are set on each VideoFile.
        List<VideoFile> videos = new ArrayList<>();
        for (VideoItem item : statuses) {
            VideoFile video = new VideoFile();
            video.setDATA(item.getVideoPath());
            video.setDISPLAY_NAME(item.getVideoName());
            videos.add(video);
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("list", (Serializable) videos);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to the action handed to
        // the ad step.
        new FinishHandler(this).onClick(null);
    }

    /**
     * Ends the screen through the ad step.
     */
    public static class FinishHandler implements View.OnClickListener {
        public final Activity activity;

        public FinishHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The cast requires the activity to be an AppCompatActivity, which is the type
            // showIconAd takes.
            AdManager.controller.showIconAd((AppCompatActivity) activity, new ActivityFinisher(this));
        }
    }
}
