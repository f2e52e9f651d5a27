package com.zenvetia.core.utils;

import com.zenvetia.core.HeaderViewImpl;

/**
 * Hands the community home page the header views the home screen built for it (the mall, the
 * open courses, ...): the home screen registers a provider, the page asks it for the headers.
 */
public class HomeHeaderFactory {

    public interface HeaderProvider {
        HeaderViewImpl[] getHeaders();
    }

    private static HeaderProvider provider;

    public static void setHeaderProvider(HeaderProvider headerProvider) {
        provider = headerProvider;
    }

    /**
     * The headers, or none when no home screen registered them.
     */
    public static HeaderViewImpl[] createHeaders() {
        HeaderViewImpl[] headers = provider == null ? null : provider.getHeaders();
        return headers == null ? new HeaderViewImpl[0] : headers;
    }
}
