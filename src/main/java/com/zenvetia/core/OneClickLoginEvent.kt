package com.zenvetia.core

/**
 * Posted when one-click login ended, so the launch screen waiting behind it closes.
 */
class OneClickLoginEvent
