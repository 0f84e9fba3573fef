/*
 * Extends the theme helper activity so a support toolbar and its options menu are recolored to
 * contrast with the toolbar's background. setToolbar, also reached through setSupportActionBar,
 * records the toolbar. onCreateOptionsMenu then chooses text and icon colors by whether that
 * background color is light, and tints the title, navigation, collapse and item icons and any
 * search views. It also wraps the toolbar's menu callbacks and click listener in ATH versions that
 * carry the accent color. onPrepareOptionsMenu recolors the overflow button with the accent each
 * time the menu is prepared.
 */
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

import com.raltebex.appthemehelper.ATHActivity;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.util.ATHMenuPresenterCallback;
import com.raltebex.appthemehelper.util.ATHOnMenuItemClickListener;
import com.raltebex.appthemehelper.util.ColorUtil;
import com.raltebex.appthemehelper.util.OverflowButtonTintListener;
import com.raltebex.appthemehelper.util.TintHelper;
import com.raltebex.appthemehelper.util.ToolbarContentTintHelper;
import com.fenlavan.dcube.gallery.simplemobiletools.R;

import java.lang.reflect.Field;

/**
 * Options-menu colors are derived from the toolbar set through setToolbar; without it the menu is
 * left untinted.
 */
public class ATHToolbarActivity extends ATHActivity {

    /**
     * Stays null until setToolbar runs, and getToolbar returns it as stored.
     */
    public Toolbar toolbar;

