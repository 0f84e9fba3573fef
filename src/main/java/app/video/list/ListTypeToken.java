package app.video.list;

import java.util.ArrayList;

import app.model.LockedVideoItem;

/**
 * Subclassing with a concrete type argument keeps ArrayList<LockedVideoItem> readable at runtime
 * through the generic superclass.
 */
public class ListTypeToken extends c.f.e.b0.a_2<ArrayList<LockedVideoItem>> {
    /**
     * The adapter argument is ignored.
     */
    public ListTypeToken(PrivateVideoAdapter adapter) {
    }
}
