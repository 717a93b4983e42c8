// A stand-in for the banner library's click listener, which no registry serves.
package com.youth.banner.listener

interface OnBannerListener {
    fun OnBannerClick(position: Int)
}
