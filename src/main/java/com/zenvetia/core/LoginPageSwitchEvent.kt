package com.zenvetia.core

/**
 * Posted when the one-click login page hands over to login by phone.
 */
object LoginPageSwitchEvent
