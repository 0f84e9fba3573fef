/* Replacement for material-dialogs, which is built on the old support library and cannot load beside androidx here: a real dialog showing the custom view. */
package c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

// a dialog with a custom view
public class g_2 extends Dialog {
    public final a_2 n;

    public g_2(a_2 builder) {
        super(builder.context);
        n = builder;
        setContentView(builder.n);
    }

    // the builder
    public static class a_2 {
        public final Context context;
        public View n;

        public a_2(Context context) {
            this.context = context;
        }

        // sets the custom view (callers here never wrap it in a ScrollView)
        public a_2 a(int layoutRes, boolean wrapInScrollView) {
            n = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }
    }
}
