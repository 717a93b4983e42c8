/*
 * Writes exposure and click events to Logcat under the shared tag; the second click overload adds
 * an index as a fifth dotted segment.
 */
package com.js.uangcash.helper

import android.util.Log
import com.js.uangcash.Constant

object TrackLog {
    fun sendExposure(tag: String, position: Int) {
        Log.i(Constant.TAG, "exposure $tag $position")
    }

    /**
     * The arguments come as id, position but are printed as position.id; with (1000, 8, 0, 0, "0")
     * this logs "click 1000.8.0.0 0 " with a trailing space from the empty url.
     */
    fun sendClick(page: Int, module: Int, id: Int, position: Int, productId: String, url: String = "") {
        Log.i(Constant.TAG, "click $page.$module.$position.$id $productId $url")
    }

    fun sendClick(page: Int, module: Int, position: Int, id: Int, index: Int, productId: String, url: String) {
        Log.i(Constant.TAG, "click $page.$module.$position.$id.$index $productId $url")
    }
}
