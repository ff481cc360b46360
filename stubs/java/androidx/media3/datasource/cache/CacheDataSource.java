// Stand-in for Media3 (androidx.media3), which Maven Central does not serve:
// reads through a cache from an upstream source.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSource;

/**
 * Only stores the cache and upstream, with no open or read; Media3's version serves cached bytes
 * and fetches the rest upstream.
 */
public final class CacheDataSource implements DataSource {
    private final Cache cache;
    private final DataSource upstream;

    CacheDataSource(Cache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    public Cache getCache() {
        return cache;
    }

    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private DataSource.Factory upstreamFactory;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Cache getCache() {
            return cache;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        @Override
        public CacheDataSource createDataSource() {
            return new CacheDataSource(cache, upstreamFactory == null ? null : upstreamFactory.createDataSource());
        }
    }
}
