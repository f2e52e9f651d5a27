// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by Maven Central), written for this
// project's callers: no decoding or rendering; a prepared player reports itself ready to its listeners.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
