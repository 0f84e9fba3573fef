/*
 * Filters the adapter's videos by a case-insensitive substring of each display name.
 * performFiltering builds the match list, and publishResults swaps it into displayedVideos and
 * refreshes the adapter.
 */
package app.video.list;

import android.widget.Filter;

import app.model.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class VideoFilter extends Filter {

    public final VideoGridAdapter adapter;

    public VideoFilter(VideoGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String filterPattern = constraint.toString();
        List<VideoFile> filteredList;

        // An empty pattern returns the adapter's own videos list, not a copy, so displayedVideos
        // becomes that same list object again.
        if (filterPattern.isEmpty()) {
            filteredList = adapter.videos;
        } else {
            filteredList = new ArrayList<>();
            for (VideoFile item : adapter.videos) {
                // Lowercasing both sides lets "Beach.MP4" match the pattern "mp4".
                if (item.getDISPLAY_NAME().toLowerCase().contains(filterPattern.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }
        // displayedVideos changes only when the results are published, on the main thread.
        FilterResults results = new FilterResults();
        results.values = filteredList;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.displayedVideos = (List<VideoFile>) results.values;
        adapter.notifyDataSetChanged();
    }
}
