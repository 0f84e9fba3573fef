/*
 * A `TypeToken` subclass that captures `ArrayList<LockedVideoItem>` for Gson. The adapter is
 * unused.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.LockedVideoItem;

public class FileListTypeToken extends TypeToken<ArrayList<LockedVideoItem>> {
    public FileListTypeToken(VideoListAdapter adapter) {
    }
}
