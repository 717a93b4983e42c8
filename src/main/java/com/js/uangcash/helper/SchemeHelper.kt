/*
 * Opens a link as an ACTION_VIEW intent carrying a "tag" extra, and reads product_id from a link's
 * query, giving "0" when the link or the parameter is missing.
 */
package com.js.uangcash.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

object SchemeHelper {
    const val SCHEME_PRODUCTS_LIST = "app://products"

    fun getAdProductId(url: String?) = url?.let { Uri.parse(it).getQueryParameter("product_id") } ?: "0"

    fun scheme(context: Context?, url: String?, tag: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("tag", tag))
    }
}
