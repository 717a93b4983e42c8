/*
 * Holds the single log tag that TrackLog writes under and the tests filter on.
 */
package com.js.uangcash

object Constant {
    const val TAG = "HomeHeader"
}
