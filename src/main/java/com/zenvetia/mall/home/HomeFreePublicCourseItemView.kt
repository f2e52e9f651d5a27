/*
 * Renders one recommended course row and handles signing up for it. Tapping the price label sends
 * an add-subject request, and the rs code in the reply decides the outcome. On success the label
 * switches to the signed-up state and a QR share dialog may follow. Negative codes show a message
 * or, for -4, a password dialog that resends the sign-up once unlocked. Tapping the row itself
 * opens the course detail page.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.activities.QrShareBuilder
import com.zenvetia.mall.databinding.ItemHomeFreeOpenCourseBinding
import com.zenvetia.mall.mall.SubjectPwdDialog
import okhttp3.Call
import org.json.JSONObject

class HomeFreePublicCourseItemView(context: Context?, course: SubjectEntity) : RelativeLayout(context) {
    private val inflater: LayoutInflater
    private val binding: ItemHomeFreeOpenCourseBinding
    private val tracker: EventTracker

    init {
        inflater = LayoutInflater.from(context)
        binding = ItemHomeFreeOpenCourseBinding.inflate(inflater, this, true)
        // The non-null assertion makes a null context throw NullPointerException during
        // construction.
        tracker = EventTracker(context!!, "home_page")
        binding.subject = course
        // The label's starting state comes from the course's ifHave flag.
        updateSignUpStatus(course.ifHave)
        binding.priceNoteText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                signUpCourse(course.accountKey)
                StatisticsUtils.track(context, "home_page", "click_signup", course.accountKey)
            }
        })
        binding.rootLayout.setOnClickListener(SubjectDetailClickListener(context, course))
    }

    fun signUpCourse(accountKey: String) {
        val callback = object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "网络请求失败，请稍后重试")
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                // A null json calls onError but does not return; rs is then null, matches no
                // branch, and nothing more happens.
                json ?: onError(null, null, 0)
                // A missing rs field defaults to 0, which the switch below treats as an error.
                val rs = json?.optInt("rs", 0)
                // -4 means the course needs a password to unlock
                when (rs) {
                    0 -> onError(null, null, 0)
                    1 -> {
                        updateSignUpStatus(true)
                        // The QR dialog appears only while UserUtils reports the user has not seen
                        // it.
                        if (!UserUtils.hasSeenQrCode(context)) {
                            showQrCode()
                        }
                    }
                    -1 -> ToastUtils.show(context, "该科目暂未开放")
                    -2 -> ToastUtils.show(context, "该科目已过期")
                    -3 -> ToastUtils.show(context, "您已经添加过该科目")
                    -4 -> showPasswordDialog(accountKey)
                }
            }
        }
        // siteId is read from stored site info on each call, so a retry after unlocking uses the
        // value current at that time.
        val siteId = UserUtils.getSiteInfo(context).siteId
        val builder = RequestFactory.newBuilder()
        val api = NetEnv.getZenvetiaApi()
        builder.setUrl(api, "/bit16/ko/addSubjectToMyLearnTab")
        builder.prepare()
        val zenvetiaUserId = UserUtils.getUserId(context)
        builder.addParam("zenvetiaUserId", zenvetiaUserId)
        builder.addParam("accountKey", accountKey)
        builder.addParam("ifUnLimit", true)
        builder.addParam("siteId", siteId)
        val requestCall = builder.request()
        requestCall.enqueue(callback)
    }

    fun updateSignUpStatus(signedUp: Boolean) {
        val course = binding.subject
        // Writes the new state back into the bound entity so its ifHave matches the label.
        course?.ifHave = signedUp
        val background: Drawable
        val text: String
        // True selects the signed-up background and label, false the free sign-up background and
        // label.
        if (signedUp) {
            background = context.resources.getDrawable(R.drawable.item_home_open_course_staudy_bcg_price)
            text = "已报名"
        } else {
            background = context.resources.getDrawable(R.drawable.item_home_open_course_bcg_price)
            text = "免费报名"
        }
        binding.priceNoteText.text = text
        binding.priceNoteText.background = background
    }

    private fun showQrCode() {
        tracker.track("group_toast_show", 6L)
        val siteInfo = UserUtils.getSiteInfo(context)
        val url = siteInfo.urlQRCode
        val siteId = siteInfo.siteId
        val builder = QrShareBuilder()
        builder.setQrUrl(url)
        builder.setIconRes(R.drawable.dialog_subject_qr_icon_qr)
        builder.setTitle("公开课报名成功")
        builder.setSiteId(siteId)
        builder.setSource("home_page")
        builder.setShareType(6)
        builder.show(context)
    }

    private fun showPasswordDialog(accountKey: String) {
        tracker.track("unlocking_toast_show")
        val dialog = SubjectPwdDialog()
        // The cast requires the context to be a FragmentActivity; any other Context throws
        // ClassCastException. The listener is assigned right after show() is called.
        dialog.show((context as FragmentActivity).supportFragmentManager, "SubjectPwdDialog")
        dialog.listener = (object : SubjectPwdDialog.Callback {
            // Dismisses the dialog, resends the same request and notifies that user data changed.
            // The reply goes through the same rs switch, so another -4 would open the dialog
            // again.
            override fun onUnlocked() {
                tracker.track("Unlock_immediate")
                dialog.dismiss()
                signUpCourse(accountKey)
                UserUtils.notifyUserChanged(context)
            }

            override fun onDismiss() {
                dialog.dismiss()
            }

        })
    }
}
