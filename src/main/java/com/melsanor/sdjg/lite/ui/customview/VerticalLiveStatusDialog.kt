/*
 * Shows a dialog in the vertical live room that tells the viewer the live status and offers one
 * action button. A caller creates it with newInstance, attaches a Callback with setCallback, picks
 * the state with setStatus or setStatusType, then shows it. setStatus writes the title, content,
 * button text and visibility flags into the LiveData fields, which the data-bound layout can
 * observe. The chosen statusType is kept so onActionClick can run the matching action when the
 * button is tapped. The window is sized in onStart, and show only logs transaction exceptions
 * instead of crashing.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.SubscribeHelper
import com.zenvetia.core.SubscribeSource
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.VLiveroomLiveStatusDialogBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 竖屏直播房，弹出提示的 dialog
 *
 */
class VerticalLiveStatusDialog : DialogFragment() {

    companion object {

        /**
         * Arguments start as an empty Bundle; state is set afterwards through the chained setters,
         * which return this.
         */
        fun newInstance(): VerticalLiveStatusDialog {
            val args = Bundle()
            val fragment = VerticalLiveStatusDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: VLiveroomLiveStatusDialogBinding

    /** 数据进行转发 */
    val title: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val content: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val buttonText: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Both visibility flags are set to true through LiveDataUtils.setLiveData on first access, so
     * before any setStatus call the button and content count as visible.
     */
    val isButtonVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().also {
            LiveDataUtils.setLiveData(it, true)
        }
    }
    val isContentVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().also {
            LiveDataUtils.setLiveData(it, true)
        }
    }

    /**
     * Must be set with setCallback before the button is tapped in status 16 or 256, because
     * onActionClick reads it and reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: Callback

    /** 直播状态的类型 */
    private var statusType: Int = 0


    /**
     * Receives the button action for the two states the dialog does not finish by itself:
     * subscribing (16) and ended live (256).
     */
    interface Callback {
        fun onSubscribeClick()
        fun onEndedClick()
    }

    open class CallbackAdapter : Callback {

        override fun onSubscribeClick() {
            // no-op
        }

        override fun onEndedClick() {
            // no-op
        }
    }

    fun setCallback(callback: Callback): VerticalLiveStatusDialog {
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.commonDialogThemeWithGreyFrame)
        setCancelable(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = VLiveroomLiveStatusDialogBinding.inflate(inflater, container, false)
        // Making the fragment the lifecycle owner lets data binding observe the LiveData fields,
        // and passing this as dialog gives binding expressions access to them and to the click
        // methods.
        binding.lifecycleOwner = this
        binding.dialog = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    private fun updateWindowLayout() {
        val metrics = DisplayMetrics()
        val dialog = dialog ?: return
        dialog.window?.apply {
            setLayout(metrics.widthPixels, metrics.heightPixels * 0.7.toInt())
        }
        // 暂定大小
        dialog.window?.attributes?.apply {
            // The attributes centre the window, fix its height at 450 dp converted to pixels and
            // stretch it to full width, and are assigned back to the window so the change takes
            // effect.
            gravity = Gravity.CENTER
            height = (DensityUtils.dpToPx(context, 450f).toInt())
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
            ?.also {
                dialog.window?.attributes = it
            }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the fragment transaction, such as the one thrown after state is
        // saved, is only logged, so in that case the dialog is simply not shown.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(
                    "G_C", """
                        如果保存状态之后add会抛出Can not perform this action after onSaveInstanceState,
                        应该使用commitAllowingStateLoss()代替commit,但是如果重写手动提交事务的话,父类实现中
                        mDismissed mShownByMe这两个标识参数的值就没有预期的发生改变,可能会导致dismiss()方法失效,
                        所以这里简单的try catch处理,从源头处理的话,需要实现一个DialogFragment的子类,重写show()方法
                    """
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 对外暴露的方法 */

    fun setStatusType(statusType: Int): VerticalLiveStatusDialog {
        // Uses the defaults, so for status 16 the content starts with no time and the button reads
        // 提醒我.
        return setStatus(statusType)
    }

    /**
     * statusType 直播状态的类型
     * [nextLiveTime]下节课时间（仅 statusType 为 16 时使用）
     */
    fun setStatus(statusType: Int, nextLiveTime: String = "", isSubscribed: Boolean = false): VerticalLiveStatusDialog {
        this.statusType = statusType
        // Only 16, 256 and 1 are handled; any other value is still stored in statusType but leaves
        // every LiveData field unchanged, and onActionClick then does nothing.
        when (statusType) {
            16 -> {
                var nextLiveText = nextLiveTime
                if (nextLiveTime.isNotBlank()) {
                    // Reparses a time in yyyy-MM-dd HH:mm:ss into MM月dd日 HH:mm; parse throws
                    // ParseException on text that does not match, and a blank time skips this and
                    // goes into the content as it is.
                    val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    val displayFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
                    /**Date(日期)-->String(日期字符串)*/

                    // 去掉月份的前导 0
                    nextLiveText = displayFormat.format(serverFormat.parse(nextLiveTime)).removePrefix("0")
                    println(nextLiveText)
                }

                LiveDataUtils.setLiveData(title, "老师休息中~")
                LiveDataUtils.setLiveData(content, "$nextLiveText 与您不见不散哦")
                LiveDataUtils.setLiveData(isContentVisible, true)
                // isSubscribed only picks the button label; a later tap in onActionClick still
                // subscribes either way.
                if (isSubscribed) {
                    LiveDataUtils.setLiveData(buttonText, "已订阅本次直播")
                } else {
                    LiveDataUtils.setLiveData(buttonText, "提醒我")
                }
                LiveDataUtils.setLiveData(isButtonVisible, true)
            }
            256 -> {
                LiveDataUtils.setLiveData(title, "本次直播已结束,去看看其他直播吧")
                LiveDataUtils.setLiveData(content, "")
                LiveDataUtils.setLiveData(isContentVisible, false)
                LiveDataUtils.setLiveData(buttonText, "切换课程")
                LiveDataUtils.setLiveData(isButtonVisible, true)
            }
            1 -> {
                LiveDataUtils.setLiveData(title, "老师休息中~")
                LiveDataUtils.setLiveData(content, "暂无直播安排,请稍安勿躁")
                LiveDataUtils.setLiveData(isContentVisible, true)
                LiveDataUtils.setLiveData(buttonText, "我知道了")
                LiveDataUtils.setLiveData(isButtonVisible, true)
            }
        }
        return this
    }

    fun onActionClick(view: View) {
        // The action follows setStatus: 1 closes the dialog, 16 subscribes, relabels the button
        // and notifies the callback, and 256 leaves closing to the callback.
        when (statusType) {
            1 -> {
                dismissAllowingStateLoss()
            }

            16 -> {
                // The button is relabelled here without waiting for the callback, so the text
                // changes even if onSubscribeClick does nothing.
                SubscribeHelper.onSubscribe(view.context, SubscribeSource.VLIVEROOM)
                LiveDataUtils.setLiveData(buttonText, "已订阅本次直播")
                callback.onSubscribeClick()
            }

            256 -> {
                callback.onEndedClick()
            }
        }
    }

    fun onCloseClick(view: View) {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
