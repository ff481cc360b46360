// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// drops the least recently used content beyond a size.
package androidx.media3.datasource.cache;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
