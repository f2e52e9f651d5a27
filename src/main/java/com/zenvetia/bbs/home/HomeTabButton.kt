/*
 * Builds one bottom-tab button whose look is driven through data binding by a HomeTabViewModel,
 * and reacts to changes in that model's observable fields. A Builder collects the tab's settings,
 * and the constructor makes both the view and its view model from it. It then registers observers,
 * and only after that hands the model to the binding. When selected becomes true, the bar
 * animation plays, and its listener keeps animating in step so isAnimating can report it. A true
 * selectRequest opens the tab through Navigator and is reset, while badge and notice changes pop
 * the matching indicator with a scale animation.
 */
package com.zenvetia.bbs.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.Observable
import com.zenvetia.bbs.AppConstants
import com.zenvetia.bbs.databinding.ButtonHomeBinding
import com.zenvetia.core.Navigator

/**
 * The only constructor takes a Builder, so this view cannot be inflated from XML, and the lint
 * check for standard view constructors is turned off.
 */
@SuppressLint("ViewConstructor")
class HomeTabButton(builder: Builder) : RelativeLayout(builder.context) {

    var binding: ButtonHomeBinding
    /**
     * Passed to Navigator when the tab opens; the Builder sets it to AppConstants.touch and has no
     * setter for it.
     */
    private var type: Int
    private var animRes: Int
    var vModel: HomeTabViewModel


    /**
     * The view model must exist and observers be registered before binding.vmodel is set. The
     * model's own init sets selected before these observers exist, so the tab that starts selected
     * plays no animation. lottieListener is initialised after this block, so nothing here may
     * reach playLottie.
     */
    init {
        // Inflated without attaching and then added by hand, so binding.root becomes this layout's
        // child.
        binding = ButtonHomeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        type = builder.type
        animRes = builder.animRes
        vModel = HomeTabViewModel(builder)
        observeViewModel()
        binding.vmodel = vModel
    }

    /**
     * Mirrors the bar animation's run state into vModel.animating: start sets it true, and end
     * sets it false.
     */
    private val lottieListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            vModel.animating.set(false)
        }

        override fun onAnimationStart(animation: Animator) {
            vModel.animating.set(true)
        }
    }

    val contentView: View
        get() = binding.root

    /**
     * The selected observer starts the animation; ObservableBoolean only notifies on a real
     * change, so selecting an already selected tab plays nothing.
     */
    fun select() {
        vModel.selected.set(true)

    }

    fun deselect() {
        vModel.selected.set(false)
    }

    fun isAnimating(): Boolean {
        return vModel.animating.get()
    }

    /**
     * The pop runs only when the badge goes from zero or less to positive: 0 to 5 animates, but 5
     * to 8 does not. The check reads the old count because the new one is stored afterwards. A
     * positive count hides the notice dot, and any other count stores 0.
     */
    fun setBadgeCount(count: Int) {
        if (count > 0 && vModel.badgeCount.get() <= 0)
            playBadgeAnimation(binding.tvAttention)
        if (count > 0) {
            vModel.badgeCount.set(count)
            vModel.notice.set(false)
        } else {
            vModel.badgeCount.set(0)
        }
    }

    /**
     * The dot shows only while no positive badge is set; for example, visible true with badgeCount
     * 3 still leaves notice false.
     */
    fun setNoticeVisible(visible: Boolean)
    {
        if(visible&&vModel.badgeCount.get()<=0) {
            vModel.notice.set(true)
        } else {
            vModel.notice.set(false)
        }
    }

    fun openTab() {
        Navigator.getInstance().launch(context,type,0)
    }

    private fun observeViewModel() {
        vModel.selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (vModel.selected.get()) {
                    playLottie()
                }
            }
        })
        // selectRequest is a one-shot trigger. It is set true by HomeTabViewModel.onTabClick,
        // opens the tab, and is set back to false; that reset fires this callback again but is
        // skipped.
        vModel.selectRequest.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (vModel.selectRequest.get()) {
                    openTab()
                    vModel.selectRequest.set(false)
                }
            }
        })
        vModel.notice.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (vModel.notice.get()) {
                    playBadgeAnimation(binding.viewNotice)
                }
            }
        })
    }

    private fun playLottie() {
        // An animRes of 0 or -1 means there is no animation to play.
        if (animRes == 0 || animRes == -1)
            return
        binding.lavBar.setAnimation(animRes)
        // Removing before adding keeps the listener from being registered more than once across
        // repeated selections.
        binding.lavBar.removeAnimatorListener(lottieListener)
        binding.lavBar.addAnimatorListener(lottieListener)
        binding.lavBar.playAnimation()
    }

    /**
     * Scales the view on both axes from 0 up to 1.2 and back to 1 over 300 ms, so it pops in with
     * a slight overshoot.
     */
    private fun playBadgeAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.2f, 1f)

        val animSet = AnimatorSet()
        animSet.playTogether(scaleX, scaleY)
        animSet.duration = 300
        animSet.start()
    }

    /**
     * Read directly by both HomeTabButton and HomeTabViewModel; setTabHost must be called before
     * build, because the view model dereferences the host.
     */
    class Builder(internal var context: Context) {
        internal var index: Int = 0
        internal var type: Int = 0
        internal var animRes: Int = 0
        internal var title: String = ""
        internal var count: Int = 0
        internal var tabHost: HomeTabHost? = null
        internal var callback: FrameAnimation? = null
        /**
         * Overrides the property defaults: index stays -1 until setIndex is called, and animRes -1
         * means no animation.
         */
        init {
            index = -1
            type = AppConstants.touch
            animRes = -1
            title = ""
            count = 0
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setCount(count: Int): Builder {
            this.count = count
            return this
        }

        fun setAnimRes(animRes: Int): Builder {
            this.animRes = animRes
            return this
        }

        fun setIndex(index: Int): Builder {
            this.index = index
            return this
        }

        fun setTabHost(host: HomeTabHost?): Builder {
            tabHost = host
            return this
        }

        fun build(): HomeTabButton = HomeTabButton(this)

    }


}
