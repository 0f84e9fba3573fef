package com.fenlavan.dcube.gallery.simplemobiletools.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Asked by the splash to refresh the ad settings (AdManager.prefs) from the remote database. No
 * remote database is reachable here, so the stored settings, or AdConfig's, stay in force.
 */
public class dbBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
