// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by Maven Central), written for this
// project's callers: no decoding or rendering; a prepared player reports itself ready to its listeners.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** A media file read from start to end through a data source. */
public final class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
