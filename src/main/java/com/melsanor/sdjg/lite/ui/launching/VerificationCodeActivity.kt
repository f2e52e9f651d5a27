/*
 * Drives the SMS step of a phone login through LoginPresenterImpl. Opening the page requests a
 * code, and the smsToken from that answer is kept and sent along with the typed code. When the
 * field reaches six characters, a loading indicator shows and loginByCode runs. A wrong code
 * clears the field, and any other failure shows its message. A successful send starts a one-minute
 * countdown on the resend label, which stays disabled until the countdown ends or a send fails.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.zenvetia.core.login.LoginStateHolder
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import kotlinx.android.synthetic.main.activity_verification_code.*

/**
 * The SMS code page of the phone login: it has the code sent on opening, logs in once all six
 * digits are typed, and offers to send the code again after a minute.
 */
class VerificationCodeActivity : BaseActivity(), LoginView {

    companion object {
        /**
         * Login fires only when the text length equals this exactly. Shorter text sends nothing.
         */
        private const val CODE_LENGTH = 6

        fun createIntent(context: Context, phone: String, type: Int): Intent {
            return Intent(context, VerificationCodeActivity::class.java).putExtra("phone", phone).putExtra("type", type)
        }
    }

    private lateinit var presenter: LoginPresenter
    private var phone = ""
    private var smsToken = ""
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_verification_code)
        super.onCreate(savedInstanceState)
        // A missing phone extra becomes an empty string, which is still sent to sendSmsCode.
        phone = intent.getStringExtra("phone") ?: ""
        presenter = LoginPresenterImpl(this)
        tv_phone.text = getString(R.string.verification_code_sent_to, phone)
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == CODE_LENGTH) {
                    showLoading()
                    presenter.loginByCode(phone, s.toString(), smsToken)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tv_resend.setOnClickListener { sendCode() }
        sendCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so its ticks no longer write to the label of a destroyed page.
        resendTimer?.cancel()
    }

    private fun sendCode() {
        // The label is disabled before sending, so repeated taps cannot start another request.
        // Only a failed send or the countdown's end enables it again.
        tv_resend.isEnabled = false
        // type defaults to 1 when the intent has none; WxPhoneActivity passes 2.
        presenter.sendSmsCode(phone, intent.getIntExtra("type", 1))
    }

    override fun onSmsCodeResult(success: Boolean, smsToken: String) {
        // The token is stored even on failure, so loginByCode always sends whatever the last send
        // returned.
        this.smsToken = smsToken
        if (!success) {
            tv_resend.isEnabled = true
            return
        }
        resendTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks each second for 60 s. Adding 1 to the whole seconds rounds up: at 59,400
                // ms left the label shows 60, and at 400 ms it shows 1.
                tv_resend.text = getString(R.string.verification_code_resend_in, millisUntilFinished / 1000 + 1)
            }

            override fun onFinish() {
                tv_resend.isEnabled = true
                tv_resend.setText(R.string.verification_code_resend)
            }
        }.start()
    }

    override fun onCodeVerifyFailed() {
        hideLoading()
        et_code.text.clear()
        ToastUtils.showIconToast(this, R.drawable.toast_warning, getString(R.string.verification_code_error))
    }

    override fun onLoginSuccess() {
        hideLoading()
        // A login begun from guest mode returns to the page underneath; any other goes home on a
        // fresh task.
        if (intent.getBooleanExtra("beforeLoginIsTourist", false)) {
            LoginStateHolder.get().setValue(1)
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    override fun onLoginFailed(message: String?) {
        hideLoading()
        ToastUtils.showIconToast(this, R.drawable.toast_warning, message)
    }

    override fun goBindPhone() {
    }

    override fun getContext(): Context = this
}
