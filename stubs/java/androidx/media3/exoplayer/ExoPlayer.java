// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// the player: plays a media source's URI with the platform MediaPlayer onto the PlayerView's surface.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    /** Where the video is drawn (set by PlayerView). */
    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ExoPlayer build() {
            return new Impl(context);
        }
    }

    final class Impl implements ExoPlayer {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();
        private MediaPlayer mediaPlayer;
        private MediaSource mediaSource;
        private SurfaceHolder surfaceHolder;
        private int repeatMode = REPEAT_MODE_OFF;
        private boolean playWhenReady;
        private int state = STATE_IDLE;

        Impl(Context context) {
            this.context = context;
        }

        @Override public void addListener(Listener listener) { listeners.add(listener); }

        @Override public void removeListener(Listener listener) { listeners.remove(listener); }

        @Override
        public void setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }

        @Override public int getRepeatMode() { return repeatMode; }

        @Override public void setMediaSource(MediaSource mediaSource) { this.mediaSource = mediaSource; }

        @Override
        public void setVideoSurfaceHolder(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
        }

        private void setState(int newState) {
            state = newState;
            for (Listener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(newState);
        }

        @Override
        public void prepare() {
            if (mediaSource == null || mediaPlayer != null) return;
            mediaPlayer = new MediaPlayer();
            try {
                // Plays the item's URI directly with MediaPlayer, so the media source's data
                // source factory and any cache are never used; Media3 reads through them.
                mediaPlayer.setDataSource(context, mediaSource.getMediaItem().uri);
            } catch (Exception e) {
                // A data source that fails only puts the player back in STATE_IDLE here; Media3
                // also reports the error to listeners through onPlayerError.
                setState(STATE_IDLE);
                return;
            }
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
            if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    setState(STATE_READY);
                    if (playWhenReady) mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (repeatMode == REPEAT_MODE_OFF) setState(STATE_ENDED);
                }
            });
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        }

        @Override public void play() { setPlayWhenReady(true); }

        @Override public void pause() { setPlayWhenReady(false); }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady == playWhenReady) return;
            this.playWhenReady = playWhenReady;
            if (mediaPlayer != null && state == STATE_READY) {
                if (playWhenReady) mediaPlayer.start(); else mediaPlayer.pause();
            }
            for (Listener l : new ArrayList<>(listeners)) {
                l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            }
        }

        @Override public boolean getPlayWhenReady() { return playWhenReady; }

        @Override public int getPlaybackState() { return state; }

        @Override
        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            listeners.clear();
            state = STATE_IDLE;
        }
    }
}
