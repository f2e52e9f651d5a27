/*
 * Runs a one-click phone-number login page through the JVerification SDK and falls back to the SMS
 * login activity when the SDK is unavailable, reports failure or the user asks to switch. onCreate
 * reads the tourist flag and shows any passed toast, then startOneClickAuth builds the guest entry
 * and banner views before buildUiConfig, because the config embeds them in the SDK's own auth
 * page. A one-time pre-draw listener later inserts the banner into that host page, capping its
 * height by a hidden placeholder at the number's position. Navigation uses findHostActivity so new
 * screens start from the SDK page while it is still attached.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.common.util.UriUtil
import com.zenvetia.core.LoginPageSwitchEvent
import com.zenvetia.core.UserStatusHolder
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.okhttp.callback.JsonObjectCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.BannerSimpleIndicator
import com.zenvetia.core.ui.BannerVWithIndicator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AndroidUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.main.HomeActivity

import java.util.ArrayList

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

/**
 * Implements OneClickAuthCallback: onAuthSuccess and onAuthFailed decide where to go after the
 * token step, while the page-shown, page-hidden and SMS-token hooks do nothing here.
 */
@Route(path = "/app/OneClickLoginActivity")
class OneClickLoginActivity : BaseActivity(), OneClickAuthCallback{
    /**
     * Created in buildUiConfig; it is also the anchor that findHostActivity walks up from, and it
     * is cleared in onDestroy.
     */
    private var switchLoginButton: AppCompatTextView? = null
    private var guestButton: AppCompatTextView? = null
    private var tokenView: AppCompatTextView? = null
    /**
     * Read from the intent in onCreate. When true, the guest entry stays hidden and a successful
     * auth finishes this page instead of opening home. It is also passed on to the SMS login page.
     */
    private var beforeLoginIsTourist = false
    /**
     * Its top offset, read once in the pre-draw pass, caps the banner height.
     */
    private var placeholderView: View? = null
    private var banner: BannerVWithIndicator? = null
    /**
     * Root of the inflated banner layout; it is added to the SDK host page's content, not to this
     * activity.
     */
    private var bannerView: View? = null
    private var bannerIndicator: BannerSimpleIndicator? = null

    private fun showIntentToast() {
        var message = ""
        try {
            // With no extras the thrown exception is caught, the message stays empty and no toast
            // is shown.
            val extras = intent.extras ?: throw NullPointerException()
            message = extras.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(applicationContext, message)
        }
    }

    private fun inflateBanner() {
        // Inflated with no parent because the pre-draw listener attaches it later with explicit
        // layout params. Image loading starts at once, so the request may finish before or after
        // the view is attached.
        val view = LayoutInflater.from(applicationContext).inflate(R.layout.activity_one_click_banner, null)
        bannerIndicator = view.findViewById(R.id.indicator)
        banner = view.findViewById(R.id.banner)
        bannerView = view
        loadBannerImages()
    }

