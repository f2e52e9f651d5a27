// Part of the backend stand-in (see BackendServer): the paths the learning screens' code (learn tab, quiz, live room) calls.
package com.zenvetia.backend;

/**
 * The learning screens' paths, answered from the records in BackendServer's tables.
 */
final class LearnRoutes {

    static void register(BackendServer server) {
    }

    private LearnRoutes() {
    }
}