    /**
     * Stores the toolbar that getToolbar() returns; it must be called before the menu is created or
     * the tinting below is skipped.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Goes to the delegate directly, because this class overrides setSupportActionBar to call
        // setToolbar, so calling it here would recurse without end.
        getDelegate().setSupportActionBar(this.toolbar);
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // Routes the standard call through setToolbar so the toolbar is recorded for the tinting
        // below.
        setToolbar(toolbar);
    }

    /**
     * Tints the toolbar's title, icons, search views and overflow button so they contrast
     * with the toolbar's background color.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = getToolbar();
        // Stays 0 when there is no toolbar or its background is not a ColorDrawable, so the color
        // choice then rests on how ColorUtil.isColorLight judges 0.
        int toolbarColor = 0;
        if (toolbar != null && toolbar.getBackground() instanceof ColorDrawable) {
            toolbarColor = ((ColorDrawable) toolbar.getBackground()).getColor();
        }
        int accentColor = ThemeStore.accentColor(this);
        // The nested checks reduce to two cases: a light toolbar gets the light-theme secondary
        // text color, a dark one the dark-theme primary text color.
        final int toolbarIconColor = ContextCompat.getColor(this, ColorUtil.isColorLight(toolbarColor) ? (ColorUtil.isColorLight(toolbarColor) ? R.color.secondary_text_default_material_light : R.color.secondary_text_default_material_dark) : (ColorUtil.isColorLight(toolbarColor) ? R.color.primary_text_default_material_light : R.color.primary_text_default_material_dark));
        final int toolbarForegroundColor = ContextCompat.getColor(this, ColorUtil.isColorLight(toolbarColor) ? R.color.primary_text_default_material_light : R.color.primary_text_default_material_dark);
        final int toolbarSubForegroundColor = ContextCompat.getColor(this, ColorUtil.isColorLight(toolbarColor) ? R.color.secondary_text_default_material_light : R.color.secondary_text_default_material_dark);
        if (toolbar != null) {
            final Menu finalMenu;
            // With no menu passed in, the toolbar's own menu is tinted instead.
            if (menu == null) {
                finalMenu = toolbar.getMenu();
            } else {
                finalMenu = menu;
            }

            toolbar.setTitleTextColor(toolbarForegroundColor);
            toolbar.setSubtitleTextColor(toolbarSubForegroundColor);
            if (toolbar.getNavigationIcon() != null) {
                toolbar.setNavigationIcon(TintHelper.createTintedDrawable(toolbar.getNavigationIcon(), toolbarIconColor));
            }
            try {
                // Reads the private Toolbar field by name through reflection; if the field is
                // absent or unreadable, the exception is printed and only the collapse icon stays
                // untinted.
                Field mCollapseIconField = Toolbar.class.getDeclaredField("mCollapseIcon");
                mCollapseIconField.setAccessible(true);
                Drawable mCollapseIcon = (Drawable) mCollapseIconField.get(toolbar);
                if (mCollapseIcon != null) {
                    mCollapseIconField.set(toolbar, TintHelper.createTintedDrawable(mCollapseIcon, toolbarIconColor));
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Each item with an icon gets a tinted copy of it, whether or not it shows as an
            // action.
            if (finalMenu != null && finalMenu.size() > 0) {
                for (int i = 0; i < finalMenu.size(); i++) {
                    MenuItem menuItem = finalMenu.getItem(i);
                    if (menuItem.getIcon() != null) {
                        menuItem.setIcon(TintHelper.createTintedDrawable(menuItem.getIcon(), toolbarIconColor));
                    }
                    // Both the framework and AppCompat SearchView are handled. getDeclaredField
                    // looks only at the view's exact class, so a subclass throws here and that
                    // item's search view is left untinted.
                    if (menuItem.getActionView() != null && (menuItem.getActionView() instanceof SearchView || menuItem.getActionView() instanceof androidx.appcompat.widget.SearchView)) {
                        View mSearchView = menuItem.getActionView();
                        if (mSearchView != null) {
                            Class<?> mSearchViewClass = mSearchView.getClass();
                            try {
                                Field mSearchSrcTextViewField = mSearchViewClass.getDeclaredField("mSearchSrcTextView");
                                mSearchSrcTextViewField.setAccessible(true);
                                EditText mSearchSrcTextView = (EditText) mSearchSrcTextViewField.get(mSearchView);
                                mSearchSrcTextView.setTextColor(toolbarIconColor);
                                // The hint uses the icon color at half its alpha, so it reads as
                                // fainter than the typed text.
                                mSearchSrcTextView.setHintTextColor(ColorUtil.adjustAlpha(toolbarIconColor, 0.5f));
                                TintHelper.setCursorTint(mSearchSrcTextView, toolbarIconColor);
                                ToolbarContentTintHelper.tintImageView(mSearchView, mSearchViewClass.getDeclaredField("mSearchButton"), toolbarIconColor);
                                ToolbarContentTintHelper.tintImageView(mSearchView, mSearchViewClass.getDeclaredField("mGoButton"), toolbarIconColor);
                                ToolbarContentTintHelper.tintImageView(mSearchView, mSearchViewClass.getDeclaredField("mCloseButton"), toolbarIconColor);
                                ToolbarContentTintHelper.tintImageView(mSearchView, mSearchViewClass.getDeclaredField("mVoiceButton"), toolbarIconColor);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The overflow button gets the accent color here, while the listener below is given
            // the icon color.
            ToolbarContentTintHelper.setOverflowButtonColor(this, toolbar, accentColor);
            final String overflowDescription = getString(R.string.abc_action_menu_overflow_description);
            final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            // Each run of this method adds another listener to the decor view's tree observer.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new OverflowButtonTintListener(rootView, overflowDescription, toolbarIconColor));
            try {
                // Any missing field in this block stops all the steps after it, including the
                // click-listener wrap further down.
                Field mMenuBuilderCallbackField = Toolbar.class.getDeclaredField("mMenuBuilderCallback");
                mMenuBuilderCallbackField.setAccessible(true);
                Field mActionMenuPresenterCallbackField = Toolbar.class.getDeclaredField("mActionMenuPresenterCallback");
                mActionMenuPresenterCallbackField.setAccessible(true);
                Field mMenuViewField = Toolbar.class.getDeclaredField("mMenuView");
                mMenuViewField.setAccessible(true);
                MenuPresenter.Callback mActionMenuPresenterCallback = (MenuPresenter.Callback) mActionMenuPresenterCallbackField.get(toolbar);
                // The instanceof check keeps a recreated menu from wrapping an ATH callback inside
                // another one; the wrapper keeps the previous callback.
                if (!(mActionMenuPresenterCallback instanceof ATHMenuPresenterCallback)) {
                    ATHMenuPresenterCallback presenterCallback = new ATHMenuPresenterCallback(this, accentColor, mActionMenuPresenterCallback, toolbar);
                    MenuBuilder.Callback mMenuBuilderCallback = (MenuBuilder.Callback) mMenuBuilderCallbackField.get(toolbar);
                    toolbar.setMenuCallbacks(presenterCallback, mMenuBuilderCallback);
                    ActionMenuView mMenuView = (ActionMenuView) mMenuViewField.get(toolbar);
                    // The menu view may not exist yet, and then only the toolbar gets the new
                    // callbacks.
                    if (mMenuView != null) {
                        mMenuView.setMenuCallbacks(presenterCallback, mMenuBuilderCallback);
                    }
                }
                Field mOnMenuItemClickListenerField = Toolbar.class.getDeclaredField("mOnMenuItemClickListener");
                mOnMenuItemClickListenerField.setAccessible(true);
                Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = (Toolbar.OnMenuItemClickListener) mOnMenuItemClickListenerField.get(toolbar);
                // Wraps the existing click listener once, for the same reason as the presenter
                // callback above.
                if (!(mOnMenuItemClickListener instanceof ATHOnMenuItemClickListener)) {
                    ATHOnMenuItemClickListener onMenuItemClickListener = new ATHOnMenuItemClickListener(this, accentColor, mOnMenuItemClickListener, toolbar);
                    toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // Tinting does not affect the result, which comes from the superclass.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Reapplied on every preparation, since the overflow button may be rebuilt between menu
        // showings; getToolbar may still be null here.
        ToolbarContentTintHelper.setOverflowButtonColor(this, getToolbar(), ThemeStore.accentColor(this));
        return super.onPrepareOptionsMenu(menu);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
