// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// a cache in one directory (one instance per directory), keeping its size under the evictor's limit by
// deleting the least recently used files.
package androidx.media3.datasource.cache;

import androidx.media3.database.DatabaseProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public final class SimpleCache implements Cache {
    private static final Set<File> LOCKED = new HashSet<>();
    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        synchronized (LOCKED) {
            if (!LOCKED.add(cacheDir.getAbsoluteFile())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor instanceof LeastRecentlyUsedCacheEvictor ? (LeastRecentlyUsedCacheEvictor) evictor : null;
        cacheDir.mkdirs();
        // Trims only here, once, oldest modified file first, and only with an LRU evictor;
        // Media3's cache evicts through any evictor as content is added and used.
        evict();
    }

    private File[] files() {
        File[] files = cacheDir.listFiles();
        return files == null ? new File[0] : files;
    }

    private void evict() {
        if (evictor == null) return;
        File[] files = files();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = getCacheSpace();
        for (File f : files) {
            if (total <= evictor.maxBytes) break;
            total -= f.length();
            f.delete();
        }
    }

    @Override
    public Set<String> getKeys() {
        Set<String> keys = new HashSet<>();
        // Keys are plain file names here, whereas Media3 returns the content keys kept in its
        // index.
        for (File f : files()) keys.add(f.getName());
        return keys;
    }

    @Override
    public long getCacheSpace() {
        long total = 0;
        for (File f : files()) total += f.length();
        return total;
    }

    @Override
    public void release() {
        if (released) return;
        released = true;
        synchronized (LOCKED) {
            LOCKED.remove(cacheDir.getAbsoluteFile());
        }
    }
}
