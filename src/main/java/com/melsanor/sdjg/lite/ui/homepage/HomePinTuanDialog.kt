/*
 * Shows a group-buy popup built from a GroupListEntity passed in the arguments under "bundleData",
 * with a list that scrolls itself, a countdown and a button that opens the entity's skipUrl.
 * onCreate reads the entity, onCreateView builds the adapter, and onViewCreated wires the list,
 * starts the entrance animation after layout and schedules a Timer that moves the list down one
 * row every 1500 ms. That Timer is cancelled in both dismiss and onDestroyView.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.PageJumper
import com.zenvetia.core.entity.GroupListEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.DialogPintuanBinding
import java.util.Timer
import java.util.TimerTask

@Route(path = "/userCenter/HomePinTuanDialog")
class HomePinTuanDialog : DialogFragment() {

    private lateinit var binding: DialogPintuanBinding
    private var groupEntity: GroupListEntity? = null
    private lateinit var adapter: HomePinTuanAdapter
    /**
     * Owned by this dialog; its tasks run on the Timer's own background thread, not on the main
     * thread.
     */
    private val timer = Timer()
    /**
     * Row targeted by the auto-scroll; it starts at 0 and grows by one on each timer tick.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate, so the show event is sent every time onCreate runs.
        StatisticsUtils.trackEvent(context, "group_popup_show", "fight_group_popup")
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.groupDialogTheme)
        // Stays null when there are no arguments or no entry under the key; the countdown and
        // button setup are then skipped.
        groupEntity = arguments?.getParcelable("bundleData")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPintuanBinding.inflate(inflater, container, false)
        // Without an entity the adapter still gets a null list, so the RecyclerView always has an
        // adapter in onViewCreated.
        adapter = if (groupEntity != null) {
            HomePinTuanAdapter(context!!, groupEntity!!.groupList)
        } else {
            HomePinTuanAdapter(context!!, null)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //RecyclerView的Adapter绑定
        binding.recyclerView.layoutManager = PinTuanLayoutManager(context)
        binding.recyclerView.adapter = adapter
        //拼团弹窗开门动画
        binding.root.post {
            playEntranceAnimation()
        }
        //点击事件处理
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        //拼团名单列表自动滚动
        timer.schedule(object : TimerTask() {
            override fun run() {
                binding.recyclerView.post {
                    currentPosition ++
                    binding.recyclerView.smoothScrollToPosition(currentPosition)
                }
            }
        }, 0, 1500)
        if (groupEntity != null) {
            //倒计时
            binding.tvTimer.startCountdown(groupEntity!!.countDownTime * 1000L)
            //立即拼团按钮
            binding.button.setOnClickListener {
                StatisticsUtils.trackEvent(context, "click_group_popup", "fight_group_popup")
                // Closing first also cancels the auto-scroll timer before PageJumper navigates to
                // skipUrl.
                dismiss()
                PageJumper().apply {
                    setUrl(groupEntity!!.skipUrl)
                    build().navigation(context)
                }
            }
        }
    }
    /**
     * 开门动画，包括弹窗上升和缩放
     */
    private fun playEntranceAnimation() {
        //弹窗的上升动画
        val mainAnimator = ObjectAnimator.ofFloat(binding.root, "translationY", binding.root.translationY, 0f).also {
            it.interpolator = OvershootInterpolator(1.5f)
            it.duration = 400
        }
        //弹窗的缩放动画
        val scaleAnimator = ValueAnimator.ofFloat(binding.ivAnim.scaleX, 1f).also {
            it.addUpdateListener { anim ->
                binding.ivAnim.scaleX = anim.animatedValue as Float
                binding.ivAnim.scaleY = anim.animatedValue as Float
            }
            it.interpolator = OvershootInterpolator()
            it.duration = 600
        }
        //开门动画
        AnimatorSet().also {
            // The set finishes when the longer 600 ms scale animation ends.
            it.playTogether(mainAnimator, scaleAnimator)
        }.start()
    }

    override fun dismiss() {
        timer.cancel()
        super.dismiss()
    }

    override fun onDestroyView() {
        // The auto-scroll stops with the view, however the dialog was closed.
        timer.cancel()
        super.onDestroyView()
    }

}
