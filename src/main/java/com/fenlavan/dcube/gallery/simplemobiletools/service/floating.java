/*
 * Runs an ExoPlayer in a window added through WindowManager over other apps. Each start command
 * first tears down any earlier window and player. It then builds a new player from the intent's
 * list, seeks into it and attaches the inflated layout. The close, open and touch listeners get
 * this service, and the touch listener also gets the layout params, so they can act on the window.
 * close, also called from onDestroy, releases what onStartCommand created.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.model.VideoFile;
import app.player.overlay.FloatingCloseListener;
import app.player.overlay.FloatingOpenPlayerListener;
import app.player.overlay.FloatingTouchListener;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.VideoPlayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * The popup player: plays the "list" extra from "position" at "current" ms in a small window over
 * other apps. It can be dragged, closed, or opened back in the full player.
 */
public class floating extends Service {

    public SimpleExoPlayer playbackController;
    public PlayerView playerView;
    public WindowManager windowManager;
    public View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Closing first means a second start replaces the running popup instead of stacking a
        // second window and keeping its player alive.
        close();
        List<VideoFile> videoList = (List<VideoFile>) intent.getSerializableExtra("list");
        playbackController = new SimpleExoPlayer.Builder(this).build();
        VideoPlayerActivity.addVideos(playbackController, videoList);
        playbackController.prepare();
        // position picks the item in the list and current the offset in ms within it; both default
        // to 0.
        playbackController.seekTo(intent.getIntExtra("position", 0), intent.getLongExtra("current", 0));
        playbackController.setPlayWhenReady(true);

        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_player, null);
        playerView = floatingView.findViewById(R.id.floating_player_view);
        playerView.setPlayer(playbackController);
        float density = getResources().getDisplayMetrics().density;
        // The window is 240 by 160 dp scaled by density, for example 480 by 320 pixels at density
        // 2.0. The overlay type needs the draw-over-other-apps permission, and the not-focusable
        // flag leaves key input to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (240 * density), (int) (160 * density),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes the params' x and y count from the top-left corner; the touch
        // listener receives these params.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
        floatingView.findViewById(R.id.floating_close).setOnClickListener(new FloatingCloseListener(this));
        floatingView.findViewById(R.id.floating_open).setOnClickListener(new FloatingOpenPlayerListener(this, videoList));
        playerView.setOnTouchListener(new FloatingTouchListener(this, params));
        // Not sticky: after the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    private void close() {
        // A null floatingView means nothing is shown, so a repeated close does nothing.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            playbackController.release();
            floatingView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        close();
    }
}
