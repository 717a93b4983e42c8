/*
 * Shows a home-screen header made of an auto-playing image carousel and three feature cards, all
 * filled from a Home object. notifyDataChange is the way data comes in: it stores the Home,
 * refills the banner list, pushes that list into the Banner and then shows or hides the card area.
 * When a newly selected carousel page appears, the fragment sends an exposure event. A click on a
 * banner or a card first sends a click event. It then calls login() if login is configured and the
 * user is not logged in; otherwise it opens the item's scheme_url through SchemeHelper.
 */
package com.js.uangcash.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.js.uangcash.Constant
import com.js.uangcash.R
import com.js.uangcash.cash.JsCacheUtil
import com.js.uangcash.entity.Home
import com.js.uangcash.helper.BannerGlideCardViewLoaderV11x
import com.js.uangcash.helper.SchemeHelper
import com.js.uangcash.helper.TrackLog
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class HomeHeaderFragment11x : Base2LoaderFragment<Home>(), OnBannerListener,View.OnClickListener {

    override fun layout(): Int {
        return R.layout.fragment_home_header_11x
    }


    lateinit var home : Home

    /**
     * Inflates the header layout with attachToRoot false, so the container is used only for layout
     * parameters and attaching is left to the fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_header_11x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Banner>(R.id.banner)?.setImageLoader(BannerGlideCardViewLoaderV11x())
        // Autoplay moves to the next page every 5000 ms.
        requireView().findViewById<Banner>(R.id.banner)?.isAutoPlay(true)?.setDelayTime(5000)?.setIndicatorGravity(6)
        requireView().findViewById<Banner>(R.id.banner)?.setOnBannerListener(this)

        requireView().findViewById<Banner>(R.id.banner)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Exposure is sent only when the page differs from the last one reported. Because
            // bannerPosition starts at -1, the first page 0 is reported. A later reselection of
            // the same index sends nothing. For a banner with id 42, the event key is
            // "1000.1.0.42".
            override fun onPageSelected(position: Int) {
                if (bannerPosition != position) {
                    bannerPosition = position
                    Log.e(Constant.TAG, "onPageSelected:${position}")
                    TrackLog.sendExposure(
                        "1000.1.0." + banners[position].id!!, position
                    )
                }
            }
        })

        // At this point the list is usually still empty. The Banner gets this same list instance,
        // which notifyDataChange later clears and refills.
        requireView().findViewById<Banner>(R.id.banner)?.setImages(banners)
        requireView().findViewById<TextView>(R.id.btn_more)?.setOnClickListener (this)
        requireView().findViewById<ImageView>(R.id.home_card_1)?.setOnClickListener (this)
        requireView().findViewById<ImageView>(R.id.home_card_2)?.setOnClickListener (this)
        requireView().findViewById<ImageView>(R.id.home_card_3)?.setOnClickListener (this)
    }

    /**
     * The last page index that sent an exposure, or -1 before any page was reported.
     * notifyDataChange does not reset it.
     */
    var bannerPosition = -1

    /**
     * Carousel entries. Page positions from the Banner callbacks index directly into this list.
     */
    private val banners = ArrayList<Home.Banners.BannerData>()

    /**
     * The click event is sent before the login check, so it is tracked even when the user is sent
     * to login instead. Position 2 with banner id 42 gives the source tag "1002.1.2.42".
     */
    override fun OnBannerClick(position: Int) {
        TrackLog.sendClick(
            1002,1
            ,banners[position].id!!,position,SchemeHelper.getAdProductId(banners[position].scheme_url),banners[position].scheme_url.toString()
        )

        if (JsCacheUtil.loginConfig() && !JsCacheUtil.isLogin()) {
            login()
            return
        }
        SchemeHelper.scheme(context, banners[position].scheme_url,"1002.1." + position + '.' + banners[position].id!!)
    }

    override fun onDisplay(data: Home) {}

    override fun onPerform(action: Int): Boolean {
        return false
    }

    override fun onPrepare() {}

    /**
     * Needs a created view, because requireView throws otherwise. It must run before any card
     * click, because those clicks read the lateinit home. A null banners section becomes an empty
     * list through orEmpty. The card area is shown only when feature is non-null and not empty.
     * Each card then loads its own ad image with Glide.
     */
    fun notifyDataChange(data: Home) {
        home = data
        banners.clear()
        banners.addAll(data.banners?.data.orEmpty())
        requireView().findViewById<Banner>(R.id.banner)!!.setImages(banners)
        requireView().findViewById<Banner>(R.id.banner)!!.start()

        val feature = data.feature
        if (feature != null && !feature.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.layout_ad)?.setVisibility(View.VISIBLE)
            Glide.with(requireContext())
                .load(feature.a_ad_1?.images)
                .into(requireView().findViewById<ImageView>(R.id.home_card_1))

            Glide.with(requireContext())
                .load(feature.a_ad_2?.images)
                .into(requireView().findViewById<ImageView>(R.id.home_card_2))


            Glide.with(requireContext())
                .load(feature.a_ad_3?.images)
                .into(requireView().findViewById<ImageView>(R.id.home_card_3))
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_ad)?.setVisibility(View.GONE)
        }

    }

    /**
     * Works in two passes: first tracking, then the login gate, then navigation. The "more" button
     * is always tracked. A card is tracked and opened only when its ad is non-null. The login gate
     * still runs for a card whose ad is null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_more -> TrackLog.sendClick(
                1000,8,0,0,"0"
            )

            R.id.home_card_1 -> {
                if (home.feature?.a_ad_1 != null){
                    TrackLog.sendClick(
                        1000,5,0,home.feature?.a_ad_1?.id!!,0,SchemeHelper.getAdProductId(home.feature?.a_ad_1?.scheme_url),home.feature?.a_ad_1?.scheme_url.toString()
                    )

                }
            }

            R.id.home_card_2 -> {
                if (home.feature?.a_ad_2 != null){
                    TrackLog.sendClick(
                        1000,6,0,home.feature?.a_ad_2?.id!!,0,SchemeHelper.getAdProductId(home.feature?.a_ad_2?.scheme_url),home.feature?.a_ad_2?.scheme_url.toString()
                    )
                }
            }

            R.id.home_card_3 -> {
                if (home.feature?.a_ad_3 != null){
                    TrackLog.sendClick(
                        1000,7,0,home.feature?.a_ad_3?.id!!,0,SchemeHelper.getAdProductId(home.feature?.a_ad_3?.scheme_url),home.feature?.a_ad_3?.scheme_url.toString()
                    )
                }
            }
        }


        if (JsCacheUtil.loginConfig() && !JsCacheUtil.isLogin()) {
            login()
            return
        }
        when (v?.id) {
            R.id.btn_more -> {
                // Opens the product list with an empty source tag.
                SchemeHelper.scheme(context, SchemeHelper.SCHEME_PRODUCTS_LIST	,"")
                return
            }
            R.id.home_card_1 -> {
                // The source tag joins a fixed prefix per card with the ad id; card 1 with id 9
                // gives "1000.5.0.9".
                if (home.feature?.a_ad_1 != null)  SchemeHelper.scheme(context, home.feature?.a_ad_1?.scheme_url,"1000.5.0." + home.feature?.a_ad_1?.id)
                return
            }
            R.id.home_card_2 -> {
                if (home.feature?.a_ad_2 != null) SchemeHelper.scheme(context, home.feature?.a_ad_2?.scheme_url,"1000.6.0." + home.feature?.a_ad_2?.id)
                return
            }

            R.id.home_card_3 -> {
                if (home.feature?.a_ad_3 != null) SchemeHelper.scheme(context, home.feature?.a_ad_3?.scheme_url,"1000.7.0." + home.feature?.a_ad_3?.id)
                return
            }
        }
    }

    /**
     * Pairs with onPause, so the carousel timer runs only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // start Autoplay
        requireView().findViewById<Banner>(R.id.banner)?.startAutoPlay()
    }
    override fun onPause() {
        super.onPause()
        // stop Autoplay
        requireView().findViewById<Banner>(R.id.banner)?.stopAutoPlay()

    }
}
