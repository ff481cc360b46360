// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// decides which cached content to drop.
package androidx.media3.datasource.cache;

public interface CacheEvictor {
}
