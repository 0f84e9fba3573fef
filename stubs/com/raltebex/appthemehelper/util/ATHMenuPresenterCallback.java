/* Replacement for the app-theme-helper library, which is not served here: theme colours from the "[[raltebex_app-theme-helper]]" preferences that MyApplication writes, and tints. */
package com.raltebex.appthemehelper.util;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;

// re-tints the overflow menu whenever it opens, then hands on to the toolbar's own callback
public class ATHMenuPresenterCallback implements MenuPresenter.Callback {
    private final Context context;
    private final int color;
    private final MenuPresenter.Callback parent;
    private final Toolbar toolbar;

    public ATHMenuPresenterCallback(Context context, int color, MenuPresenter.Callback parent, Toolbar toolbar) {
        this.context = context;
        this.color = color;
        this.parent = parent;
        this.toolbar = toolbar;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (parent != null) {
            parent.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Tints only the toolbar's overflow icon; the library's callback tints the opened overflow
        // menu here instead.
        ToolbarContentTintHelper.setOverflowButtonColor(context, toolbar, color);
        return parent != null && parent.onOpenSubMenu(subMenu);
    }
}
