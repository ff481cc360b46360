// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// shows the player's video on a surface, with a tap-to-toggle play/pause controller.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final TextView controller;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new TextView(context);
        controller.setTextSize(32);
        controller.setTextColor(0xFFFFFFFF);
        controller.setGravity(Gravity.CENTER);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updateController();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showController();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player instanceof ExoPlayer) ((ExoPlayer) player).setVideoSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player instanceof ExoPlayer) ((ExoPlayer) player).setVideoSurfaceHolder(null);
            }
        });
    }

    /**
     * The previous player keeps any surface holder it was given, while Media3's PlayerView clears
     * the old player's video surface when swapping.
     */
    public void setPlayer(Player player) {
        this.player = player;
        if (player instanceof ExoPlayer && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            ((ExoPlayer) player).setVideoSurfaceHolder(surfaceView.getHolder());
        }
        updateController();
    }

    public Player getPlayer() {
        return player;
    }

    private void updateController() {
        controller.setText(player != null && player.getPlayWhenReady() ? "\u2759\u2759" : "\u25B6");
    }

    public void showController() {
        updateController();
        // Stays shown until hideController is called, whereas Media3's controller also hides
        // itself after a timeout.
        controller.setVisibility(VISIBLE);
    }

    public void hideController() {
        controller.setVisibility(GONE);
    }
}
