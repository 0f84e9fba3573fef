/*
 * Holds two constant int arrays, one of thirteen entries and one of a single entry. Any lookup by
 * position depends on this exact order, and reordering shifts every later index.
 */
package app.ui.attrs;

/**
 * Styleable attribute ID arrays.
 */
public final class StyleableIds {

    public static final int[] styleableAttrs = {
            16843037,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281
    };

    public static final int[] extraAttrs = {
            2130969297
    };
}
