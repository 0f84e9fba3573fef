/*
 * Callback for ad SDK initialization that ignores the reported status. Because it holds no state,
 * the one static instance can be reused.
 */
package app.base;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyAdListener implements OnInitializationCompleteListener {
    public static final EmptyAdListener instance = new EmptyAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus adapterStatuses) {
    }
}
