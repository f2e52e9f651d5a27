package com.zenvetia.core

/**
 * Asks the community home page to show its posts from the top.
 */
class RefreshEvent
