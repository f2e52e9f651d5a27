/*
 * Shows a QR-code page for the URL passed in the "QRUrl" route extra. onCreate records a page-show
 * event and binds the URL to the layout. Tapping the QR image calls UserNavigator.navigate(1). The
 * save button records a click event and saves the image for qrUrl.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ImageSaver
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.ActivityTeacherQrCodeBinding

@Route(path = "/app/TeacherQRCodeActivity")
class TeacherQRCodeActivity : BaseActivity() {

    @Autowired(name = "QRUrl")
    @JvmField
    var qrUrl: String? = ""

    private lateinit var binding: ActivityTeacherQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and content view are set before BaseActivity's onCreate runs, so the layout
        // already exists during that call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_qr_code)
        super.onCreate(savedInstanceState)
        StatisticsUtils.recordEvent(this, "link_page_show", "wx_link_page")
        binding.qrCodeUrl = qrUrl
        binding.qrCodeImage.setOnClickListener(LogClickListener)
        findViewById<View>(R.id.btn_save).setOnClickListener(SaveClickListener())
    }

    /**
     * A singleton object holds no reference to the activity, because its click needs no activity
     * state.
     */
    private object LogClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            UserNavigator.navigate(1)
        }
    }

    /**
     * Inner class, so it can use the activity as context and read qrUrl as it stands at click
     * time.
     */
    private inner class SaveClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            StatisticsUtils.recordEvent(this@TeacherQRCodeActivity, "click_save_link", "wx_link_page")
            // Only a successful save shows a toast; a failed save gives no feedback.
            ImageSaver.saveImage(this@TeacherQRCodeActivity, qrUrl, null) { success, _ ->
                if (success) {
                    ToastUtils.showToast(this@TeacherQRCodeActivity, "保存成功")
                }
            }
        }
    }

}
