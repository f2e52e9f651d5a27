// Part of the backend stand-in (see BackendServer): the paths the bbs module's code calls.
package com.zenvetia.backend;

/**
 * The bbs module's paths, answered from the records in BackendServer's tables.
 */
final class BbsRoutes {

    static void register(BackendServer server) {
    }

    private BbsRoutes() {
    }
}
