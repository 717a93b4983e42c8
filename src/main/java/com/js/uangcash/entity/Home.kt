/*
 * Gson target for the home data: a list of banner entries and three feature ad slots, all
 * nullable; Feature.isEmpty is true only when every slot is null.
 */
package com.js.uangcash.entity

class Home {
    var banners: Banners? = null
    var feature: Feature? = null

    class Banners {
        var data: ArrayList<BannerData>? = null

        class BannerData {
            var id: Int? = null
            var images: String? = null
            var scheme_url: String? = null
        }
    }

    class Feature {
        var a_ad_1: Banners.BannerData? = null
        var a_ad_2: Banners.BannerData? = null
        var a_ad_3: Banners.BannerData? = null

        fun isEmpty() = a_ad_1 == null && a_ad_2 == null && a_ad_3 == null
    }
}
