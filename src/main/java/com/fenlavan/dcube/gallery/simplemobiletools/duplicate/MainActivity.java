/*
 * Groups every video from VideoDatabase by byte size and lists only the groups with more than one
 * member. Two lists kept in step back the ListView. rows holds null for each group header and the
 * video for each entry, in the same order as the adapter's strings, so a tapped position maps
 * straight to its video. duplicates is the flat list of all listed videos; it is sent whole to the
 * player along with the tapped video's index.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.duplicate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.ThemeActivity;
import app.media.video.player.common.data.VideoDatabase;
import app.model.VideoFile;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos that have duplicates ("dup" = "all": among all videos): videos of the same size in
 * bytes, listed together under their size. A tap plays the duplicates from that video.
 */
public class MainActivity extends ThemeActivity {

    public final List<VideoFile> duplicates = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        // LinkedHashMap keeps the groups in the order in which their first video came from the
        // database.
        Map<Long, List<VideoFile>> bySize = new LinkedHashMap<>();
        for (VideoFile video : new VideoDatabase(this).getAllVideoWithName()) {
            List<VideoFile> group = bySize.get(video.getVideoSize());
            if (group == null) {
                group = new ArrayList<>();
                bySize.put(video.getVideoSize(), group);
            }
            group.add(video);
        }
        // Each row is a group's header (no video) or one of its videos.
        List<VideoFile> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (List<VideoFile> group : bySize.values()) {
            // Sizes seen only once are dropped. For example, sizes 500, 700 and 500 bytes give one
            // group holding the two 500-byte videos, and the 700-byte video is not listed.
            if (group.size() > 1) {
                rows.add(null);
                adapter.add(getString(R.string.same_size, group.get(0).getSIZE()));
                for (VideoFile video : group) {
                    rows.add(video);
                    duplicates.add(video);
                    adapter.add(video.getDISPLAY_NAME());
                }
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on a header row finds null and does nothing.
            if (rows.get(position) != null) {
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("list", (Serializable) duplicates);
                // indexOf turns the row into an index in the flat list. With rows [null, v1, v2,
                // null, v3] and duplicates [v1, v2, v3], tapping position 4 gives v3 and index 2.
                intent.putExtra("position", duplicates.indexOf(rows.get(position)));
                startActivity(intent);
            }
        });
        TextView empty = findViewById(R.id.empty);
        empty.setText(R.string.no_duplicates);
        // The empty message shows only when no two videos share a size.
        empty.setVisibility(duplicates.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