    /**
     * The entry starts GONE. It becomes visible only when GuestModeManager reports tourist mode,
     * and each such report records an impression event. Must run before buildUiConfig, which
     * passes guestButton to the SDK as a custom view.
     */
    private fun addGuestEntry() {
        val view = AppCompatTextView(applicationContext)
        val params = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        // A 70dp bottom margin puts it below the switch button, which sits at 95dp.
        params.setMargins(0, 0, 0, DensityUtils.dpToPx(applicationContext, 70f).toInt())
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        view.layoutParams = params
        view.textSize = 13f
        view.textColorResource = R.color.color_gray_d5d5d5
        view.text = "游客模式"
        view.visibility = View.GONE
        guestButton = view
        if (!beforeLoginIsTourist) {
            GuestModeManager.register(object : GuestModeManager.GuestModeListener {
                override fun onGuestModeChanged(isTourist: Boolean) {
                    guestButton?.visibility = if (isTourist) View.VISIBLE else View.GONE
                    if (isTourist) {
                        StatisticsUtils.recordEvent(applicationContext, "sp_guest_show", "signup_page")
                    }
                }
            })
        } else {
            guestButton?.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    // The auth page is hosted by the SDK's own activity; walk up from a custom view to find it.
    private fun findHostActivity(): Activity? {
        // Returns the first ancestor ViewGroup whose context is an Activity. It returns null
        // before the button is attached to the SDK page and after onDestroy clears the button.
        var parent = switchLoginButton?.parent
        while (parent != null && parent is ViewGroup) {
            val group = parent
            if (group.context is Activity) {
                return group.context as Activity
            }
            parent = group.parent
        }
        return null
    }

    /**
     * Bottom offsets stack the views on the auth page. The login button sits at 165, the switch
     * button at 95dp, the number underline at 240dp, and the number field and invisible
     * placeholder both at 255.
     */
    private fun buildUiConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()
        val view = AppCompatTextView(this)
        view.text = "切换其他登录方式"
        view.textSize = 15f
        view.textColor = Color.parseColor("#FF979797")
        view.backgroundResource = R.drawable.shape_22_corner_acacac_stroke
        view.gravity = Gravity.CENTER
        val params = RelativeLayout.LayoutParams(DensityUtils.dpToPx(applicationContext, 318f).toInt(), DensityUtils.dpToPx(applicationContext, 45f).toInt())
        params.setMargins(0, 0, 0, DensityUtils.dpToPx(applicationContext, 95f).toInt())
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        view.layoutParams = params
        switchLoginButton = view
        val builder1 = builder.setNavColor(Color.TRANSPARENT).setNavText("").setNavTextColor(Color.WHITE)
            .setNavTransparent(false).setNavHidden(true).setNavReturnImgPath("").setLogoHidden(true)
            .setNumberColor(Color.parseColor("#005DF2")).setNumberSize(24).setNumberFieldOffsetBottomY(255)
            .setLogBtnText("一键登录领取优惠").setLogBtnTextColor(Color.WHITE).setLogBtnImgPath("shape_22_corner_005df1").setLogBtnBottomOffsetY(165)
            .setLogBtnHeight(45).setLogBtnWidth(318).setAppPrivacyOne("隐私政策", "https://privacy.example/privacy-policy/index.html")
            .setAppPrivacyColor(Color.parseColor("#D5D5D5"), Color.parseColor("#005DF1")).setPrivacyOffsetY(25).setPrivacyText("登陆即代表阅读并同意", "和", "、", "")
            .setPrivacyTextSize(14).setPrivacyState(true).setUncheckedImgPath("").setCheckedImgPath("").setSloganTextColor(-6710887).setSloganBottomOffsetY(5).addCustomView(switchLoginButton, false, object : JVerifyUIClickCallback {
                override fun onClicked(context: Context?, view: View?) {
                    StatisticsUtils.recordEvent(applicationContext, "click_change_signup", "signup_page")
                    // Leaves through SMS login and dismisses the SDK auth page on the way.
                    goToSmsLogin(true)
                }
            })
        val numberUnderline = View(applicationContext)
        val underlineParams = RelativeLayout.LayoutParams(DensityUtils.dpToPx(applicationContext, 200f).toInt(), DensityUtils.dpToPx(applicationContext, 3.5f).toInt())
        underlineParams.setMargins(0, 0, 0, DensityUtils.dpToPx(applicationContext, 240f).toInt())
        underlineParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        underlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        numberUnderline.layoutParams = underlineParams
        numberUnderline.backgroundResource = R.drawable.one_click_number_bottom_line
        val builder2 = builder1.addCustomView(numberUnderline, false, null).addCustomView(guestButton, true, object : JVerifyUIClickCallback {
            override fun onClicked(context: Context?, view: View?) {
                StatisticsUtils.recordEvent(applicationContext, "click_guest", "signup_page")
                // Sets status 0 for the guest path. onAuthSuccess sets 1 for a returning tourist.
                UserStatusHolder.getStatusLiveData().setValue(0)
                goToHome()
            }
        })
        // Invisible view at the phone number's position; its top bounds the banner height.
        val placeholder = TextView(applicationContext)
        placeholderView = placeholder
        placeholder.textColor = Color.TRANSPARENT
        placeholder.textSize = 24f
        placeholder.text = "1"
        placeholder.visibility = View.INVISIBLE
        val placeholderParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        placeholderParams.setMargins(0, 0, 0, DensityUtils.dpToPx(applicationContext, 255f).toInt())
        placeholderParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        placeholderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        placeholder.layoutParams = placeholderParams
        builder2.addCustomView(placeholder, false, null)
        // Runs once: the listener removes itself before doing anything. Example at density 3:
        // target is 398dp = 1194px. If the placeholder top is 1000px, the banner gets 1000px and
        // the indicator margins shrink to 10dp and 8dp. If the top is 1300px, it gets 1194px. With
        // no placeholder view, marginTop is Int.MAX_VALUE and the full target is used.
        switchLoginButton?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                switchLoginButton?.viewTreeObserver?.removeOnPreDrawListener(this)
                val activity = findHostActivity()
                var root = (activity?.findViewById<View>(android.R.id.content)) as? ViewGroup
                // The first child of the host page's content frame is where the SDK views live.
                root = root?.getChildAt(0) as? ViewGroup
                val marginTop = placeholderView?.top ?: Int.MAX_VALUE
                val target = DensityUtils.dpToPx(applicationContext, 398f).toInt()
                if (target > marginTop) {
                    val params = bannerIndicator?.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.bottomMargin = DensityUtils.dpToPx(applicationContext, 10f).toInt()
                    params?.topMargin = DensityUtils.dpToPx(applicationContext, 8f).toInt()
                    bannerIndicator?.layoutParams = params
                }
                val bannerHeight = if (target > marginTop) marginTop else target
                val layoutParams = RelativeLayout.LayoutParams(matchParent, bannerHeight)
                // Index 0 places the banner beneath the SDK's own views in drawing order.
                root?.addView(bannerView, 0, layoutParams)
                // Returning false cancels this frame's draw, so the next frame includes the
                // banner.
                return false
            }
        })
        // build is called on the original builder only after every custom view and the pre-draw
        // hook are in place.
        return builder.build()
    }

    private fun goToHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        // Clearing the task drops both the SDK page and this activity, so HomeActivity becomes the
        // only screen.
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val start = (findHostActivity()) ?: this
        start.startActivity(homeIntent)
    }

    @SuppressLint("SetTextI18n")
    private fun startOneClickAuth() {
        if (!(JVerificationInterface.checkVerifyEnable(this) && JVerificationInterface.isInitSuccess())) {
            goToSmsLogin(false)
            return
        }
        addGuestEntry()
        inflateBanner()
        StatisticsUtils.recordEvent(applicationContext, "get_free_signup", "signup_page")
        JVerificationInterface.setCustomUIWithConfig(buildUiConfig())
        JVerificationInterface.loginAuth(this, false, object : VerifyListener {
            override fun onResult(code: Int, token: String?, operator: String?) {
                // Results that arrive after this activity is finishing or destroyed are dropped:
                // no navigation and no statistics event.
                if (!isFinishing && !isDestroyed) {
                    // 6000: token obtained, 6002: auth page closed by the user
                    when (code) {
                        6000 -> {
                            tokenView?.text = "Token:$token"
                            // After storing the token, it only shows a loading dialog if the host
                            // page is still attached. What happens next is left to onAuthSuccess
                            // or onAuthFailed.
                            TokenStore(this@OneClickLoginActivity).save(token!!)
                            proceedIfHostAlive()
                        }
                        6002 -> finish()
                        else -> {
                            ToastUtils.showShort(applicationContext, "一键登录失败，请输入手机号登录")
                            goToSmsLogin(true)
                        }
                    }
                    StatisticsUtils.recordEvent(applicationContext, "click_free_signup", "signup_page")
                }
            }
        }, null)
    }

    private fun loadBannerImages() {
        val images = ArrayList<Uri>()
        val requestBuilder = RequestFactory.newBuilder()
        // The picUrls field is split on ";". For example, "a.png;b.png" gives two pages. An empty
        // or missing field, or a network error, gives a single default drawable.
        requestBuilder.url(NetEnv.getZenvetiaApi(), "/bit16/ko/loginBanner/top")
        requestBuilder.putParams("liteVersionCode", AndroidUtils.getAppVersionCode(applicationContext))
        requestBuilder.putParams("type", "android")
        requestBuilder.build().enqueue(object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject, id: Int) {
                val urls = response.optString("picUrls")
                if (urls.isEmpty()) {
                    images.add(UriUtil.getUriForResourceId(R.drawable.iv_one_click_banner_default))
                } else {
                    for (url in urls.split(";")) {
                        images.add(Uri.parse(url))
                    }
                }
                setBannerData(images)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                images.add(UriUtil.getUriForResourceId(R.drawable.iv_one_click_banner_default))
                setBannerData(images)
            }
        })
    }

    /**
     * Shows the loading dialog only while the SDK page is still attached; otherwise it does
     * nothing.
     */
    private fun proceedIfHostAlive() {
        val activity = findHostActivity()
        if (activity != null) {
           showLoadingDialog()
        }
    }

    /**
     * Posts LoginPageSwitchEvent before starting FreeLoginActivity from the host page when
     * available, carrying the tourist flag. Passing true also dismisses the SDK page. This
     * activity finishes in every case.
     */
    private fun goToSmsLogin(finishAuthPage: Boolean) {
        EventBus.getDefault().post(LoginPageSwitchEvent)
        val starter = (findHostActivity()) ?: this
        val intent = Intent(this, FreeLoginActivity::class.java)
        intent.putExtra("beforeLoginIsTourist", beforeLoginIsTourist)
        starter.startActivity(intent)
        if (finishAuthPage) {
            JVerificationInterface.dismissLoginAuthActivity()
        }
        finish()
    }

    private fun setBannerData(bannerList: List<Uri>) {
        // A late banner response after the activity ends is ignored.
        if (isFinishing || isDestroyed) return
        banner?.setAdapter(OneClickBannerAdapter(bannerList))
        bannerIndicator?.setCount(bannerList.size)
        banner?.bindIndicator(bannerIndicator ?: throw NullPointerException(), false)
        banner?.startAutoScroll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature and fullscreen flags are set before super.onCreate, because window
        // features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // A missing intent or extra counts as not a tourist.
        beforeLoginIsTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false)?:false
        showIntentToast()
        startOneClickAuth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, findHostActivity returns null, so later navigation starts from this activity
        // and proceedIfHostAlive shows nothing.
        switchLoginButton = null
    }

    /**
     * Ignored once finishing. A user who was not a tourist goes home with a cleared task. A
     * tourist gets status 1, the SDK page is dismissed and this page finishes, returning to
     * whatever launched it.
     */
    override fun onAuthSuccess() {
        if (isFinishing || isDestroyed) return
        hideLoading()
        if (!beforeLoginIsTourist) {
            goToHome()
        } else {
            UserStatusHolder.getStatusLiveData().setValue(1)
            JVerificationInterface.dismissLoginAuthActivity()
            finish()
        }
    }

    /**
     * Unlike onAuthSuccess, there is no finishing check here. The dialog is hidden, a failure
     * toast is shown and the user is sent to SMS login with the SDK page dismissed.
     */
    override fun onAuthFailed(message: String?) {
        hideLoading()
        ToastUtils.showShort(this, "一键登录失败，请输入手机号登录")
        goToSmsLogin(true)
    }

    override fun onAuthPageShown() {
    }

    override fun onAuthPageHidden() {
    }

    override fun onSmsTokenResult(success: Boolean, token: String) {

    }

    /**
     * Supplies this activity as the callback's context.
     */
    override fun getContext(): Context {
       return this
    }
}
