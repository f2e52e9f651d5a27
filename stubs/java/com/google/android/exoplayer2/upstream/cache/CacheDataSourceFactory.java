// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by Maven Central), written for this
// project's callers: no decoding or rendering; a prepared player reports itself ready to its listeners.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/** Reads media through the cache, filling it from the upstream source. */
public final class CacheDataSourceFactory implements DataSource.Factory {
    private final SimpleCache cache;
    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        return upstreamFactory.createDataSource();
    }
}
