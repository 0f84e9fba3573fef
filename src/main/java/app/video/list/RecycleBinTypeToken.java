package app.video.list;

import app.model.LockedVideoItem;

import java.util.ArrayList;

/**
 * Subclass that fixes the type argument ArrayList<LockedVideoItem>. The constructor argument is
 * not kept.
 */
public class RecycleBinTypeToken extends c.f.e.b0.a_2<ArrayList<LockedVideoItem>> {

	public RecycleBinTypeToken(VideoGridAdapter.GridItemHolder.GridMenuListener.GridMenuAction.DeleteVideoHolder deleteVideoHolder) {
	}
}
