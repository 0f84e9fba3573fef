/*
 * Broadcast receiver that takes no action on any intent it receives.
 */
package app.player.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
