package app.video.list;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.LockedVideoItem;
import app.video.list.VideoListAdapter.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

/**
 * The named subclass keeps ArrayList<LockedVideoItem> readable at run time when the lock list is
 * parsed.
 */
public class MediaListTypeToken extends TypeToken<ArrayList<LockedVideoItem>> {
    public MediaListTypeToken(DeleteConfirmHolder holder) {
    }
}
