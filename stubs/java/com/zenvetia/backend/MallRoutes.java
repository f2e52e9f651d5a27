// Part of the backend stand-in (see BackendServer): the paths the mall module's code calls.
package com.zenvetia.backend;

/**
 * The mall module's paths, answered from the records in BackendServer's tables.
 */
final class MallRoutes {

    static void register(BackendServer server) {
    }

    private MallRoutes() {
    }
}
