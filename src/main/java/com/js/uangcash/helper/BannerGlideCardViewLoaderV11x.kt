/*
 * Loads each banner page's image with Glide; the banner passes whole BannerData items as the path,
 * so anything else fails the cast.
 */
package com.js.uangcash.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.js.uangcash.entity.Home
import com.youth.banner.loader.ImageLoader

class BannerGlideCardViewLoaderV11x : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        Glide.with(context).load((path as Home.Banners.BannerData).images).into(imageView)
    }
}
