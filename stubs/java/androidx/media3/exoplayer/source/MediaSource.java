// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// a source of media for the player.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
