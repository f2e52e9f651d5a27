/*
 * Login screen that offers phone-number entry, a WeChat button and a guest entry. It acts as the
 * LoginView for LoginPresenterImpl, which reports back through onLoginSuccess, onLoginFailed and
 * goBindPhone. A WeChat authorisation code arrives as a WxLoginEvent on EventBus and is passed to
 * presenter.wxLogin. The "beforeLoginIsTourist" extra, copied into loginFromTourist, decides the
 * outcome of a successful login: either go to HomeActivity with a cleared task, or set
 * LoginStateHolder to 1, which the observer registered here reacts to by finishing this activity.
 * The EventBus registration and the holder observer are both released in onDestroy.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import cn.jiguang.jmlinksdk.api.JMLinkAPI

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.login.LoginStateHolder
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DialogUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.StringUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.main.HomeActivity

import kotlinx.android.synthetic.main.activity_free_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/freeloginactivity")
class FreeLoginActivity : BaseActivity(), View.OnClickListener, LoginView {

    private var presenter : LoginPresenter? = null

    private var loginFromTourist: Boolean = false

    override
    fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_free_login)
        super.onCreate(savedInstanceState)

        // 注册消息总线
        EventBus.getDefault().register(this)

        // 设置 html 样式
        setupHints()

        // 设置监听
        setupListeners()

        // 初始化 presenter
        initPresenter()

        // 处理登录出错的情况
        showErrorToast()

        //是否游客模式
        checkTouristMode()

        //登录状态管理
        observeLoginState()

        JMLinkAPI.getInstance().deferredRouter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears every sticky event on the default bus, not only events posted for this
        // screen.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)

        LoginStateHolder.get().removeObservers(this)

    }



    override fun onSmsCodeResult(success: Boolean, smsToken: String) {

    }

    override fun goBindPhone() {
        hideLoading()
        // The guest flag is forwarded so that the phone-binding screen can continue the same flow.
        startActivity(Intent(this, WxPhoneActivity::class.java).apply {
            putExtra("beforeLoginIsTourist", loginFromTourist)
        })
    }

    override fun getContext(): Context = this

    override fun onCodeVerifyFailed() {

    }


    override fun onLoginSuccess() {
        hideLoading()
        // A normal login opens home. A login that started from guest mode only publishes state 1,
        // and the observer then closes this screen.
        if (!loginFromTourist) {
            goHome()
        } else {
            LoginStateHolder.get().setValue(1)
        }
    }


    override fun onLoginFailed(message: String?) {
        hideLoading()
        ToastUtils.showIconToast(this, R.drawable.toast_warning, message)
    }

    private fun initPresenter() {
        presenter = LoginPresenterImpl(this)
    }

    override
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_agreement -> {
                StatisticsUtils.recordAction(this, "click_agreement", "login_page")
                val url =  "http://store.example/index/agreement.html"
                startActivity(AgreementActivity.createIntent(this, url))
            }
            R.id.tv_privacy -> {
                val url =  "https://static.example/p/static/privacy-policy/index.html"
                startActivity(AgreementActivity.createIntent(this, url))
            }
            R.id.ib_clear -> {
                et_phone.text.clear()
            }
            R.id.btn_sms_code -> {
                StatisticsUtils.recordAction(this, "click_get_code", "login_page")
                val phone = et_phone.text.toString().trim()
                // The button is already disabled unless the text has 11 characters, but the number
                // is still validated here before leaving the screen.
                if (!StringUtils.isPhoneNumber(phone)) {
                    ToastUtils.showIconToast(this, R.drawable.toast_warning, getString(R.string.free_login_phone_error_tips))
                } else {
                    val loginFromTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
                    val activity = VerificationCodeActivity.createIntent(this, phone, 1)
                    activity.putExtra("beforeLoginIsTourist", loginFromTourist)
                    startActivity(activity)
                }
            }
            R.id.tv_wx_login -> {
                StatisticsUtils.recordAction(this, "click_wechat", "login_page")
                showWechatNotInstalled()
            }

            R.id.tourist_mode -> {
                StatisticsUtils.recordAction(applicationContext, "click_guest", "signup_page")
                // State 0 is published for guest entry before HomeActivity is opened.
                LoginStateHolder.get().setValue(0)
                goHome()
            }
        }
    }

    /**
     * 游客模式初始化
     */
    private fun checkTouristMode() {
        // Users who reach this screen from guest mode never see the guest entry again. Otherwise
        // TouristModeChecker decides whether it is visible.
        loginFromTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
        if(loginFromTourist){
            tourist_mode?.visibility= View.GONE
        }else{
            TouristModeChecker.check(object : TouristModeChecker.TouristModeListener{
                override fun onResult(override: Boolean) {
                    tourist_mode?.visibility= if(override) View.VISIBLE else View.GONE
                    if (override){
                        StatisticsUtils.recordAction(applicationContext, "sp_guest_show", "signup_page")
                    }
                }
            })
        }

    }

    /**
     * 登录状态管理
     */
    private fun observeLoginState(){

       LoginStateHolder.get().observe(this, Observer<Int> {
           it?.let { state ->
                when (state) {
                    1 -> {
                        // The finish is guarded so that an activity already closing, for example
                        // after goHome cleared the task, is not finished twice.
                        if(!isFinishing&& !isDestroyed){
                            finish()
                        }
                    }
                }
           }
       })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun wxLoginEventBus(event: WxLoginEvent?) {
        // Events that arrive while the activity is closing are ignored. The loading indicator
        // shown here is hidden again by onLoginSuccess, onLoginFailed or goBindPhone.
        if(!isDestroyed&& !isFinishing){
            UserUtils.setWxLoginCode(this@FreeLoginActivity, event?.code)
            showLoading()
            // 请求微信登录
            val code = event?.code ?: ""
            presenter?.wxLogin(code)
        }
    }

    /**
     * 跳转首页
     */
    private fun goHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the back stack,
        // so no explicit finish is needed.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * 手机号文本监听
     */
    private fun createPhoneTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ib_clear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                // The SMS button is enabled only when the input is exactly 11 characters. The
                // clear button is visible whenever there is any text.
                btn_sms_code.isEnabled = !(s == null || s.length != 11)
            }
        }
    }

    /**
     * 设置 EditText / TextView 的 hints
     */
    private fun setupHints() {
        val phoneHint = SpannableString(et_phone.hint)
        // The hint is set to 14dp independently of the EditText's own text size.
        phoneHint.setSpan(AbsoluteSizeSpan(14, true), 0, phoneHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_phone.hint = phoneHint

        // The agreement strings hold HTML markup, so they are parsed into styled text instead of
        // being shown raw.
        tv_agreement.text = Html.fromHtml(getString(R.string.free_login_agreement))

        tv_privacy.text = Html.fromHtml(getString(R.string.free_login_privacy))
    }

    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        tv_agreement.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
        ib_clear.setOnClickListener(this)
        btn_sms_code.setOnClickListener(this)
        tv_wx_login.setOnClickListener(this)
        tourist_mode.setOnClickListener(this)
        et_phone.addTextChangedListener(createPhoneTextWatcher())


        et_phone.setOnFocusChangeListener { v, hasFocus ->
            when (hasFocus) {
                true -> {
                    StatisticsUtils.recordAction(this, "click_input_moblie", "login_page")
                }
                false -> {
                }
            }
        }
    }

    /**
     * 显示跳转错误提示
     */
    private fun showErrorToast() {
        var errorMessage = ""
        try {
            // With no extras the !! throws, the catch logs the error, and the message stays empty
            // so no toast is shown.
            errorMessage = intent.extras!!.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToast(applicationContext, errorMessage)
        }
    }

    /**
     * 显示微信未安装信息
     */
    private fun showWechatNotInstalled() {
        DialogUtils.showTipsDialog(this,false, getString(R.string.wx_app_not_installed_tips))
    }
}
