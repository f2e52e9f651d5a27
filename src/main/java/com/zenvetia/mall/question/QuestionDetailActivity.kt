/*
 * Shows one question with its comments in a list, fades the toolbar in as the header scrolls out
 * of view, and slides a like view in or out depending on the drag direction. onCreate binds the
 * layout and creates the view model, then starts loading the question and first comments, then
 * builds the adapter with a header and spacer footer, and finally wires the listeners. The view
 * model signals the activity through observable flags (refresh, notify, isAnimating), which the
 * activity resets to false after acting on them. The scrollDown flag links the touch listener to
 * the like-view animations; its callback is detached while a slide runs and reattached when the
 * slide ends or is cancelled.
 */
package com.zenvetia.mall.question

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.databinding.ActivityQuestionDetail1Binding

@Route(path = "/mall/QuestionDetailActivity")
class QuestionDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityQuestionDetail1Binding
    private lateinit var viewModel: QuestionDetailViewModel
    private lateinit var adapter: QuestionDetailAdapter
    private lateinit var headerView: QuestionDetailHeaderView
    private lateinit var footerView: View
    /**
     * Toolbar height in pixels, set in loadData; it sizes the footer spacer and is subtracted from
     * the header height to get fadeThreshold.
     */
    private var toolbarHeight = 0
    /**
     * Distance in pixels the like view is translated down when hidden.
     */
    private var likeOffset = 0f
    /**
     * Like-view heights used while the like animation plays and after it ends.
     */
    private var expandedHeight = 0f
    private var collapsedHeight = 0f
    /**
     * Scroll distance over which the toolbar fades in; stays 0 until the header layout runnable
     * has run.
     */
    private var fadeThreshold = 0
    private val detailHost = DetailHostImpl()
    /**
     * True when the last drag beyond the touch slop moved the finger downward; starts true,
     * matching the like view's untranslated shown position.
     */
    private val scrollDown = ObservableBoolean(true)
    /**
     * Shows the like view when scrollDown turns true and hides it when it turns false; the slide
     * methods detach it so their own writes to scrollDown do not start another slide.
     */
    private val likeBtnCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (scrollDown.get()) {
                showLikeView()
            } else {
                hideLikeView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_question_detail1)
        super.onCreate(savedInstanceState)
        viewModel = QuestionDetailViewModel(this, detailHost)
        binding.viewModel = viewModel
        binding.setQuestion(viewModel.question)
        // loadData runs before setupAdapter so toolbarHeight is set before the footer is sized,
        // but its question callback uses headerView, which only setupAdapter initializes, so the
        // result must arrive after that call.
        loadData()
        setupAdapter()
        bindObservers()
    }

    private fun loadData() {
        toolbarHeight = DensityUtils.dpToPx(this, 48f).toInt()
        likeOffset = DensityUtils.dpToPx(this, 70f)
        expandedHeight = DensityUtils.dpToPx(this, 192f)
        collapsedHeight = DensityUtils.dpToPx(this, 108f)
        // Without the extra the id is 0, and both requests are made for id 0.
        val questionId = intent.getIntExtra("questionId", 0)
        viewModel.getComments(questionId)
        viewModel.getQuestion(questionId, object : ResultCallback<QuestionEntity> {
            override fun onResult(result: QuestionEntity) {
                headerView.setQuestion(viewModel.question)
                binding.likeView.bindQuestion(viewModel.question!!)
            }

            override fun onError(code: Any?) {}
        })
    }

    private fun setupAdapter() {
        adapter = QuestionDetailAdapter(this, viewModel)
        headerView = QuestionDetailHeaderView(this)
        headerView.setCommentCount(viewModel.totalComment)
        footerView = View(this)
        // A transparent spacer, 10 px wide and as tall as the toolbar, placed after the last
        // comment.
        val params = ViewGroup.LayoutParams(10, toolbarHeight)
        footerView.setBackgroundColor(Color.TRANSPARENT)
        footerView.layoutParams = params
        adapter.addHeader(headerView)
        adapter.addFooter(footerView)
        binding.listView.setAdapter(adapter)
    }

    private fun bindObservers() {
        headerView.postToQuestionLayout(object : Runnable {
            override fun run() {
                // Runs after the header is laid out; for example, a 300 px header with a 144 px
                // toolbar gives a threshold of 156.
                fadeThreshold = headerView.getLayoutHeight() - toolbarHeight
            }
        })
        viewModel.refresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.refresh.get()) {
                    // Resets paging and clears the list before refetching; setting refresh back to
                    // false fires this callback again, but the get() check makes that call do
                    // nothing.
                    viewModel.currPage = 0
                    viewModel.pages = 1
                    viewModel.comments.clear()
                    viewModel.getComments(viewModel.question!!.id)
                    viewModel.refresh.set(false)
                }
            }
        })
        viewModel.notify.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.notify.get()) {
                    adapter.notifyDataSetChanged()
                    viewModel.notify.set(false)
                }
            }
        })
        viewModel.isAnimating.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the transition to true starts the animation; the like view's onAnimationEnd
                // sets the flag back to false.
                if (viewModel.isAnimating.get()) {
                    playLikeAnimation()
                }
            }
        })
        binding.backImage.setOnClickListener { finish() }
        setupScrollListener()
        setupTouchListener()
        setupLoadMore()
        binding.likeView.setAnimatorListaner(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                val params = binding.likeView.layoutParams
                // The view is enlarged and made unclickable while the animation plays, then shrunk
                // to collapsedHeight and made clickable again when it ends.
                params.height = expandedHeight.toInt()
                binding.likeView.layoutParams = params
                binding.likeView.isClickable = false
            }

            override fun onAnimationEnd(animator: Animator) {
                viewModel.isAnimating.set(false)
                binding.likeView.binding.ivCow.visibility = View.GONE
                val params = binding.likeView.layoutParams
                params.height = collapsedHeight.toInt()
                binding.likeView.layoutParams = params
                binding.likeView.isClickable = true
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private fun setupScrollListener() {
        // This runs before the header layout runnable has set fadeThreshold, so the toolbar starts
        // opaque until the first scroll event.
        if (fadeThreshold == 0) {
            setToolbarAlpha(1f)
        }
        binding.listView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(recyclerView: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollY: Int) {
                // When the threshold is still 0, any positive scrollY takes this branch, so the
                // division below only runs when fadeThreshold is at least scrollY and above 0.
                if (scrollY > fadeThreshold) {
                    setToolbarAlpha(1f)
                    viewModel.whiteBack.set(false)
                } else if (scrollY <= 0) {
                    setToolbarAlpha(0f)
                    viewModel.whiteBack.set(true)
                } else {
                    // For example, a threshold of 200 and scrollY of 50 give alpha 0.25.
                    val alpha = scrollY / fadeThreshold.toFloat()
                    setToolbarAlpha(alpha)
                    viewModel.whiteBack.set(true)
                }
            }
        })
    }

    private fun setupTouchListener() {
        val configuration = ViewConfiguration.get(this)
        val touchSlop = configuration.scaledTouchSlop
        // Captured by the listener and reset on each ACTION_DOWN; it is not updated on moves, so
        // deltaY is measured from the press point.
        var beforeY = 0
        // Track the vertical drag direction to show or hide the like view
        binding.listView.refreshableView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> beforeY = event.y.toInt()
                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = (event.y - beforeY).toInt()
                        // Moves shorter than the touch slop are ignored; ObservableBoolean
                        // notifies only when the value changes, so repeated moves in one direction
                        // trigger a single slide.
                        if (Math.abs(deltaY) >= touchSlop) {
                            scrollDown.set(deltaY > 0)
                        }
                    }
                    else -> {
                    }
                }
                // Returning false leaves the event to the list, so scrolling still works.
                return false
            }
        })
        scrollDown.addOnPropertyChangedCallback(likeBtnCallback)
    }

    private fun setupLoadMore() {
        binding.listView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(recyclerView: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollY: Int) {
                val swipeView = recyclerView.refreshableView
                val adapter = swipeView.adapter as BaseRecyclerAdapter<*>
                // Skips fetching while a request is in flight, or when the adapter holds nothing
                // but the header and footer.
                if (viewModel.isLoading.get() || totalItemCount <= adapter.headerCount + adapter.footerCount) {
                    return
                }
                // Counts the items below the visible window, including the footer.
                val invisibleItem = totalItemCount - firstVisibleItem - visibleItemCount
                // For example, 20 items with first 8 and 10 visible give 2, which fetches the next
                // page.
                if (invisibleItem < 3) {
                    viewModel.getComments(viewModel.question!!.id)
                }
            }
        })
    }

    fun playLikeAnimation() {
        // When the like view is hidden it first slides in with autoPlay, so the like animation
        // plays only once the view is back in place.
        if (!scrollDown.get()) {
            animateLikeView(true)
        } else {
            binding.likeView.playLikeAnimation()
        }
    }

    fun showLikeView() {
        animateLikeView(false)
    }

    fun animateLikeView(autoPlay: Boolean) {
        // Detached so that setting scrollDown to true at the end does not fire likeBtnCallback and
        // start a second slide.
        scrollDown.removeOnPropertyChangedCallback(likeBtnCallback)
        val animator = ObjectAnimator.ofFloat(binding.likeView, "translationY", likeOffset, 0f)
        animator.repeatCount = 0
        val set = AnimatorSet()
        set.play(animator)
        set.duration = 200L
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Marks the view as shown before reattaching the callback; with autoPlay,
                // playLikeAnimation then sees true and plays directly instead of sliding again.
                scrollDown.set(true)
                scrollDown.addOnPropertyChangedCallback(likeBtnCallback)
                if (autoPlay) {
                    playLikeAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                scrollDown.addOnPropertyChangedCallback(likeBtnCallback)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    fun hideLikeView() {
        scrollDown.removeOnPropertyChangedCallback(likeBtnCallback)
        // Moves the view from its resting place down by likeOffset.
        val animator = ObjectAnimator.ofFloat(binding.likeView, "translationY", 0f, likeOffset)
        animator.repeatCount = 0
        val set = AnimatorSet()
        set.play(animator)
        set.duration = 200L
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                scrollDown.addOnPropertyChangedCallback(likeBtnCallback)
            }

            // The callback is reattached on cancel as well, so an interrupted slide does not leave
            // it detached.
            override fun onAnimationCancel(animation: Animator) {
                scrollDown.addOnPropertyChangedCallback(likeBtnCallback)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    private fun setToolbarAlpha(alpha: Float) {
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // users of the same drawable.
        val background = binding.toolbarLayout.background.mutate()
        // Maps 0..1 to 0..255; for example, 0.5 gives 127.
        val argb = (alpha * 255).toInt()
        background.alpha = argb
    }

    companion object {
        /**
         * Passes the id under the key that loadData reads back.
         */
        fun start(context: Context, questionId: Int) {
            val intent = Intent(context, QuestionDetailActivity::class.java)
            intent.putExtra("questionId", questionId)
            context.startActivity(intent)
        }
    }
}
