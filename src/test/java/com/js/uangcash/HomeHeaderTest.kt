/*
 * Robolectric tests that drive MainActivity with its bundled home.json and check the header
 * through the banner, the ad cards, the lines logged under Constant.TAG and the intents the
 * activity starts. refresh() feeds inline JSON through the same notifyDataChange path, and the
 * main looper is advanced by hand to time autoplay.
 */
package com.js.uangcash

import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.js.uangcash.cash.JsCacheUtil
import com.js.uangcash.entity.Home
import com.youth.banner.Banner
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeHeaderTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val banner = activity.findViewById<Banner>(R.id.banner)
    private val ads = activity.findViewById<View>(R.id.layout_ad)

    private fun logs() = ShadowLog.getLogsForTag(Constant.TAG).map { it.msg }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun refresh(json: String) = activity.header.notifyDataChange(Gson().fromJson(json, Home::class.java))

    private fun assertOpened(url: String, tag: String) {
        // nextStartedActivity removes the intent it returns, so successive calls check successive
        // launches in order.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(url, intent.dataString)
        assertEquals(tag, intent.getStringExtra("tag"))
    }

    @Test
    fun startShowsBannerPagesAndAds() {
        // With ViewPager's default offscreen limit of one, pages 0 and 1 are built.
        assertEquals(2, banner.childCount)
        assertEquals(View.VISIBLE, ads.visibility)
    }

    @Test
    fun exposureIsLoggedOnceForEachNewPage() {
        // Feeding the same data again must not log page 0 a second time; only the move to page 1
        // adds an entry.
        activity.header.notifyDataChange(activity.header.home)
        banner.currentItem = 1
        assertEquals(listOf("exposure 1000.1.0.11 0", "exposure 1000.1.0.12 1"), logs().filter { it.startsWith("exp") })
    }

    @Test
    fun autoplayTurnsAfterFiveSecondsWhileResumed() {
        // The autoplay delay is 5000 ms: nothing turns at 4999, page 1 shows at 5000, and pausing
        // stops further turns.
        idle(4999)
        assertEquals(0, banner.currentItem)
        idle(1)
        assertEquals(1, banner.currentItem)
        controller.pause()
        idle(5000)
        assertEquals(1, banner.currentItem)
    }

    @Test
    fun bannerClickIsLoggedAndOpensItsLink() {
        banner.getChildAt(1).performClick()
        // This link has no product_id, so the product id is logged as "0".
        assertEquals("click 1002.1.1.12 0 https://example.com/help", logs().last())
        assertOpened("https://example.com/help", "1002.1.1.12")
    }

    @Test
    fun cardClickIsLoggedAndOpensItsAdOnlyWhenThereIsOne() {
        for ((i, card) in listOf(R.id.home_card_1, R.id.home_card_2, R.id.home_card_3).withIndex()) {
            click(card)
            assertEquals("click 1000.${5 + i}.0.${21 + i}.0 ${8 + i} app://product?product_id=${8 + i}", logs().last())
            assertOpened("app://product?product_id=${8 + i}", "1000.${5 + i}.0.${21 + i}")
        }
        refresh("""{"banners": {"data": []}, "feature": {"a_ad_1": {}}}""")
        // Cleared so that only the click below could add lines; a card whose slot holds no ad must
        // log and open nothing.
        ShadowLog.clear()
        click(R.id.home_card_2)
        assertTrue(logs().isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun moreIsLoggedAndOpensTheProductList() {
        click(R.id.btn_more)
        // The trailing space comes from TrackLog's empty default url.
        assertEquals("click 1000.8.0.0 0 ", logs().last())
        assertOpened("app://products", "")
    }

    @Test
    fun loginGateOpensLoginUntilLoggedIn() {
        // While login is required, clicks are still logged, but each one opens the login link
        // instead of its target.
        JsCacheUtil.loginRequired = true
        banner.getChildAt(0).performClick()
        click(R.id.btn_more)
        assertEquals(listOf("click 1002.1.0.11 7 app://product?product_id=7", "click 1000.8.0.0 0 "), logs().takeLast(2))
        assertOpened("app://login", "")
        assertOpened("app://login", "")
        JsCacheUtil.loggedIn = true
        click(R.id.btn_more)
        // Reset because JsCacheUtil is a singleton whose flags would otherwise carry into other
        // tests.
        JsCacheUtil.loginRequired = false
        assertOpened("app://products", "")
    }

    @Test
    fun refreshReplacesBannersAndHidesMissingAds() {
        // An empty feature object hides the ad area; a later "{}", with null banners and feature,
        // must empty the pager and hide the ads again even after they were shown by hand.
        refresh("""{"banners": {"data": [{"id": 5}]}, "feature": {}}""")
        assertEquals(1, banner.adapter!!.count)
        assertEquals(View.GONE, ads.visibility)
        ads.visibility = View.VISIBLE
        refresh("{}")
        idle(5000)
        assertEquals(0, banner.adapter!!.count)
        assertEquals(View.GONE, ads.visibility)
    }
}
