// Part of the backend stand-in (see BackendServer): the paths the core module's code calls.
package com.zenvetia.backend;

/**
 * The core module's paths, answered from the records in BackendServer's tables.
 */
final class CoreRoutes {

    static void register(BackendServer server) {
    }

    private CoreRoutes() {
    }
}
