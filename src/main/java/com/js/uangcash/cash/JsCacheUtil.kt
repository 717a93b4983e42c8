/*
 * Holds two mutable login flags, each read back through its own getter.
 */
package com.js.uangcash.cash

object JsCacheUtil {
    var loginRequired = false
    var loggedIn = false

    fun loginConfig() = loginRequired

    fun isLogin() = loggedIn
}
