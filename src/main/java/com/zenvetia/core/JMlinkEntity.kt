/*
 * Mutable data record of a numeric link id, channel, QR-code URL and site id. DEFAULT is a shared
 * instance with id -1 and empty strings.
 */
package com.zenvetia.core

data class JMlinkEntity(
        var mlinkId: Int,
        var channel: String,
        var urlQRCode: String,
        var siteId: String
) : IKeepEntity {

    companion object {
        /**
         * Makes DEFAULT callable from Java as a static getter. It is built lazily on first access.
         */
        @JvmStatic
        val DEFAULT: JMlinkEntity by lazy {
            JMlinkEntity(-1, "", "", "")
        }
    }
}
