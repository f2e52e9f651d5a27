package com.melsanor.sdjg.lite.ui.launching

import android.os.Bundle
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.StringUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_wx_phone.*

/**
 * Asks a WeChat user who has no phone bound yet for one; the code page then logs in by that phone.
 */
class WxPhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wx_phone)
        super.onCreate(savedInstanceState)
        btn_sms_code.setOnClickListener {
            val phone = et_phone.text.toString().trim()
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtils.showIconToast(this, R.drawable.toast_warning, getString(R.string.free_login_phone_error_tips))
            } else {
                startActivity(VerificationCodeActivity.createIntent(this, phone, 2)
                        .putExtra("beforeLoginIsTourist", intent.getBooleanExtra("beforeLoginIsTourist", false)))
            }
        }
    }
}
