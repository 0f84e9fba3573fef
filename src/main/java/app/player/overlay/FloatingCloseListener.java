/*
 * Click handler that ends the given floating instance by calling its stopSelf whenever the
 * attached view is tapped.
 */
package app.player.overlay;

import android.view.View;

import com.fenlavan.dcube.gallery.simplemobiletools.service.floating;

public class FloatingCloseListener implements View.OnClickListener {
    public final floating floating;

    public FloatingCloseListener(floating floating) {

        this.floating = floating;
    }

    @Override
    public void onClick(View v) {
        floating.stopSelf();
    }
}
