// Part of the backend stand-in (see BackendServer): the paths the app module's code calls.
package com.zenvetia.backend;

/**
 * The app module's paths, answered from the records in BackendServer's tables.
 */
final class AppRoutes {

    static void register(BackendServer server) {
    }

    private AppRoutes() {
    }
}
