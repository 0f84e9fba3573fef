/*
 * RecyclerView adapter with one row per entry in TimelineConfig.dateHeaders. Each row shows the
 * header text and a nested grid of that date's items, looked up by the header string in
 * timelineItemsByDate and shown through a new HorizontalTimelineAdapter. Row styling comes from
 * TimelineConfig when holders are created.
 */
package app.timeline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.ArrayList;

public class VerticalTimelineAdapter extends RecyclerView.Adapter<VerticalTimelineAdapter.VerticalTimelineViewHolder> {
    public Context context;
    /**
     * Holds only the adapter made by the latest bind, while each row owns its own adapter
     * instance.
     */
    public HorizontalTimelineAdapter horizontalAdapter;

    /**
     * The items argument is not stored; row data comes only from TimelineConfig.
     */
    public VerticalTimelineAdapter(Context context, ArrayList<String> items) {
        this.context = context;
    }

    @Override
    public VerticalTimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_timeline_layout, parent, false);
        VerticalTimelineViewHolder verticalTimelineViewHolder = new VerticalTimelineViewHolder(view);
        return verticalTimelineViewHolder;
    }

    @Override
    public void onBindViewHolder(VerticalTimelineViewHolder holder, int position) {
        // Position indexes dateHeaders, so the header list and the map keys must agree and must
        // not change while the list is shown.
        holder.timeView.setText(TimelineConfig.dateHeaders.get(position));



        // A header with no map entry yields a null list, which HorizontalTimelineAdapter treats as
        // zero items.
        horizontalAdapter = new HorizontalTimelineAdapter(TimelineConfig.timelineItemsByDate.get(TimelineConfig.dateHeaders.get(position)));
        holder.horizontalList.setAdapter(horizontalAdapter);
    }

    @Override
    public int getItemCount() {
        return TimelineConfig.dateHeaders.size();
    }

    public class VerticalTimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView, headerView, indicatorLine;
        public RelativeLayout indicatorContainer;
        public RecyclerView horizontalList;

        public VerticalTimelineViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.tv_timeline_time);
            headerView = (TextView) itemView.findViewById(R.id.tv_timeline_header);
            // INVISIBLE hides the header but still reserves its space in the row.
            headerView.setVisibility(View.INVISIBLE);
            indicatorContainer = (RelativeLayout) itemView.findViewById(R.id.container_timeline_indicator);
            indicatorLine = (TextView) itemView.findViewById(R.id.tv_timeline_indicator_line);

            // Timeline details
            timeView.setTextSize(TimelineConfig.timeTextSize);
            // Indicator colors must be valid color strings, or parseColor throws.
            indicatorLine.setBackgroundColor(Color.parseColor(TimelineConfig.indicatorLineColor));
            indicatorContainer.setBackgroundColor(Color.parseColor(TimelineConfig.indicatorBackgroundColor));

            // Horizontal list
            horizontalList = (RecyclerView) itemView.findViewById(R.id.rv_horizontal_timeline);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            horizontalList.setLayoutManager(linearLayoutManager);
            // Replaced right away by a three-column grid
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // Three columns: e.g. seven items for one date fill rows of 3, 3 and 1.
            horizontalList.setLayoutManager(gridLayoutManager);
        }
    }
}
