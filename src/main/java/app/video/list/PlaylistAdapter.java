/*
 * RecyclerView adapter that shows videos as playlist cards, each with a Glide thumbnail, a name
 * and a duration. Tapping a card makes the ExoPlayer seek. Each holder stores the position it was
 * last bound to, and the click listener, set once in the holder constructor, reads that field, so
 * taps follow rebinding. The row index is used as the player's window index, which matches only if
 * the player's playlist has the same order as items.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoFile;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<VideoFile> items;
    /**
     * The player whose window is changed when a row is tapped.
     */
    public final SimpleExoPlayer imageLoader;

    public PlaylistAdapter(Context context, List<VideoFile> items, SimpleExoPlayer imageLoader) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.playlist_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        // Stored on every bind because holders are recycled; the click listener reads this field
        // rather than a captured value.
        viewHolder.position = position;

        // Glide loads the thumbnail from the video's file path.
        Glide.with(context).load(items.get(position).getDATA()).into(viewHolder.thumb);
        viewHolder.nameView.setText(items.get(position).getDISPLAY_NAME());
        // Name and duration are shown as the model returns them, with no formatting here.
        viewHolder.durationView.setText(items.get(position).getDURATION());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Last bound row index, written by onBindViewHolder.
         */
        public int position;
        public final ImageView thumb;
        public final TextView nameView;
        public final TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.thumb = ((ImageView) itemView.findViewById(R.id.thumb));
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.durationView = (TextView) itemView.findViewById(R.id.duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeks to 0 ms of the window whose index equals the bound row, so tapping the
                    // third row seeks to window 2.
                    getAdapter().imageLoader.seekTo(ViewHolder.this.position, 0L);
                }
            });
        }

        /**
         * Gives the anonymous listener access to the enclosing adapter instance.
         */
        final PlaylistAdapter getAdapter() {
            return PlaylistAdapter.this;
        }
    }
}
