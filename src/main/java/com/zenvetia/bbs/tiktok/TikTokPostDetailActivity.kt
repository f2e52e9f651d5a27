/*
 * Shows one video's detail page: a header for the video above a comment list, a floating like
 * button and an input bar. The video either arrives in the intent or is fetched by question id,
 * and the views are built only once it is present, because initViews and the callbacks read it
 * with !!. After that the page reacts to observable flags on TikTokCommentViewModel:
 * commentsUpdated repaints the adapter, refreshRequested reloads from page 0, likeInProgress
 * redraws the count, and a touch listener on the list slides the like button in or out.
 */
package com.zenvetia.bbs.tiktok

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.databinding.ActivityTiktokPostdetailBinding
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.DensityUtils

import kotlinx.android.synthetic.main.activity_tiktok_postdetail.*

import java.util.concurrent.atomic.AtomicInteger

@Route(path = "/bbs/TikTokPostDetailActivity")
class TikTokPostDetailActivity : BaseActivity() {
    /**
     * Starts true, matching the button resting at translationY 0; ObservableBoolean notifies only
     * when its value changes, so repeated drags in one direction do not restart the animation.
     */
    private val likeBtnVisible = ObservableBoolean(true)
    private val likeBtnCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            if (likeBtnVisible.get()) {
                showLikeBtn(true)
            } else {
                hideLikeBtn()
            }
        }

    }
    /**
     * headerView and adapter are assigned in initViews, model and vmodel in initData; callbacks
     * using adapter are registered only after it exists, since reading an unassigned lateinit
     * throws.
     */
    private lateinit var headerView: TikTokPostDetailHeaderView
    private lateinit var adapter: TikTokCommentAdapter
    private lateinit var model: CommentRepository
    private lateinit var vmodel: TikTokCommentViewModel

    companion object

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScrollListener() {
        // Holds the y of the last ACTION_DOWN, so moves are measured from the finger-down point;
        // with a slop of 16, down at 300 then a move to 320 gives dy 20 and shows the button,
        // while 290 gives -10 and changes nothing.
        val lastY = AtomicInteger()
        val configuration = ViewConfiguration.get(this)
        val touchSlop = configuration.scaledTouchSlop
        recyclerView.refreshableView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> lastY.set(event.y.toInt())
                    MotionEvent.ACTION_MOVE -> {
                        // Dragging down shows the like button, dragging up hides it
                        val dy = (event.y - lastY.get()).toInt()
                        if (kotlin.math.abs(dy) >= touchSlop) {
                            likeBtnVisible.set(dy > 0)
                        }
                    }
                }
                // Returning false leaves the event to the list, so it still scrolls while the
                // direction is watched.
                return false
            }

        })
        likeBtnVisible.addOnPropertyChangedCallback(likeBtnCallback)
    }

    private fun initData() {
        model = CommentRepository()
        vmodel = TikTokCommentViewModel(this, model, "video_detail_page")
        // With a parcelled video the page builds at once; otherwise the video is fetched by
        // questionId (0 if absent), comments load alongside it, and the views are built in the
        // result callback.
        if (intent.hasExtra("video")) {
            val video = intent.getParcelableExtra<VideoEntity>("video")
            vmodel.video.set(video)
            val currentVideo = vmodel.video.get()!!
            vmodel.loadComments(currentVideo.topicQuestionId)
            initViews()
        } else {
            val questionId = intent.getIntExtra("questionId", 0)
            vmodel.loadVideo(questionId, object : ResultCallback<VideoEntity> {
                override fun onResult(result: VideoEntity) {
                    // initViews reads vmodel.video with !!, so this relies on loadVideo filling
                    // that field before calling back.
                    initViews()
                }
            })
            vmodel.loadComments(questionId)
        }
    }

    private fun initViews() {
        val video = vmodel.video.get()!!
        headerView = TikTokPostDetailHeaderView(this, video)
        adapter = TikTokCommentAdapter(this, vmodel)
        adapter.addHeader(headerView)
        recyclerView.setAdapter(adapter)
        likeView.setLikeCount(vmodel.video.get()!!.praiseCount)
        // the adapter shows the comments that came before the video; a flag they left set would hide every later change
        vmodel.commentsUpdated.set(false)
        bindObservers()
    }

    private fun bindObservers() {
        // A one-shot signal: true repaints every row, and the reset to false fires this callback
        // again, which the get() check turns into a no-op.
        vmodel.commentsUpdated.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                if (vmodel.commentsUpdated.get()) {
                    adapter.notifyDataSetChanged()
                    vmodel.commentsUpdated.set(false)
                }
            }

        })
        likeView.setOnClickListener(ClickListenerWrapper(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        likeView.startLike()
                        vmodel.likeVideo()
                    }
                }
        ))
        setupScrollListener()
        // Runs on every change of the flag, so the count is redrawn from praiseCount both when a
        // like starts and when it settles.
        vmodel.likeInProgress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                likeView.setLikeCount(vmodel.video.get()!!.praiseCount)
            }
        })
        layout_input.setOnClickListener(ClickListenerWrapper(object : View.OnClickListener {
            override fun onClick(v: View?) {
                vmodel.showVideoDialog()
            }

        }))
        vmodel.refreshRequested.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                // Drops back to page 0 with a max of 1, empties the list and reloads for the
                // current video; clearing the flag last lets it be raised again.
                if (vmodel.refreshRequested.get()) {
                    vmodel.setCurrentPage(0)
                    vmodel.setMaxPage(1)
                    vmodel.comments.clear()
                    val video = vmodel.video.get()!!
                    vmodel.loadComments(video.topicQuestionId)
                    vmodel.refreshRequested.set(false)
                }
            }

        })
    }

    /**
     * Slides the button down 70 dp in 200 ms, always starting from offset 0; showLikeBtn runs the
     * same path in reverse.
     */
    fun hideLikeBtn() {
        val margin = DensityUtils.dpToPx(this, 70f)
        val anim = ObjectAnimator.ofFloat(likeView, "translationY", 0f, margin)
        anim.repeatCount = 0
        val animSet = AnimatorSet()
        animSet.play(anim)
        animSet.duration = 200
        animSet.start()
    }

    fun showLikeBtn(animate: Boolean) {
        val margin = DensityUtils.dpToPx(this, 70f)
        val anim = ObjectAnimator.ofFloat(likeView, "translationY", margin, 0f)
        anim.repeatCount = 0
        val animSet = AnimatorSet()
        animSet.play(anim)
        animSet.duration = 200
        animSet.addListener(EmptyAnimatorListener())
        animSet.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding: ActivityTiktokPostdetailBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_tiktok_postdetail)
        super.onCreate(savedInstanceState)
        // Runs after the content view is set, because the synthetic references it reaches, such as
        // recyclerView and likeView, resolve against that layout.
        initData()
    }

    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {

        }

    }
}
