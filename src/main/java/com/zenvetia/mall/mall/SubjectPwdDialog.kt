/*
 * Shows a dialog where the user types an unlock code, then posts that code with the user id and
 * tells its listener if the server accepts it. The fragment-scoped view model holds the typed code
 * in an observable field that the layout binds to. The unlock button reads that field. On Lollipop
 * and later, a property callback on the same field changes the letter spacing. That callback is
 * added in onViewCreated and removed in onDestroyView, so only the current view is touched. The
 * listener's onDismiss runs whenever the dialog is dismissed, whether by the close button, a
 * successful unlock or otherwise.
 */
package com.zenvetia.mall.mall

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.activities.CoursePackageReceiveDialog
import com.zenvetia.mall.databinding.DialogSubjectPwdBinding
import okhttp3.Call
import org.json.JSONObject

class SubjectPwdDialog : DialogFragment() {

    interface Callback {
        fun onUnlocked()
        fun onDismiss()
    }

    private lateinit var viewModel: SubjectPwdViewModel
    private lateinit var binding: DialogSubjectPwdBinding
    /**
     * A plain field that is not saved with the fragment, so a fragment the system recreates starts
     * with it null and then skips both callbacks.
     */
    var listener: Callback? = null
    /**
     * Kept so onDestroyView removes exactly the callback that was added; it stays null below
     * Lollipop, where none is added.
     */
    private var codeCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Sends the common params, the user id and the code. Success is judged only by "rs" being 1.
     * Any other reply, including a null body, shows the wrong-code toast and leaves the dialog
     * open for another try. A transport error shows the network toast instead.
     */
    private fun requestUnlock(uuid: String) {
        val builder = RequestFactory.instance.newBuilder()
        val host = NetEnv.getZenvetiaApi()
        builder.setUrl(host, "/bit16/ko/unLockAddSubjectLimit")
        builder.putCommonParams()
        builder.putParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.putParam("unLockCode", uuid)
        builder.build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.showToast(context, "网络请求失败")
                }

                override fun onResponse(obj: JSONObject?, id: Int) {
                    // optInt gives 0 when "rs" is missing or not numeric, so such replies count as
                    // failures.
                    if (obj != null && obj.optInt("rs") == 1) {
                        // onUnlocked runs before the dialog closes, so on success the listener always gets
                        // onUnlocked and then onDismiss.
                        listener?.onUnlocked()
                        ToastUtils.showToast(context, "解锁成功，可报名所有公开课")
                        // Lets the dialog close even when the reply arrives after the host has
                        // saved its state, where a plain dismiss would throw.
                        dismissAllowingStateLoss()
                    } else {
                        ToastUtils.showToast(context, "密码不正确，请添加老师微信获取解锁码")
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, StyleRes.advisorDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSubjectPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view (a rotation keeps it), so its callback goes with the view.
        codeCallback?.let { viewModel.codeInput.removeOnPropertyChangedCallback(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the typed code survives a rotation.
        viewModel = ViewModelProviders.of(this).get(SubjectPwdViewModel::class.java)
        // Connects the layout to codeInput, which the click handler and spacing callback below
        // read.
        binding.viewModel = viewModel
        view.findViewById<TextView>(ViewIds.btn_unlock).setOnClickListener {
            // A null value counts as empty, and an empty code sends no request.
            val code = viewModel.codeInput.get() ?: ""
            if (TextUtils.isEmpty(code)) {
                return@setOnClickListener
            }
            requestUnlock(code)
        }
        view.findViewById<TextView>(ViewIds.btn_getcode).setOnClickListener {
            // Context is null once detached; this guard is what makes the !! below hold.
            if (context == null) {
                return@setOnClickListener
            }
            val siteId = AccountUtils.getSiteId(context)
            CoursePackageReceiveDialog.show(context!!, siteId)
        }

        // Goes through onDismiss, so the listener still gets onDismiss.
        view.findViewById<ImageView>(ViewIds.btn_close).setOnClickListener { dismiss() }

        // letterSpacing exists only from API 21, so older devices keep the default spacing and
        // register nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing is only widened while a code is entered
            viewModel.codeInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The callback is removed in onDestroyView, so a view exists whenever this
                    // runs. Letter spacing is in ems: typing one character sets 0.5, and clearing
                    // the field sets 0.
                    if (TextUtils.isEmpty(viewModel.codeInput.get()))
                        requireView().findViewById<EditText>(ViewIds.et_code).letterSpacing = 0f
                    else
                        requireView().findViewById<EditText>(ViewIds.et_code).letterSpacing = 0.5f

                }
            }.also { codeCallback = it })
        }
    }
}
