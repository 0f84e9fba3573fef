package com.raltebex.appthemehelper.common;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import c.g.a.c_2;
import c.g.a.d.d_2;

import com.raltebex.appthemehelper.ATHActivity;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.lang.reflect.Field;

/**
 * Options-menu colors are derived from the toolbar set through setToolbar; without it the menu is left
 * untinted.
 */
public class ATHToolbarActivity extends ATHActivity {

    public Toolbar toolbar;

    /**
     * Stores the toolbar that getToolbar() returns; it must be called before the menu is created or the
     * tinting below is skipped.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        getDelegate().setSupportActionBar(this.toolbar);
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    /**
     * Tints the toolbar's title, icons, search views and overflow button so they contrast
     * with the toolbar's background color.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = getToolbar();
        // Stays 0 when there is no toolbar or its background is not a plain ColorDrawable.
        int toolbarColor = 0;
        if (toolbar != null && toolbar.getBackground() instanceof ColorDrawable) {
            toolbarColor = ((ColorDrawable) toolbar.getBackground()).getColor();
        }
        int themeMode = c_2.a(this);
        // When the check on toolbarColor holds, both inner checks hold too, so icons get the
        // secondary light color; otherwise they get the primary dark color.
        final int toolbarIconColor = ContextCompat.getColor(this, c.g.a.b_2.g(toolbarColor) ? (c.g.a.b_2.g(toolbarColor) ? R.color.secondary_text_default_material_light : R.color.secondary_text_default_material_dark) : (c.g.a.b_2.g(toolbarColor) ? R.color.primary_text_default_material_light : R.color.primary_text_default_material_dark));
        final int toolbarForegroundColor = ContextCompat.getColor(this, c.g.a.b_2.g(toolbarColor) ? R.color.primary_text_default_material_light : R.color.primary_text_default_material_dark);
        final int toolbarSubForegroundColor = ContextCompat.getColor(this, c.g.a.b_2.g(toolbarColor) ? R.color.secondary_text_default_material_light : R.color.secondary_text_default_material_dark);
        if (toolbar != null) {
            final Menu finalMenu;
            // A null menu falls back to the toolbar's own menu.
            if (menu == null) {
                finalMenu = toolbar.getMenu();
            } else {
                finalMenu = menu;
            }

            toolbar.setTitleTextColor(toolbarForegroundColor);
            toolbar.setSubtitleTextColor(toolbarSubForegroundColor);
            if (toolbar.getNavigationIcon() != null) {
                toolbar.setNavigationIcon(c.g.a.d.a_2.b(toolbar.getNavigationIcon(), toolbarIconColor));
            }
            try {
                // Private toolbar field read by reflection; if it is absent, the exception is
                // printed and tinting continues.
                Field mNavButtonViewField = Toolbar.class.getDeclaredField("mCollapseIcon");
                mNavButtonViewField.setAccessible(true);
                Drawable mNavButtonView = (Drawable) mNavButtonViewField.get(toolbar);
                if (mNavButtonView != null) {
                    mNavButtonViewField.set(toolbar, c.g.a.d.a_2.b(mNavButtonView, toolbarIconColor));
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (finalMenu != null && finalMenu.size() > 0) {
                for (int i = 0; i < finalMenu.size(); i++) {
                    MenuItem menuItem = finalMenu.getItem(i);
                    if (menuItem.getIcon() != null) {
                        menuItem.setIcon(c.g.a.d.a_2.b(menuItem.getIcon(), toolbarIconColor));
                    }
                    if (menuItem.getActionView() != null && (menuItem.getActionView() instanceof SearchView || menuItem.getActionView() instanceof androidx.appcompat.widget.SearchView)) {
                        View mSearchView = menuItem.getActionView();
                        if (mSearchView != null) {
                            // getDeclaredField searches only this exact class, so a SearchView
                            // subclass throws here and keeps its default colors.
                            Class<?> mSearchViewClass = mSearchView.getClass();
                            try {
                                Field mSearchSrcTextViewField = mSearchViewClass.getDeclaredField("mSearchSrcTextView");
                                mSearchSrcTextViewField.setAccessible(true);
                                EditText mSearchSrcTextView = (EditText) mSearchSrcTextViewField.get(mSearchView);
                                mSearchSrcTextView.setTextColor(toolbarIconColor);
                                mSearchSrcTextView.setHintTextColor(c.g.a.b_2.a(toolbarIconColor, 0.5f));
                                c.g.a.d.a_2.f(mSearchSrcTextView, toolbarIconColor);
                                c.g.a.d.a_2.j(mSearchView, mSearchViewClass.getDeclaredField("mSearchButton"), toolbarIconColor);
                                c.g.a.d.a_2.j(mSearchView, mSearchViewClass.getDeclaredField("mGoButton"), toolbarIconColor);
                                c.g.a.d.a_2.j(mSearchView, mSearchViewClass.getDeclaredField("mCloseButton"), toolbarIconColor);
                                c.g.a.d.a_2.j(mSearchView, mSearchViewClass.getDeclaredField("mVoiceButton"), toolbarIconColor);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                }
            }
            c.g.a.d.a_2.a(this, toolbar, themeMode);
            final String overflowDescription = getString(R.string.abc_action_menu_overflow_description);
            final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new d_2(rootView, overflowDescription, toolbarIconColor));
            // Any reflection failure below is printed and skips the remaining steps, while the
            // super call still runs.
            try {
                Field a0Field = Toolbar.class.getDeclaredField("mMenuBuilderCallback");
                a0Field.setAccessible(true);
                Field mMenuBuilderCallbackField = Toolbar.class.getDeclaredField("mActionMenuPresenterCallback");
                mMenuBuilderCallbackField.setAccessible(true);
                Field mMenuViewField = Toolbar.class.getDeclaredField("mMenuView");
                mMenuViewField.setAccessible(true);
                MenuPresenter.Callback mMenuBuilderCallback = (MenuPresenter.Callback) mMenuBuilderCallbackField.get(toolbar);
                // The instanceof check keeps repeated menu creation from wrapping an already
                // wrapped callback.
                if (!(mMenuBuilderCallback instanceof c.g.a.d.b_2)) {
                    c.g.a.d.b_2 presenterCallback = new c.g.a.d.b_2(this, themeMode, mMenuBuilderCallback, toolbar);
                    MenuBuilder.Callback mActionMenuPresenterCallback = (MenuBuilder.Callback) a0Field.get(toolbar);
                    // The toolbar and its menu view both get the same pair of callbacks.
                    toolbar.setMenuCallbacks(presenterCallback, mActionMenuPresenterCallback);
                    ActionMenuView mMenuView = (ActionMenuView) mMenuViewField.get(toolbar);
                    if (mMenuView != null) {
                        mMenuView.setMenuCallbacks(presenterCallback, mActionMenuPresenterCallback);
                    }
                }
                Field mOnMenuItemClickListenerField = Toolbar.class.getDeclaredField("mOnMenuItemClickListener");
                mOnMenuItemClickListenerField.setAccessible(true);
                Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = (Toolbar.OnMenuItemClickListener) mOnMenuItemClickListenerField.get(toolbar);
                // Same guard for the click listener; the existing listener is handed to the
                // wrapper.
                if (!(mOnMenuItemClickListener instanceof c.g.a.d.c_2)) {
                    c.g.a.d.c_2 onMenuItemClickListener = new c.g.a.d.c_2(this, themeMode, mOnMenuItemClickListener, toolbar);
                    toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Colors are applied again on every prepare, which runs each time the menu is about to be
        // shown.
        c.g.a.d.a_2.a(this, getToolbar(), c_2.a(this));
        return super.onPrepareOptionsMenu(menu);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
