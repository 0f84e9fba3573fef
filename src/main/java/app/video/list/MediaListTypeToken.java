package app.video.list;

import java.util.ArrayList;

import app.model.LockedVideoItem;
import app.video.list.LockedVideoListView.ItemViewHolder.MenuHolder.DeleteConfirmHolder;

/**
 * The named subclass keeps ArrayList<LockedVideoItem> readable at run time when the lock list is
 * parsed.
 */
public class MediaListTypeToken extends c.f.e.b0.a_2<ArrayList<LockedVideoItem>> {
    public MediaListTypeToken(DeleteConfirmHolder holder) {
    }
}
