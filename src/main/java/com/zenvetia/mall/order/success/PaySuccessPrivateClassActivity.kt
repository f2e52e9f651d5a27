/*
 * A fixed payment success screen with no presenter or order data. On creation it records the
 * payment statistics event, hides the toolbar back button if there is one, and asks the server to
 * invalidate its account cache. The back key is blocked with a toast, so goHomeLearn is the way
 * out.
 */
package com.zenvetia.mall.order.success

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.zenvetia.core.Ids
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.LayoutIds

class PaySuccessPrivateClassActivity : BaseActivity() {
    /**
     * The page name sent with the payment statistics event.
     */
    private val eventPage = "Ec_paysuccess_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_pay_success_private_class)
        super.onCreate(savedInstanceState)
        setToolBarTitle("明远学堂收银台")
        StatisticsUtils.recordEvent(this, "pay_ec_successful", eventPage)
        val backButton = customActionBar.findViewById<ImageView>(Ids.actionbarButtonBack)
        // The back button may be missing from the custom action bar, so it is only hidden when
        // found.
        if (backButton != null) {
            backButton.visibility = View.GONE
        }
        clearLoginCache()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // The back key is blocked until the agreement has been confirmed.
        ToastUtils.showToast(this, "请确认协议，完成入学流程")
        return true
    }

    // Asks the server to invalidate its cached account data.
    private fun clearLoginCache() {
        val client = HttpClient.newRequest()
        client.url("login/account/invalidCache")
        client.context(applicationContext)
        client.build().execute(null)
    }

    /**
     * The view argument is ignored; navigation is left entirely to UserNavigator.navigateToHome.
     */
    fun goHomeLearn(view: View) {
        UserNavigator.navigateToHome(1)
    }

    companion object {
    }
}
