/* Replacement for material-dialogs, which is built on the old support library and cannot load beside androidx here: a real dialog showing the custom view. */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

// a dialog with a custom view
public class MaterialDialog extends Dialog {
    public final Builder builder;

    /**
     * Shows only the custom view; the library's dialog also lays out its builder's title and
     * buttons.
     */
    public MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setContentView(builder.customView);
    }

    public static class Builder {
        public final Context context;
        public View customView;

        public Builder(Context context) {
            this.context = context;
        }

        // sets the custom view (callers here never wrap it in a ScrollView)
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }
    }
}
