/*
 * A service with no work of its own: onBind returns null, so binding to it yields no interface.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The playback service that PlaybackServiceHelper addresses; nothing binds to it.
 */
public class PlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
