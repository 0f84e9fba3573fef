/*
 * Gson type token for ArrayList<LockedVideoItem>, the recycle-bin list type; the constructor's
 * holder argument is not kept.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import app.model.LockedVideoItem;

import java.util.ArrayList;

public class RecycleBinTypeToken extends TypeToken<ArrayList<LockedVideoItem>> {

	public RecycleBinTypeToken(VideoGridAdapter.GridItemHolder.GridMenuListener.GridMenuAction.DeleteVideoHolder deleteVideoHolder) {
	}
}
