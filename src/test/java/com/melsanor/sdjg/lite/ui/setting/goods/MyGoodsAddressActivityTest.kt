/*
 * A Robolectric test of MyGoodsAddressActivity with AppDriver's backend and user 3001 logged in.
 * It opens the region picker, taps a province and then one of its cities, saves with a name, and
 * reads the stored address back from the backend's addresses table. The tap helper finds a view by
 * its exact text and clicks that view's parent.
 */
package com.melsanor.sdjg.lite.ui.setting.goods

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The goods address screen: the province and city come from GoodsAddressAdapter's lists and are
 * saved with the address.
 */
@RunWith(RobolectricTestRunner::class)
class MyGoodsAddressActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.backend()
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "3001"))
    }

    private fun tap(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        (find(view)!!.parent as View).performClick()
        // Settling after each tap lets the list show the next level before the following search
        // runs.
        AppDriver.settle()
    }

    @Test
    fun aProvinceAndThenItsCityArePickedAndSavedWithTheAddress() {
        val screen = AppDriver.open(MyGoodsAddressActivity::class.java, Intent(app, MyGoodsAddressActivity::class.java))
        screen.findViewById<View>(R.id.tv_address_region).performClick()
        AppDriver.settle()
        val list = screen.findViewById<View>(R.id.rv_address_region)
        tap(list, "河北省")
        tap(list, "唐山市")
        assertEquals("河北省 唐山市", screen.findViewById<TextView>(R.id.tv_address_region).text.toString())

        screen.findViewById<EditText>(R.id.et_address_name).setText("小禾")
        screen.findViewById<View>(R.id.btn_address_save).performClick()
        AppDriver.follow(screen)

        // The saved record holds ids rather than names: 河北省 is stored as 5 and 唐山市 as 502, the
        // values GoodsAddressAdapter's lists carry for them.
        val saved = AppDriver.backend().find("addresses", "userId", "3001")!!
        assertEquals("小禾", saved.getString("name"))
        assertEquals(5, saved.getInt("provinceId"))
        assertEquals(502, saved.getInt("cityId"))
    }
}
