package app.video.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoFolder;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.util.List;

/**
 * The home screen's folder list: each folder with its name and video count.
 */
public class VideoOptionsHandler extends RecyclerView.Adapter<VideoOptionsHandler.ItemHolder> {

    public final Activity activity;
    public final List<VideoFolder> folders;
    public final List<VideoFolder> buckets;

    public VideoOptionsHandler(Activity activity, List<VideoFolder> folders) {
        this.activity = activity;
        this.folders = folders;
        this.buckets = folders;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(this, LayoutInflater.from(activity).inflate(R.layout.folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        VideoFolder folder = folders.get(position);
        holder.position = position;
        holder.name.setText(folder.getBucket());
        holder.count.setText(activity.getString(R.string.video_count, folder.getCount()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final VideoOptionsHandler handler;
        public final TextView name;
        public final TextView count;
        public int position;

        public ItemHolder(VideoOptionsHandler handler, View view) {
            super(view);
            this.handler = handler;
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
        }
    }
}
