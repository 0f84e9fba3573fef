/*
 * Copies selected extras of an incoming broadcast into the preferences file named after the app,
 * all in one batched edit.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenlavan.dcube.gallery.simplemobiletools.R;

/**
 * Takes the ad settings (the key_id_* extras: unit ids, and the pacing numbers) that the remote
 * database sends and stores them where AdManager reads them. A broadcast without them changes
 * nothing.
 */
public class dbBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), 0).edit();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Extras without the key_id_ prefix are skipped.
            if (!key.startsWith("key_id_")) {
                continue;
            }
            // Integers stay ints so they can be read back with getInt; any other value is stored
            // as its string form.
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
        }
        // apply writes to disk in the background, while readers in this process see the new values
        // at once.
        editor.apply();
    }
}
