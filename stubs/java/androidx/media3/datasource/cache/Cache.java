// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// a media cache.
package androidx.media3.datasource.cache;

import java.util.Set;

public interface Cache {

    Set<String> getKeys();

    long getCacheSpace();

    void release();
}
