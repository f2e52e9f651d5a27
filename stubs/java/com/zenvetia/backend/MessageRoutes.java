// Part of the backend stand-in (see BackendServer): the paths the message module's code calls.
package com.zenvetia.backend;

/**
 * The message module's paths, answered from the records in BackendServer's tables.
 */
final class MessageRoutes {

    static void register(BackendServer server) {
    }

    private MessageRoutes() {
    }
}
