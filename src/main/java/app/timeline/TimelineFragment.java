/*
 * Fragment that inflates the timeline layout and fills its RecyclerView with a
 * VerticalTimelineAdapter, which reads its date sections from TimelineConfig's static state. The
 * first layout manager is replaced by a second vertical LinearLayoutManager before the adapter is
 * attached, so only the second one lays out the list.
 */
package app.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

public class TimelineFragment extends Fragment {

    public RecyclerView verticalTimelineView;
    public LinearLayoutManager verticalLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    public VerticalTimelineAdapter verticalAdapter;

    public TimelineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_timeline_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assign views
        verticalTimelineView = (RecyclerView) view.findViewById(R.id.rv_vertical_timeline);

        // Set layout manager
        verticalLayoutManager = new LinearLayoutManager(getContext());
        verticalTimelineView.setLayoutManager(verticalLayoutManager);

        // Set vertical adapter
        verticalAdapter = new VerticalTimelineAdapter(getContext(),null);

        requireActivity();

        // Set horizontal layout manager
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // Set adapter
        verticalTimelineView.setLayoutManager(horizontalLayoutManager);
        verticalTimelineView.setAdapter(verticalAdapter);
    }
}
