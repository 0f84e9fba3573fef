/*
 * Supplies Gson, through getType(), the full list type needed to turn JSON into LockedVideoItem
 * objects rather than raw maps.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.LockedVideoItem;

/**
 * Names ArrayList<LockedVideoItem> as a superclass type argument, which stays readable at runtime;
 * the constructor argument is unused.
 */
public class VideoOptionsTypeToken extends TypeToken<ArrayList<LockedVideoItem>> {

    public VideoOptionsTypeToken(VideoOptionsHandler adapter) {}
}
