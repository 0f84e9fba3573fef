/*
 * Stamps its creation time, and on each resume compares it with the time stored under
 * values_changed. A later change recreates the activity.
 */
package com.raltebex.appthemehelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recreates itself when the theme colours change after it was created.
 */
public class ATHActivity extends AppCompatActivity {

    private long updateTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads -1 when nothing was stored, which never exceeds a creation time.
        long changed = getSharedPreferences("[[raltebex_app-theme-helper]]", Context.MODE_PRIVATE).getLong("values_changed", -1);
        if (changed > updateTime) {
            // Posted rather than called so onResume completes first. The new instance stamps a
            // later time, so it does not recreate again.
            new Handler(Looper.getMainLooper()).post(this::recreate);
        }
    }
}
