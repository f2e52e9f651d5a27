package com.zenvetia.core

/**
 * Where a login was asked for.
 */
enum class LoginSource {
    PUBLICCLASS
}
