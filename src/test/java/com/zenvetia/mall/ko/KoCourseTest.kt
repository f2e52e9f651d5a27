package com.zenvetia.mall.ko

import android.content.Intent
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.ko.detail.KoClassDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The KO course list ("/ko/KoCommodityListActivity") and a course's detail (KO-402). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class KoCourseTest {
    @Test
    fun aKoCourseOfTheListShowsItsTeacherAndItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        val list = AppDriver.open(KoCommodityListActivity::class.java, Intent(app, KoCommodityListActivity::class.java))
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(listOf("王老师", "李老师")))

        val detail = MallDriver.tap(list, "高数一考前串讲") as KoClassDetailActivity

        val texts = AppDriver.texts(detail)
        assertTrue(texts.toString(), texts.contains("高数一考前串讲"))
        assertFalse(texts.contains("网络不给力"))
    }
}
