package com.zenvetia.core.net;

/**
 * What a download (DownloadClient) tells its caller.
 */
public class DownloadHelper {

    public interface Callback<T> {
        /** The answer's body, to be read on the download's thread. */
        void onSuccess(T body);

        /** The HTTP status of a refused download, or -1 when no answer came. */
        void onFailure(int code);
    }
}
