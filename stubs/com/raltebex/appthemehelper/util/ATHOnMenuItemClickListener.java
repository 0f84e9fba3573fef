/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

// re-tints the overflow menu after a click, then hands on to the toolbar's own listener
public class ATHOnMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final Context context;
    private final int color;
    private final Toolbar.OnMenuItemClickListener parent;
    private final Toolbar toolbar;

    public ATHOnMenuItemClickListener(Context context, int color, Toolbar.OnMenuItemClickListener parent, Toolbar toolbar) {
        this.context = context;
        this.color = color;
        this.parent = parent;
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Tints only the overflow icon; the library's listener tints the overflow menu at this
        // point.
        ToolbarContentTintHelper.setOverflowButtonColor(context, toolbar, color);
        return parent != null && parent.onMenuItemClick(item);
    }
}
