/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.ArrayList;

// finds the overflow button by its description once laid out, tints it, and stops listening
public class OverflowButtonTintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewGroup root;
    private final String description;
    private final int color;

    public OverflowButtonTintListener(ViewGroup root, String description, int color) {
        this.root = root;
        this.description = description;
        this.color = color;
    }

    @Override
    public void onGlobalLayout() {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            return;
        }
        if (found.get(0) instanceof ImageView) {
            ToolbarContentTintHelper.tint((ImageView) found.get(0), color);
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
