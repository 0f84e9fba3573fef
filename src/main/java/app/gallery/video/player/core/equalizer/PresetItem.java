/*
 * An immutable pair of a preset's display name and whether it is the chosen entry; both fields are
 * final.
 */
package app.gallery.video.player.core.equalizer;

/**
 * One entry of the equalizer's preset list; selection changes by replacing the item.
 */
public class PresetItem {
    public final String name;
    public final boolean selected;

    public PresetItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
