package com.zenvetia.core

/**
 * The home screen's tabs.
 */
enum class HomeTab {
    HOME, LEARN, MESSAGE, MINE
}
