package com.melsanor.sdjg.lite.ui.setting.goods

import android.os.Bundle
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback2
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_my_goods_address.*
import org.json.JSONObject

/**
 * The address the user's goods (books, course materials) are sent to: loaded from the backend,
 * edited here and saved back.
 */
class MyGoodsAddressActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_goods_address)
        super.onCreate(savedInstanceState)
        setToolbarTitle("收货地址")
        request("/bit16/ko/sunland/app/address").build().execute(object : JsonCallback2() {
            override fun onResponse(response: JSONObject?, id: Int) {
                et_address_name.setText(response?.optString("name"))
                et_address_phone.setText(response?.optString("phone"))
                et_address_detail.setText(response?.optString("address"))
            }
        })
        btn_address_save.setOnClickListener {
            request("/bit16/ko/sunland/app/saveAddress")
                    .putParams("name", et_address_name.text.toString().trim())
                    .putParams("phone", et_address_phone.text.toString().trim())
                    .putParams("address", et_address_detail.text.toString().trim())
                    .build().execute(object : JsonCallback2() {
                        override fun onResponse(response: JSONObject?, id: Int) {
                            ToastUtils.showToast(applicationContext, "保存成功")
                            finish()
                        }
                    })
        }
    }

    private fun request(path: String) = RequestFactory.newBuilder().url(NetEnv.getZenvetiaApi(), path)
            .putParams("userId", UserUtils.getUserId(this))
}
