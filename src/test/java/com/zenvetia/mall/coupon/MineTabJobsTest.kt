package com.zenvetia.mall.coupon

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.melsanor.sdjg.lite.ui.main.HomeMineFragment
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.activities.CoursePackageActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The mall's rows of the mine tab for user 10001: the coupons (CP-1, ¥200) and the exchange code
 * (DH2021 gives the channel "newuser" its gift course package).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MineTabJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.markGuideShown(app)
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    private fun mineTab(): HomeActivity {
        val home = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java)) as HomeActivity
        MallDriver.tap(home, "我的")
        return home
    }

    @Test
    fun theCouponsRowListsTheUsersCoupons() {
        val coupons = MallDriver.tap(mineTab(), "优惠券") as CouponListActivity

        assertTrue(AppDriver.texts(coupons).toString(), AppDriver.texts(coupons).contains("¥200"))
    }

    @Test
    fun anExchangeCodeOpensItsGiftPackageWhichAsksBeforeTheUserLeaves() {
        val home = mineTab()
        MallDriver.tap(home, "兑换码")
        val mine = home.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().first()
        val prompt = (mine.childFragmentManager.findFragmentByTag("coursePackageExchange") as DialogFragment).dialog!!.window!!.decorView
        prompt.findViewById<EditText>(R.id.editText).setText("DH2021")
        val gift = MallDriver.tap(home, app.getString(R.string.mall_confirm), prompt) as CoursePackageActivity
        assertTrue(AppDriver.texts(gift).toString(), AppDriver.texts(gift).contains("新人学习礼包"))

        gift.onBackPressed()
        AppDriver.follow(gift)
        val retain = (gift.supportFragmentManager.findFragmentByTag("RetainUserDialog") as DialogFragment).dialog!!.window!!.decorView
        assertTrue(MallDriver.find(retain, "残忍离开") != null && MallDriver.find(retain, "立即领取") != null)
    }
}
