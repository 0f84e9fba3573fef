/* Replacement for material-dialogs, which is built on the old support library and cannot load beside androidx here. */
package com.afollestad.materialdialogs.internal;

import android.content.res.ColorStateList;

// the colours every dialog takes
public class ThemeSingleton {
    public static ThemeSingleton singleton;
    public boolean darkTheme;
    public int titleColor;
    public int contentColor;
    public ColorStateList positiveColor;
    public ColorStateList neutralColor;
    public ColorStateList negativeColor;
    public int widgetColor;
    public int itemColor;
    public ColorStateList linkColor;
}
