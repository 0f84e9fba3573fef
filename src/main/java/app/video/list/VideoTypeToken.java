package app.video.list;

import java.util.ArrayList;

import app.model.LockedVideoItem;

/**
 * Names ArrayList<LockedVideoItem> as a superclass type argument, which stays readable at runtime;
 * the constructor argument is unused.
 */
public class VideoTypeToken extends c.f.e.b0.a_2<ArrayList<LockedVideoItem>> {

    public VideoTypeToken(VideoOptionsHandler adapter) {}
}
