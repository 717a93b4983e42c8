// A stand-in for the banner library, which no registry serves: a ViewPager of image pages.
package com.youth.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * Here the banner is itself a ViewPager; in the library it is a FrameLayout wrapping its own pager
 * and an indicator.
 */
class Banner(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var images: List<*> = listOf<Any>()
    private var imageLoader: ImageLoader? = null
    private var bannerListener: OnBannerListener? = null
    private var pageListener: OnPageChangeListener? = null
    private var autoPlay = false
    private var delayTime = 0L
    private val turn = Runnable {
        if (images.isNotEmpty()) currentItem = (currentItem + 1) % images.size
        startAutoPlay()
    }

    fun setImageLoader(loader: ImageLoader) = apply { imageLoader = loader }

    fun isAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun setDelayTime(delay: Int) = apply { delayTime = delay.toLong() }

    /**
     * The gravity is ignored in this stub, while the library uses it to place the page indicator.
     */
    fun setIndicatorGravity(gravity: Int) = this

    fun setOnBannerListener(listener: OnBannerListener) = apply { bannerListener = listener }

    fun setImages(list: List<*>) = apply { images = list }

    override fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        pageListener = listener
        super.setOnPageChangeListener(listener)
    }

    fun start() = apply {
        adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = ImageView(context)
                page.setOnClickListener { bannerListener?.OnBannerClick(position) }
                imageLoader?.displayImage(context, images[position], page)
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        if (images.isNotEmpty()) pageListener?.onPageSelected(0)
    }

    fun startAutoPlay() {
        removeCallbacks(turn)
        if (autoPlay) postDelayed(turn, delayTime)
    }

    fun stopAutoPlay() {
        removeCallbacks(turn)
    }
}
