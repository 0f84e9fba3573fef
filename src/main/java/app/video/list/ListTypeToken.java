/*
 * Gson type token capturing ArrayList<LockedVideoItem>, so stored JSON record lists parse into
 * that generic type.
 */
package app.video.list;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.LockedVideoItem;

public class ListTypeToken extends TypeToken<ArrayList<LockedVideoItem>> {
    public ListTypeToken(PrivateVideoAdapter adapter) {
    }
}
