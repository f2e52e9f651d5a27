package com.zenvetia.core

/**
 * Where the user subscribed to a live lesson.
 */
enum class SubscribeSource {
    VLIVEROOM
}
