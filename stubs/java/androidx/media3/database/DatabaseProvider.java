// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// the database that indexes a cache.
package androidx.media3.database;

public interface DatabaseProvider {
}
