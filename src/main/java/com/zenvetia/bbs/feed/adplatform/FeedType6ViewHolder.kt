/*
 * Binds a type 6 feed item. Each bind parses the JSON into a new FeedType6ViewModel, hands it to
 * the data binding and returns it, and makes sure two looping animators run for the row. One
 * animator pulses the alpha of the popping text and changes its text on every cycle. The other
 * slides the floater image back and forth. Both animators live in position-keyed maps, which are
 * the only state shared between binding and window events: the attach-state listener set up in
 * init restarts them on attach and cancels them on detach.
 */
package com.zenvetia.bbs.feed.adplatform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bbs.BR
import com.zenvetia.bbs.databinding.ItemFeedType6CopyBinding
import org.json.JSONObject
import java.util.Collections

/**
 * Holds the alpha and the translation animator of the adapter position it shows, so binding the
 * same position again does not start a second copy. They stop while the row is off the window.
 */
class FeedType6ViewHolder(
    private val itemBinding: ItemFeedType6CopyBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Keyed by adapter position. Binding another position cancels and drops the entries before.
     */
    private val transAnimMap by lazy {
        SparseArray<ValueAnimator>()
    }

    /**
     * Same keying and lifetime as transAnimMap, but for the alpha animator of the popping text.
     */
    private val alphaAnimMap by lazy {
        SparseArray<ValueAnimator>()
    }

    /**
     * Registered once per holder, so it covers every position this holder is bound to later.
     */
    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                for (map in listOf(alphaAnimMap, transAnimMap)) {
                    // Only animators that are not started are started. After a detach has
                    // cancelled them, isStarted is false, so they run again from their first
                    // frame.
                    for (i in 0 until map.size()) if (!map.valueAt(i).isStarted) map.valueAt(i).start()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling without clearing keeps the entries, so the same animators resume on
                // the next attach without a rebind.
                alphaAnimMap.cancelAll()
                transAnimMap.cancelAll()
            }
        })
    }

    /**
     * Stops each animator but leaves it in the map. Callers that switch position clear the map
     * themselves afterwards.
     */
    private fun SparseArray<ValueAnimator>.cancelAll() {
        for (i in 0 until size()) valueAt(i).cancel()
    }

    /**
     * A fresh view model is built on every bind, even for the same position, while the animators
     * are kept when the position is unchanged. The caller gets that view model back.
     */
    fun bind(
        jsonObject: JSONObject,
        position: Int,
        pageKey: String,
        notifyDataChangedAction: (position: Int) -> Unit
    ): FeedType6ViewModel {
        val appContext = itemBinding.root.context.applicationContext
        val viewModel = FeedType6ViewModel(appContext)
        viewModel.parse(jsonObject)

        startAnimations(viewModel, notifyDataChangedAction, position)

        // Setting the variable and then executing pending bindings applies the new entity to the
        // views right away, instead of on the next frame.
        itemBinding.setVariable(BR.vmodel, viewModel)
        itemBinding.root.context.applicationContext
        itemBinding.executePendingBindings()
        return viewModel
    }

    private fun startAnimations(
        viewModel: FeedType6ViewModel,
        notifyDataChangedAction: (position: Int) -> Unit,
        position: Int
    ) {
        val floaterImageView = itemBinding.floater
        val popingTextView = itemBinding.popingText
        // A miss means this is the first bind or the holder now shows another position. A hit,
        // such as rebinding position 3 after its data changed, leaves the running animator
        // untouched.
        if (alphaAnimMap[position] == null) {
            // Cancelling before clearing stops the previous position's animator, so it no longer
            // writes to the shared popping text.
            alphaAnimMap.cancelAll()
            alphaAnimMap.clear()
            // Six keyframes give five equal segments of progress. The value reaches 1 at three
            // fifths of the way and falls back to 0 at the end, so the text swap made on repeat
            // happens while the text is invisible.
            val alphaAnimation = ValueAnimator.ofFloat(0f, 0.5f, 0.9f, 1f, 0.9f, 0f).apply {
                repeatCount = ValueAnimator.INFINITE

                // onAnimationRepeat fires at each restart, about every 1000 ms. During the first
                // cycle the text stays at whatever the binding set.
                addListener(createRepeatListener())
                duration = 1000
                addUpdateListener { animation ->
                    popingTextView.alpha = animation.animatedValue as Float
                }
            }
            alphaAnimation.start()
            alphaAnimMap.put(position, alphaAnimation)
        }

        // Follows the same position rule as the alpha animator, applied to the floater image.
        if (transAnimMap[position] == null) {
            transAnimMap.cancelAll()
            transAnimMap.clear()
            // The values are pixels because they feed translationX. The floater moves 40 px right
            // in 800 ms, then REVERSE brings it back, so a full swing takes 1600 ms.
            val translationAnimation = ValueAnimator.ofFloat(0f, 40f).apply {
                repeatCount = ValueAnimator.INFINITE
                setDuration(800)
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                val listener = FloaterTranslationListener(floaterImageView)
                addUpdateListener(listener)
            }
            translationAnimation.start()
            transAnimMap.put(position, translationAnimation)
        }
    }

    /**
     * A new listener is made for each alpha animator. It captures itemBinding, so it writes to
     * this holder's own text view.
     */
    private fun createRepeatListener(): AnimatorListenerAdapter = object : AnimatorListenerAdapter() {

        override fun onAnimationRepeat(animation: Animator) {
            // The list is rebuilt on every repeat and shuffled in place, so first() gives a random
            // entry. The list always has entries, so first() cannot throw.
            var list = createPopTexts()
            Collections.shuffle(list)
            val first = list.first()
            itemBinding.popingText.text = first
        }
    }



    // Entries shown one at a time in the popping sign-up text.
    private fun createPopTexts(): List<String> {
        return listOf(
            "学员[100001] 1分钟前报名",
            "学员[100002] 1分钟前报名",
            "学员[100003] 1分钟前报名",
            "学员[100004] 1分钟前报名",
            "学员[100005] 1分钟前报名",
            "学员[100006] 1分钟前报名",
            "学员[100007] 1分钟前报名",
            "学员[100008] 1分钟前报名",
            "学员[100009] 1分钟前报名",
            "学员[100010] 1分钟前报名",
            "学员[100011] 1分钟前报名",
            "学员[100012] 1分钟前报名",
            "学员[100013] 1分钟前报名",
            "学员[100014] 1分钟前报名",
            "学员[100015] 1分钟前报名",
            "学员[100016] 1分钟前报名",
            "学员[100017] 1分钟前报名",
            "学员[100018] 1分钟前报名",
            "学员[100019] 1分钟前报名",
            "学员[100020] 1分钟前报名",
            "学员[100021] 1分钟前报名",
            "学员[100022] 1分钟前报名",
            "学员[100023] 刚刚完成报名",
            "学员[100024] 刚刚完成报名",
            "学员[100025] 刚刚完成报名",
            "学员[100026] 刚刚完成报名",
            "学员[100027] 刚刚完成报名",
            "学员[100028] 刚刚完成报名",
            "学员[100029] 刚刚完成报名",
            "学员[100030] 刚刚完成报名",
            "学员[100031] 刚刚完成报名",
            "学员[100032] 刚刚完成报名",
            "学员[100033] 刚刚完成报名",
            "学员[100034] 刚刚完成报名",
            "学员[100035] 刚刚完成报名",
            "学员[100036] 刚刚完成报名",
            "学员[100037] 刚刚完成报名",
            "学员[100038] 刚刚完成报名",
            "学员[100039] 刚刚完成报名",
            "学员[100040] 刚刚完成报名",
            "学员[100041] 刚刚完成报名",
            "学员[100042] 刚刚完成报名",
            "学员[100043] 刚刚完成报名",
            "学员[100044] 刚刚完成报名",
            "学员[100045] 2分钟前报名",
            "学员[100046] 2分钟前报名",
            "学员[100047] 2分钟前报名",
            "学员[100048] 2分钟前报名",
            "学员[100049] 2分钟前报名",
            "学员[100050] 2分钟前报名",
            "学员[100051] 2分钟前报名",
            "学员[100052] 1分钟前报名",
            "学员[100053] 1分钟前报名",
            "学员[100054] 1分钟前报名",
            "学员[100055] 1分钟前报名",
            "学员[100056] 1分钟前报名",
            "学员[100057] 1分钟前报名",
            "学员[100058] 1分钟前报名",
            "学员[100059] 1分钟前报名",
            "学员[100060] 1分钟前报名",
            "学员[100061] 1分钟前报名",
            "学员[100062] 1分钟前报名",
            "学员[100063] 1分钟前报名",
            "学员[100064] 1分钟前报名",
            "学员[100065] 1分钟前报名",
            "学员[100066] 1分钟前报名",
            "学员[100067] 1分钟前报名",
            "学员[100068] 1分钟前报名",
            "学员[100069] 1分钟前报名",
            "学员[100070] 1分钟前报名",
            "学员[100071] 1分钟前报名",
            "学员[100072] 1分钟前报名",
            "学员[100073] 刚刚完成报名",
            "学员[100074] 刚刚完成报名",
            "学员[100075] 刚刚完成报名",
            "学员[100076] 刚刚完成报名",
            "学员[100077] 刚刚完成报名",
            "学员[100078] 刚刚完成报名",
            "学员[100079] 刚刚完成报名",
            "学员[100080] 刚刚完成报名",
            "学员[100081] 刚刚完成报名",
            "学员[100082] 刚刚完成报名",
            "学员[100083] 刚刚完成报名",
            "学员[100084] 刚刚完成报名",
            "学员[100085] 刚刚完成报名",
            "学员[100086] 刚刚完成报名",
            "学员[100087] 刚刚完成报名",
            "学员[100088] 刚刚完成报名",
            "学员[100089] 1分钟前报名",
            "学员[100090] 1分钟前报名",
            "学员[100091] 1分钟前报名",
            "学员[100092] 1分钟前报名",
            "学员[100093] 1分钟前报名",
            "学员[100094] 1分钟前报名",
            "学员[100095] 1分钟前报名",
            "学员[100096] 1分钟前报名",
            "学员[100097] 1分钟前报名",
            "学员[100098] 1分钟前报名",
            "学员[100099] 1分钟前报名",
            "学员[100100] 1分钟前报名",
            "学员[100101] 1分钟前报名",
            "学员[100102] 1分钟前报名",
            "学员[100103] 1分钟前报名",
            "学员[100104] 1分钟前报名",
            "学员[100105] 1分钟前报名",
            "学员[100106] 1分钟前报名",
            "学员[100107] 1分钟前报名",
            "学员[100108] 1分钟前报名",
            "学员[100109] 1分钟前报名",
            "学员[100110] 1分钟前报名",
            "学员[100111] 1分钟前报名"
        )
    }
}
