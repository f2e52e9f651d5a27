/*
 * Popup that lets a logged-in user claim a coupon for an activity id passed as an Int argument
 * under "bundleData". Tapping open sends a multipart form request to joinSkyCoupon with the user
 * id and activity id. A response with both couponNumber and couponValue replaces this dialog with
 * a RedEnvelopePaymentDialog that receives the entity. Logged-out users are sent to login, and a
 * failed request shows an error toast.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.CouponsEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds
import okhttp3.Call

@Route(path = "/userCenter/RedEnvelopeDialog")
class RedEnvelopeDialog : DialogFragment() {
    /**
     * Stays 0 when no argument is given, and 0 is sent as is.
     */
    private var activityId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.advisorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_red_envelope, container, false)
        // Read here rather than in onCreate, so it is refreshed each time the view is created.
        activityId = arguments?.getInt("bundleData", 0) ?: 0
        bindButtons(view)
        return view
    }

    private fun requestCoupon() {
        RequestFactory.newBuilder()
                .setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/joinSkyCoupon")
                .addParam("zenvetiaUserId", UserUtils.getUserId(context))
                .addIntParam("activityId", activityId)
                .prepare().setFormType(RequestMode.FormType.MultipartFormType)
                .request().enqueue(object : ListResponseCallback<CouponsEntity>() {
                    override fun onResponse(response: CouponsEntity?, id: Int) {
                        response?.let {
                            // Any non-null response closes this dialog, even when no payment
                            // dialog follows; a null response leaves it open.
                            dismissAllowingStateLoss()
                            if (it.couponNumber != null && it.couponValue != null) {
                                val dialog = RedEnvelopePaymentDialog()
                                dialog.arguments = Bundle().also {
                                    // Stored as Serializable, so the payment dialog must read it
                                    // with the Serializable getter.
                                    it.putSerializable("bundleData", response)
                                }
                                // Any exception while showing, including a null fragmentManager
                                // once detached, is caught, and the payment dialog is then not
                                // shown.
                                try {
                                    dialog.show(fragmentManager!!, "redPaymentEnvelop")
                                } catch (e: Exception) {
                                    return
                                }
                            }
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        super.onError(call, e, id)
                        // The context is null once the fragment is detached, and the toast is then
                        // skipped.
                        if (context != null) {
                            ToastUtils.showToastRes(context, R.string.red_envelope_error)
                        }
                    }
                })
    }

    private fun bindButtons(view: View) {
        view.findViewById<Button>(ViewIds.dialog_red_envelope_cancel).setOnClickListener {
            StatisticsUtils.trackEvent(context, "click_fall_close", "home_page")
            dismiss()
        }
        view.findViewById<View>(ViewIds.dialog_red_envelope_open).setOnClickListener {
            if (UserUtils.isLoggedIn(context)) {
                StatisticsUtils.trackEvent(context, "click_fall_popup", "home_page")
                requestCoupon()
            } else {
                UserNavigator.openLogin(context)
                // Allowing state loss lets the dialog close even if the host's state was already
                // saved when login opens.
                dismissAllowingStateLoss()
            }
        }
    }
}
