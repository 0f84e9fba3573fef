/*
 * An immutable record with no setters: oldPath is where the file sat before the move, and name is
 * what gets matched when entries are dropped.
 */
package app.model;

/**
 * A video moved to the private folder or the recycle bin, with the folder it came from.
 */
public class LockedVideoItem {

    private final String oldPath;
    private final String name;

    public LockedVideoItem(String oldPath, String name) {
        this.oldPath = oldPath;
        this.name = name;
    }

    public String getOldPath() {
        return oldPath;
    }

    public String getName() {
        return name;
    }
}
