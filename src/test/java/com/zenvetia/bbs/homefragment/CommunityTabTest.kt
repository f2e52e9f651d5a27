package com.zenvetia.bbs.homefragment

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.bbs.home.HomeControlTabLayout
import com.zenvetia.core.PostRefreshManager
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.utils.HomeHeaderFactory
import com.zenvetia.core.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The community tab (HomepageFragment) of the signed-in user 10001: its new-user badge, its tab
 * row, the share dialog of a post and the unread count it asks for, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // the unread counter is one per process: it counts for this test's app and user
        PostRefreshManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        HomeHeaderFactory.setHeaderProvider(null)
        UserUtils.markGuideShown(app)
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @After
    fun tearDown() {
        backend.table("bbs_shares").clear()
    }

    private fun showTab(): Pair<FragmentActivity, HomepageFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomepageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.userVisibleHint = true
        AppDriver.follow(activity)
        return activity to fragment
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the pictures decoded
    fun theNewUserBadgeShowsUntilTheUserOpensTheGroupPageWithItsGiftPictures() {
        val (tab, _) = showTab()
        val badge = tab.findViewById<View>(ViewIds.la_newbag)
        assertEquals(View.VISIBLE, badge.visibility)

        // animations off, as a device's setting has them: the page's two buttons pulse for some 139 hours
        android.animation.ValueAnimator.setDurationScale(0f)
        badge.performClick()
        val page = AppDriver.follow(tab)
        assertEquals(NewBagGroupActivity::class.java, page.javaClass)
        assertEquals(View.GONE, badge.visibility)
        // the two gift pictures the backend names, fetched and decoded
        val pictures = page.findViewById<android.view.ViewGroup>(ViewIds.container)
        assertTrue(pictures.childCount == 2 && AppDriver.decoded((0 until 2).map { pictures.getChildAt(it) as SimpleDraweeView }))
    }

    private fun openHome(): HomeActivity {
        val home = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java)) as HomeActivity
        val tabs = home.findViewById<HomeControlTabLayout>(com.melsanor.sdjg.lite.R.id.layoutControlBar)
        tabs.onTabClick(1)
        AppDriver.follow(home)
        tabs.onTabClick(0)
        AppDriver.follow(home)
        return home
    }

    @Test
    fun theTabRowNamesItsTabsAndNearbyShowsThePostsAroundTheUser() {
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(location).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9
            longitude = 116.4
            time = System.currentTimeMillis()
        })
        val home = openHome()
        // the tab row is the feed's last header: the user scrolls down to it
        val feed = Views.first(home.findViewById(ViewIds.fragment_homepage_list_view), RecyclerView::class.java)!!
        feed.scrollToPosition(4)
        AppDriver.settle()
        assertNotNull(Views.find(home.window.decorView, "最新"))

        val calls = backend.calls().size
        Views.tap(Views.find(home.window.decorView, "附近")!!)
        AppDriver.follow(home)
        assertTrue(backend.calls().drop(calls).contains("/bbs/post/nearby"))
        // the user is in Beijing: its posts show with their distance, Shanghai's do not
        feed.scrollToPosition(6)
        AppDriver.settle()
        val texts = AppDriver.texts(home)
        assertTrue(texts.toString(), texts.any { it.contains("法律基础问答") } && texts.contains("北京0.8 km"))
        assertTrue(texts.toString(), texts.none { it.contains("管理学原理重点") || it.contains("上海") })
    }

    @Test
    fun aShareChannelRecordsTheShareWithoutAPraise() {
        val (_, fragment) = showTab()
        val post = backend.find("bbs_posts", "postMasterId", 1003)!!
        val praises = post.optInt("praiseCount")
        fragment.onShareClick(PostDetailEntity.parseJsonObject(post))
        AppDriver.settle()

        Views.tap(Views.find(Views.dialog(), "微信")!!)
        AppDriver.settle()
        AppDriver.follow(fragment.requireActivity())
        assertEquals("1003", backend.table("bbs_shares")[0].optString("postMasterId"))
        assertEquals(praises, post.optInt("praiseCount"))
    }

    @Test
    fun theUnreadCommunityMessagesShowOnTheMessageTab() {
        val home = openHome()
        val messageTab = Views.find(home.findViewById(com.melsanor.sdjg.lite.R.id.layoutControlBar), "消息")!!.parent as View
        // the community's two new messages (a comment, a like), added to the one unread system notice the message module counts
        assertNotNull(Views.find(messageTab, "3"))
    }
}
