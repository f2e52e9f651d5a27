/*
 * Bottom-anchored dialog fragment that lists entities through a recycler adapter bound into its
 * layout, and shows the item count through a LiveData string. Callers build it with newInstance,
 * then chain setData and setCallback; item taps and cancellation are forwarded to the callback.
 * The window is resized on each onStart, once the dialog window exists.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.VLiveroomKoDialogBinding
import com.melsanor.sdjg.lite.databinding.VLiveroomKoDialogItemBinding

class VerticalLiveRoomKODialog : DialogFragment() {

    private lateinit var binding: VLiveroomKoDialogBinding
    private val items = mutableListOf<VLiveroomKOEntity>()
    private var callback: Callback? = null

    /**
     * Holds the item count as text, for example "3" after setData with three items; it is bound
     * into the layout as the click variable.
     */
    private val countText: MutableLiveData<String> = MutableLiveData<String>()

    interface Callback {

        fun onItemClick(itemEntity: VLiveroomKOEntity)

        fun onCancel()
    }

    companion object Factory {

        fun newInstance(): VerticalLiveRoomKODialog {
            val dialog = VerticalLiveRoomKODialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    /**
     * Called when the dialog is cancelled, which isCancelable allows; it is forwarded only if a
     * callback has been set.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置可以取消
        isCancelable = true

        // 设置样式
        setStyle(STYLE_NORMAL, R.style.bottomHalfScreenHeightDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VLiveroomKoDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        setupAdapter()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    private fun updateWindowLayout() {
        val displayMetrics = DisplayMetrics()

        if (dialog == null) {
            return
        }

        dialog!!
            .window
            ?.setLayout(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels * 0.7.toInt()
            )

        // These attributes are applied after setLayout and give the final size: full width and 450
        // dp tall, anchored to the bottom of the screen.
        if (dialog!!.window != null && dialog!!.window!!.attributes != null) {
            val lp = dialog!!.window!!.attributes
            // 设置dialog紧贴底部
            lp.gravity = Gravity.BOTTOM

            // 设置高度
            lp.height = DensityUtils.dpToPx(context, 450f).toInt()
            // 宽度填充父布局
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp
        }
    }

    /**
     * Runs from onCreateView; the adapter is built over the same items list that setData fills,
     * and each row's click passes that row's entity to the callback.
     */
    private fun setupAdapter() {
        binding.click = LiveDataUtils.asBindable(countText)

        val adapter = BaseBindingRecyclerAdapter<VLiveroomKOEntity, VLiveroomKoDialogItemBinding>(
            items,
            R.layout.v_liveroom_ko_dialog_item
        ) { _item, _binding, _position ->
            _binding.data = _item
            _binding.root.setOnClickListener {
                callback?.onItemClick(_item)
            }
        }
        binding.data = adapter
    }

    /**
     * Replaces the items and refreshes the count text, then returns this so the call can be
     * chained with setCallback.
     */
    fun setData(newData: MutableList<VLiveroomKOEntity>): VerticalLiveRoomKODialog {
        this.items.clear()
        this.items.addAll(newData)
        LiveDataUtils.updateValue(countText, "" + items.size)
        return this
    }

    fun setCallback(callback: Callback) : VerticalLiveRoomKODialog {
        this.callback = callback
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
