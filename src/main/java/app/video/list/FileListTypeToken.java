package app.video.list;

import java.util.ArrayList;

import app.model.LockedVideoItem;

/**
 * The named subclass keeps ArrayList<LockedVideoItem> readable through reflection at run time.
 */
public class FileListTypeToken extends c.f.e.b0.a_2<ArrayList<LockedVideoItem>> {
    public FileListTypeToken(LockedVideoListView adapter) {
    }
}
