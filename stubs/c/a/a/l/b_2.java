/* Replacement for material-dialogs, which is built on the old support library and cannot load beside androidx here. */
package c.a.a.l;

import android.content.res.ColorStateList;

// the colours every dialog takes
public class b_2 {
    public static b_2 a;
    public boolean b;
    public int c;
    public int d;
    public ColorStateList e;
    public ColorStateList f;
    public ColorStateList g;
    public int h;
    public int i;
    public ColorStateList j;
}
