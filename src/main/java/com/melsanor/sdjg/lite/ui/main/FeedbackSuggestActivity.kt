/*
 * Collects free-text feedback of up to 200 characters and posts it with the user id as a multipart
 * form. onCreate sets the layout and calls initViews, which attaches a LengthWatcher to the text
 * field and a click handler that checks the text before calling postFeedback. Each request goes
 * into the calls list when it starts and leaves it when its callback fires; cancelAllCalls also
 * empties the list on a new submit or in onDestroy. onSubmitFinished ends the loading state, then
 * either closes the screen or shows a retry toast.
 */
package com.melsanor.sdjg.lite.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestCall
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds

import okhttp3.Call

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

import java.lang.ref.WeakReference

class FeedbackSuggestActivity : BaseActivity() {
    /**
     * Requests started by postFeedback that have not called back yet; postFeedback, both
     * callbacks, cancelAllCalls and onDestroy all use this list.
     */
    private val calls = ArrayList<RequestCall>()

    //取消所有网络请求
    private fun cancelAllCalls() {
        // Works from the head of the list: each call not yet cancelled is cancelled and then
        // removed.
        while (calls.isNotEmpty()) {
            val request = calls[0]
            val call = request.call
            if (!call.isCanceled) {
                call.cancel()
                calls.remove(request)
            }
        }
    }


    private fun initViews() {
        setToolbarTitle("反馈与建议")
        customActionBarView.findViewById<ImageView>(R.id.actionbarButtonBack)?.let {
            it.backgroundResource = R.drawable.back_black
        }

        val editText = findViewById<EditText>(ViewIds.editText)
        val length = findViewById<TextView>(ViewIds.currentLengthTv)
        val submit = findViewById<Button>(ViewIds.submit)

        // The watcher gets the counter and the button so that both update after every edit.
        editText.addTextChangedListener(LengthWatcher(length, submit))

        findViewById<Button>(ViewIds.submit).setOnClickListener {
            StatisticsUtils.track(this, "click_submit", "feedback_page")
            val editText = findViewById<EditText>(ViewIds.editText)
            val content = editText.text.toString()
            val len = content.length
            // Whitespace-only text is rejected before the length checks, so "   " shows the
            // too-little toast. The length is taken from the untrimmed text, so "  hi  " counts as
            // 6.
            if (content.trim().isEmpty()) {
                ToastUtils.show(applicationContext, "内容太少了")
            } else if (1 <= len && 200 >= len) {
                postFeedback(content)
            } else if (len > 200) {
                ToastUtils.show(applicationContext, "字数超过限制")
            } else {
                ToastUtils.show(applicationContext, "没有输入内容")
            }

        }
    }

    private fun onSubmitFinished(success: Boolean) {
        // A callback can arrive after the user has left; returning here means the loading state
        // and toasts of a closing activity are left alone.
        if (isFinishing) {
            return
        }
        if (isDestroyed) {
            return
        }

        hideLoading()
        if (success) {
            ToastUtils.show(applicationContext, "提交成功，感谢您的反馈")
            finish()
        } else {
            ToastUtils.show(applicationContext, "网络错误，请稍后再试")
        }
    }


    private fun postFeedback(content: String) {
        showLoading()
        // Earlier pending submissions are cancelled before this one is tracked.
        cancelAllCalls()

        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/feedbackAdd")
        val userId = AccountUtils.getUserId(applicationContext)
        builder.addParam("zenvetiaUserId", userId)
        builder.addParam("content", content)
        builder.asForm()
        builder.setFormType(RequestMode.FormType.MultipartFormType)
        val request = builder.build()
        // Tracked so that a later submit or onDestroy can cancel it; each callback removes it
        // again.
        calls.add(request)
        request.execute(object : ResultMessageCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                calls.remove(request)
                onSubmitFinished(false)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                calls.remove(request)
                // Any response counts as success; the JSON body is not inspected.
                onSubmitFinished(true)
            }
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        StatisticsUtils.track(this, "click_back", "feedback_page")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback_suggestion)
        super.onCreate(savedInstanceState)
        initViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a submission that is still pending once the screen is gone.
        cancelAllCalls()
    }

    //实时显示输入字数，并按字数更新提交按钮样式
    @SuppressLint("SetTextI18n")
    private class LengthWatcher(view: TextView, button: Button) : TextWatcher {
        /**
         * Weak references keep the EditText's listener from holding the views strongly; if a view
         * is gone, its update is skipped.
         */
        private val lengthView = WeakReference(view)
        private val submitButton = WeakReference(button)

        init {
            lengthView.get()?.text = "0/200"
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as length 0.
            val len = s?.length ?: 0
            lengthView.get()?.apply {
                text = "$len/200"
            }?.textColorResource = if (len > 200) {
                R.color.color_value_e62e2e
            } else {
                R.color.color_black_333333
            }

            submitButton.get()?.let {
                // The first shape covers 1..200 characters, the range the click handler posts; 0
                // or more than 200 get the second shape.
                it.backgroundResource = if (1 <= len && 200 >= len) {
                    R.drawable.shape_4_corner_005df1
                } else {
                    R.drawable.shape_4_corner_cacaca
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
