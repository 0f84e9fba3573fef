/*
 * Each getInstance or get call builds a new wrapper over the default SharedPreferences of the
 * application context, so instances hold no state of their own and stay in step through the shared
 * store. Most writes go through put, which picks the typed putter by the value's class and applies
 * asynchronously; a read right after already sees the new value in memory. Resume positions call
 * putLong directly because put has no Long branch.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings over the default preferences. Several screens call the same value by
 * different names; each such group reads and writes one key, so what one screen records is what
 * another reads.
 */
public class SettingsStore {

    public final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The application context is used so no activity is held.
     */
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context.getApplicationContext());
    }

    public static SettingsStore get(Context context) {
        return getInstance(context);
    }

    /**
     * Dispatch example: put("sort_mode", 2) boxes an Integer and calls putInt; a value that is
     * neither Boolean nor Integer takes the String branch.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    // List or grid of the video lists.
    public boolean isListView() {
        // Defaults to true, so the lists show as a list until something else is stored.
        return preferences.getBoolean("list_view", true);
    }

    /**
     * Boxed form of isListView, reading the same list_view key.
     */
    public Boolean isListMode() {
        return isListView();
    }

    // Sort: 0 name, 1 date, 2 size, 3 duration.
    public int getSortMode() {
        // Defaults to 0, sort by name, when nothing is stored.
        return preferences.getInt("sort_mode", 0);
    }

    public void setSortMode(int mode) {
        put("sort_mode", mode);
    }

    /**
     * Defaults to true; isSortAscending and setSortAscending reach this same sort_ascending key.
     */
    public boolean isAscending() {
        return preferences.getBoolean("sort_ascending", true);
    }

    public void setAscending(boolean ascending) {
        put("sort_ascending", ascending);
    }

    public boolean isSortAscending() {
        return isAscending();
    }

    public void setSortAscending(boolean ascending) {
        setAscending(ascending);
    }

    // Player orientation: 0 sensor, 1 landscape, otherwise portrait.
    public int getOrientation() {
        // Defaults to 0, following the sensor.
        return preferences.getInt("orientation", 0);
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }

    // Resume: 0 yes, 1 no, otherwise ask.
    public int getResumeMode() {
        // Defaults to 2, which falls under otherwise, so the player asks until a choice is stored.
        return preferences.getInt("resume_mode", 2);
    }

    public void setResumeMode(int mode) {
        put("resume_mode", mode);
    }

    /**
     * Writes the same resume_mode key as setResumeMode.
     */
    public void setStartupPrompt(int mode) {
        setResumeMode(mode);
    }

    // Where playback left each video (by path), in ms.
    public long getResumePosition(String path) {
        // One key per full path, "resume_pos_" plus the path, so a moved or renamed file starts
        // again from 0, the default.
        return preferences.getLong("resume_pos_" + path, 0);
    }

    public void saveResumePosition(String path, long position) {
        preferences.edit().putLong("resume_pos_" + path, position).apply();
    }

    // The player's controls lock.
    public void setLocked(boolean locked) {
        put("controls_locked", locked);
    }

    // The "new" badge: a video is no longer new once played.
    public boolean isVideoPlayed(String name) {
        // Keyed by name, not path, so same-named videos in different folders share one flag; false
        // until set.
        return preferences.getBoolean("played_" + name, false);
    }

    public boolean isVideoSeen(String name) {
        return isVideoPlayed(name);
    }

    /**
     * setFlag, setVideoPlayed and saveLastPlayed all write this same played_ key.
     */
    public void setPlayed(boolean played, String name) {
        put("played_" + name, played);
    }

    public void setFlag(boolean played, String name) {
        setPlayed(played, name);
    }

    public void setVideoPlayed(boolean played, String name) {
        setPlayed(played, name);
    }

    public void saveLastPlayed(boolean played, String name) {
        setPlayed(played, name);
    }

    // Asked before the lock screen opens.
    public void lock() {
        // Only ever writes true; resetLock and prepareLockScreen do the same.
        put("lock_requested", true);
    }

    public void resetLock() {
        lock();
    }

    public void prepareLockScreen() {
        lock();
    }

    // The home screen's effects toggle.
    public boolean isToggleEnabled() {
        // Defaults to false.
        return preferences.getBoolean("toggle_enabled", false);
    }

    public void setToggleEnabled(boolean enabled) {
        put("toggle_enabled", enabled);
    }

    // JSON list of the videos moved to the private folder.
    public String getPrivateVideos() {
        // Returns the stored JSON text unparsed; getPrivateList, getLockedVideos,
        // getLockedVideosJson and getLockList return this key, and their setters write it.
        return preferences.getString("private_videos", "");
    }

    public void setPrivateVideos(String json) {
        put("private_videos", json);
    }

    public String getPrivateList() {
        return getPrivateVideos();
    }

    public void setPrivateList(String json) {
        setPrivateVideos(json);
    }

    public String getLockedVideos() {
        return getPrivateVideos();
    }

    public void setLockedVideos(String json) {
        setPrivateVideos(json);
    }

    public String getLockedVideosJson() {
        return getPrivateVideos();
    }

    public void setLockedVideosJson(String json) {
        setPrivateVideos(json);
    }

    public String getLockList() {
        return getPrivateVideos();
    }

    public void setLockList(String json) {
        setPrivateVideos(json);
    }

    // JSON list of the videos moved to the recycle bin.
    public String getRecycledVideos() {
        // Every recycle, hidden and deleted accessor below reads or writes this recycle_bin_videos
        // key, so those lists are one and the same.
        return preferences.getString("recycle_bin_videos", "");
    }

    public void setRecycledVideos(String json) {
        put("recycle_bin_videos", json);
    }

    public String getRecycleBinList() {
        return getRecycledVideos();
    }

    public void setRecycleBinList(String json) {
        setRecycledVideos(json);
    }

    public String getRecycleBinJson() {
        return getRecycledVideos();
    }

    public void setRecycleBinJson(String json) {
        setRecycledVideos(json);
    }

    public String getRecycledFilesJson() {
        return getRecycledVideos();
    }

    public String getHiddenVideos() {
        return getRecycledVideos();
    }

    public void setHiddenVideos(String json) {
        setRecycledVideos(json);
    }

    public void saveHiddenVideos(String json) {
        setRecycledVideos(json);
    }

    public String getDeletedVideos() {
        return getRecycledVideos();
    }

    public void setDeletedVideos(String json) {
        setRecycledVideos(json);
    }
}
