// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// the player interface.
package androidx.media3.common;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    /**
     * Only two callbacks exist here; Media3's Listener has many more, such as onPlayerError, and
     * none of those fire.
     */
    interface Listener {
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void release();
}
