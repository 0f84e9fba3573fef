/*
 * Wraps a PlayerService so it can be taken out of the foreground, with its notification removed,
 * and builds PendingIntents that start that service with a given action.
 */
package app.player.overlay;

import android.app.PendingIntent;
import android.content.Intent;

import com.fenlavan.dcube.gallery.simplemobiletools.service.PlayerService;

public class PlaybackServiceHelper {
    public final PlayerService service;
    public PlaybackServiceHelper(PlayerService service) {
        this.service = service;
    }
    public void stopPlaybackForeground() {
        service.stopForeground(true);
    }
    /**
     * Different request codes give distinct PendingIntents even for the same action.
     */
    public final PendingIntent createServicePendingIntent(String action, int requestCode) {
        Intent intent = new Intent(service, PlayerService.class);
        intent.setAction(action);
        return PendingIntent.getService(service, requestCode, intent, 0);
    }

}
