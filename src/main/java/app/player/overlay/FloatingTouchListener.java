/*
 * Drags the floating view and toggles its player controls. Touch-down flips controller visibility
 * and records the window position and the raw touch point. Each move shifts the given layout
 * params by the finger's travel and applies them through the window manager.
 */
package app.player.overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenlavan.dcube.gallery.simplemobiletools.service.floating;

public class FloatingTouchListener implements View.OnTouchListener {
    public final floating floating;

    public final WindowManager.LayoutParams layoutParams;

    /**
     * These are set on ACTION_DOWN and each MOVE is measured from them, so they must be captured
     * before any drag.
     */
    public int startX;
    public int startY;
    public float touchStartRawX;
    public float touchStartRawY;

    public FloatingTouchListener(floating floating, WindowManager.LayoutParams layoutParams) {
        this.floating = floating;
        this.layoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean isPlaying = floating.playerView.isControllerVisible();
                if (isPlaying) {
                    floating.playerView.hideController();
                } else {
                    PlayerView playerView = floating.playerView;
                    playerView.showController();
                }
                // Initialise start values
                startX = layoutParams.x;
                startY = layoutParams.y;
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates stay stable while the window itself moves; e.g. start x
                // 100, touch at raw 300 then 340, gives x 140.
                layoutParams.x = startX + (int) (event.getRawX() - touchStartRawX);
                layoutParams.y = startY + (int) (event.getRawY() - touchStartRawY);

                floating.windowManager.updateViewLayout(floating.floatingView, layoutParams);
                return true;
        }
        return false;
    }



}
