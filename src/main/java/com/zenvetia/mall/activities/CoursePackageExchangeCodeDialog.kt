/*
 * Bottom-anchored dialog fragment in which the user types a redeem code and confirms it.
 * Confirming shows the parent fragment's loading indicator and posts the code to the redeem
 * endpoint. An "rs" of 1 leads to loading the course package through a CoursePackageViewModel
 * scoped to this dialog; the observer then opens CoursePackageActivity and dismisses the dialog.
 * An "rs" of 0, any other value, or a network error hides the loading indicator again. Destroying
 * the view also hides it, so a dismissal always clears the indicator.
 */
package com.zenvetia.mall.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.R
import okhttp3.Call
import org.json.JSONObject

class CoursePackageExchangeCodeDialog : DialogFragment() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.shareDialogTheme)
    // Because the dialog is not cancelable, back presses and outside touches do not close it; only
    // the close button or the view model observers dismiss it.
    isCancelable = false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_course_package_exchange_code, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The listeners are attached here because the setup needs requireView, which exists only after
    // onCreateView.
    setupListeners()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    refreshParentFragment()
  }

  private fun setupListeners() {
    requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
      dismissAllowingStateLoss()
    }

    requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
      StatisticsUtils.recordAction(activity, "click_dh", "dhm_popup")

      val callback = object : JsonCallback() {
        override fun onError(call: Call?, e: Exception?, id: Int) {
          ToastUtils.showToast(context, context?.getString(R.string.no_network_for_lite))
          refreshParentFragment()
        }

        override fun onResponse(response: JSONObject, id: Int) {
          // "rs" 0 shows the server's errMsg, 1 means the code was accepted, and any other value
          // only hides the loading indicator.
          when (response.optInt("rs")) {
            0 -> {
              ToastUtils.showToast(context, response.optString("errMsg"))
              refreshParentFragment()
            }
            1 -> {
              val resultMessage = response.optJSONObject("resultMessage")
              val channelType = resultMessage?.optString("channelType") ?: ""
              val qrCode = resultMessage?.optString("urlQRCode") ?: ""
              val appSiteId = resultMessage?.optString("appSiteId") ?: ""

              // The view model is scoped to this dialog, so it lives only as long as the dialog
              // does.
              val viewModelProvider = ViewModelProviders.of(this@CoursePackageExchangeCodeDialog)
              val findViewModel = viewModelProvider[CoursePackageViewModel::class.java]
              val ctx = context
              // The hasObservers checks stop a second confirm from stacking another observer that
              // would show the toast or start the activity twice.
              if (findViewModel.toastTip.hasObservers().not()) {
                findViewModel.toastTip.observe(this@CoursePackageExchangeCodeDialog, Observer {
                  ToastUtils.showToast(ctx, it)
                  dismissAllowingStateLoss()
                })
              }
              if (findViewModel.coursePackage.hasObservers().not()) {
                findViewModel.coursePackage.observe(this@CoursePackageExchangeCodeDialog, Observer {
                  if (ctx != null) {
                    val intent = CoursePackageActivity.createIntent(ctx, it, qrCode, appSiteId)
                    startActivity(intent)
                  }
                  dismissAllowingStateLoss()
                })
              }
              // The channel type from the redeem response selects the course list, and the string
              // resource is passed as the text to show when there is no activity.
              findViewModel.loadOptCourses("", channelType, ctx?.getString(R.string.mall_activities_no_activity))
            }
            else -> {
              refreshParentFragment()
            }
          }
        }
      }
      // The loading indicator is shown before the request is enqueued; the callback or
      // onDestroyView hides it.
      updateParentFragment()
      val text = requireView().findViewById<EditText>(R.id.editText)?.text?.toString() ?: ""
      HttpClient.newRequest().apply {
        setUrl("login/userManage/getInfoByRedeemCode")
        putParam("redeemCode", text)
      }.build().enqueue(callback)
    }

    requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object: TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Confirm is enabled only while the field holds at least one character.
        view?.findViewById<TextView>(R.id.confirm)?.isEnabled = s != null && s.isNotEmpty()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })

    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    requireView().findViewById<EditText>(R.id.editText).requestFocus()
    // The keyboard is requested 200 ms after focus is taken, through the InputMethodManager
    // obtained above.
    requireView().findViewById<EditText>(R.id.editText).postDelayed({
      imm?.showSoftInput(view?.findViewById<EditText>(R.id.editText), InputMethodManager.SHOW_IMPLICIT)
    }, 200)
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    val params = window?.attributes
    // The window is anchored to the bottom of the screen, fills its width and wraps its content
    // height.
    params?.gravity = Gravity.BOTTOM
    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
    params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window?.attributes = params

  }

  /**
   * This helper and updateParentFragment do nothing when the parent is not a BaseFragment or when
   * there is no parent fragment.
   */
  private fun refreshParentFragment() {
    (parentFragment as? BaseFragment)?.hideLoading()
  }

  private fun updateParentFragment() {
    (parentFragment as? BaseFragment)?.showLoading()
  }
}
