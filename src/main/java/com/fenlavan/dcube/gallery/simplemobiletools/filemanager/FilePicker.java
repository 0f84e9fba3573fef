/*
 * Lets the user walk the external storage tree and pick one file. show fills entries and the
 * adapter in step, so list position n is entries[n]. A tap on a folder lists that folder; a tap on
 * a file returns its path and closes the screen. folder records the folder on screen and supplies
 * the toolbar subtitle.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.base.ThemeActivity;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the folders of external storage, showing sub-folders and the files whose names end in
 * one of the "accepted_file_extensions". A picked file's path returns as "file_path".
 */
public class FilePicker extends ThemeActivity {

    private List<String> extensions;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        extensions = getIntent().getStringArrayListExtra("accepted_file_extensions");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        // The position indexes entries, which show keeps aligned with the adapter's rows.
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        show(Environment.getExternalStorageDirectory());
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
            finish();
        }
    }

    /**
     * Lists the folder: its parent first ("..") unless it is the storage root, then its folders,
     * then its accepted files, each by name.
     */
    private void show(File dir) {
        folder = dir;
        entries.clear();
        adapter.clear();
        // No ".." is offered at the storage root or for a folder with no parent, so browsing never
        // climbs above the root it started from.
        if (!dir.equals(Environment.getExternalStorageDirectory()) && dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        // listFiles gives null for a folder it can't read; the list then holds only "..".
        File[] files = dir.listFiles();
        if (files != null) {
            // Folders sort before files, and within each kind names compare ignoring case, so "b"
            // follows "A".
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (file.isDirectory() || accepted(file.getName())) {
                    entries.add(file);
                    // A trailing slash marks a folder in the list.
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        getSupportActionBar().setSubtitle(folder.getAbsolutePath());
    }

    private boolean accepted(String name) {
        for (String extension : extensions) {
            // The name is lower-cased before matching, so "CLIP.MP4" matches an entry such as
            // ".mp4".
            if (name.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
