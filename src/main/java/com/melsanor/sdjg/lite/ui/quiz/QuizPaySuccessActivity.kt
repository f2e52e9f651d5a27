/*
 * Payment-success screen opened through its router path. The close icon and the back-to-homepage
 * button both just finish the activity, which returns to the screen that launched it.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds

import org.jetbrains.anko.find

/**
 * 支付成功页面
 */
@Route(path = "/app/quizpaysuccessactivity")
class QuizPaySuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_quiz_pay_success)
        super.onCreate(savedInstanceState)

        // find looks up views in the layout set above, so the listeners are bound only after
        // setContentView.
        bindClickListeners()
    }

    /**
     * 事件监听绑定
     */
    private fun bindClickListeners() {
        find<ImageView>(ViewIds.iv_close).setOnClickListener {
            finish()
        }
        // Does the same as the close icon; it starts no navigation of its own.
        find<Button>(ViewIds.btn_back_homepage).setOnClickListener {
            finish()
        }
    }
}
