package com.fenlavan.dcube.gallery.simplemobiletools.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.RefreshRunnable;
import app.base.ThemeActivity;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFolder;
import app.video.list.VideoOptionsHandler;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the device's video folders.
 */
public class MainActivity extends ThemeActivity {

    public SwipeRefreshLayout swipeRefresh;
    public final List<VideoFolder> folders = new ArrayList<>();
    public VideoOptionsHandler adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        RecyclerView recyclerView = findViewById(R.id.recv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new VideoOptionsHandler(this, folders);
        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById(R.id.swipeToRefresh);
        swipeRefresh.setOnRefreshListener(() -> swipeRefresh.post(new RefreshRunnable(this)));
        reloadFolders();
    }

    public void reloadFolders() {
        folders.clear();
        folders.addAll(new VideoDatabase(this).getFolders());
        adapter.notifyDataSetChanged();
    }
}
