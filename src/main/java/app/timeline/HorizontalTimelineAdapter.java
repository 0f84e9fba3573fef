/*
 * RecyclerView adapter that shows one card per TimelineItem with its title and image. Styling
 * comes from TimelineConfig when each holder is built. Images go through the configured loader, or
 * Glide when none is set. Tap and long-press listeners are attached only when a timeline host is
 * registered, and each listener carries this adapter and the item position.
 */
package app.timeline;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.ArrayList;

public class HorizontalTimelineAdapter extends RecyclerView.Adapter<HorizontalTimelineAdapter.HorizontalTimelineViewHolder> {
    public ArrayList<TimelineItem> items = new ArrayList<>();

    /**
     * The given list replaces the empty default and may be null, in which case getItemCount
     * reports zero.
     */
    public HorizontalTimelineAdapter(ArrayList<TimelineItem> itemsList) {
        items = itemsList;
    }

    @Override
    public HorizontalTimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.horizontal_timeline_layout, parent, false);
        HorizontalTimelineViewHolder verticalTimelineViewHolder = new HorizontalTimelineViewHolder(view);
        return verticalTimelineViewHolder;
    }

    @Override
    public void onBindViewHolder(HorizontalTimelineViewHolder holder, int position) {
        holder.titleView.setText(new StringBuilder("").append(items.get(position).getTitle()).toString());
        // Falls back to a new GlideImageLoader on each bind when no loader is configured.
        final TimelineImageLoader imageLoader = TimelineConfig.imageLoader != null ? TimelineConfig.imageLoader : new GlideImageLoader();
        imageLoader.onLoadImage(holder.imageView, items.get(position).getImageUrl());

        // Set listeners only when a host is registered
        if (TimelineConfig.timelineHost != null)  {
            // Listeners store the bound position and read items by that index when they fire.
            holder.cardView.setOnClickListener(new TimelineItemClickListener(this, position));
            holder.cardView.setOnLongClickListener(new TimelineItemLongClickListener(this, position));
        }
    }

    @Override
    public void onViewRecycled(HorizontalTimelineViewHolder holder) {
        // Drops the old image so a recycled card does not show the previous picture while the next
        // load runs.
        holder.imageView.setImageDrawable(null);  // Clear image view when the holder is recycled
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    public class HorizontalTimelineViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public HorizontalTimelineViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_timeline_horizontal_card_name); // timeline item title
            cardView=(CardView)itemView.findViewById(R.id.timeline_obj_cardview);
            imageView = itemView.findViewById(R.id.iv_horizontal_card_image); // timeline item background

            // Card details
            titleView.setTextSize(TimelineConfig.cardTextSize);
            // Color.parseColor throws IllegalArgumentException on a malformed string, so the
            // TimelineConfig colors must be valid strings such as #ffffff.
            titleView.setTextColor(Color.parseColor(TimelineConfig.cardTextColor));
            titleView.setBackgroundColor(Color.parseColor(TimelineConfig.cardBackgroundColor));
        }
    }
}
