/*
 * Shows one vote's detail screen. The vote comes from a parcelable intent extra or, failing that,
 * from a network request keyed by the topicQuestionId extra. Once a vote is present,
 * playEnterAnimation builds the screen in a fixed order: initViews creates the adapter and its
 * header and footer views, registerObservers hooks the view model's refresh and notify flags plus
 * paging, and bindViewModel fetches and binds the question. If the caller asked for animation on
 * Lollipop or later, a shared-element transition runs on shareView, and canFinish blocks Back
 * until it ends.
 */
package com.zenvetia.mall.question

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.entity.VoteEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.databinding.ActivityVoteDetailBinding

@Route(path = "/mall/VoteDetailActivity")
class VoteDetailActivity : BaseActivity(){

    private lateinit var binding:ActivityVoteDetailBinding
    private lateinit var adapter:QuestionDetailAdapter
    private lateinit var viewModel: QuestionDetailViewModel
    private lateinit var headerView:VoteDetailHeaderView
    /**
     * Null until it is filled from the intent or the network; the later methods dereference it
     * with !!, so they must run only after it is set.
     */
    private var voteEntity:VoteEntity? = null
    private val animDuration = 400L
    /**
     * Read by onBackPressed; only the transition listener sets it to false, between transition
     * start and end.
     */
    private var canFinish = true
    private val dataCallback = DetailHostImpl()
    private lateinit var replyCountView:TextView
    private lateinit var footerView:View

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        val needAnim = intent.getBooleanExtra("needAnim", false)
        voteEntity = intent.getParcelableExtra("voteEntity")
        // Content transitions must be requested before setContentView, which is why this check
        // comes before the binding is created.
        if (needAnim && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_vote_detail)
        super.onCreate(savedInstanceState)
        updateTitleBarVisibility()
        viewModel = QuestionDetailViewModel(this, dataCallback)
        if (voteEntity != null){
            //数据从extra传过来
            playEnterAnimation(needAnim)
        }else{
            loadVoteData()
        }

    }

    private fun loadVoteData(){
        // No shared-element transition is played on this path, so the animation overlay is hidden
        // right away.
        findViewById<LinearLayout>(ViewIds.anim_layout).visibility = View.GONE
        showLoadingDialog()
        val requestBuilder = RequestFactory.instance.create()
        requestBuilder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/feedQuestionGetForApp")
        requestBuilder.putParam("zenvetiaUserId", UserUtils.getUserId(this))
        requestBuilder.putParam("appVersion", DensityUtils.getAppVersionName())
        // A missing extra sends topicQuestionId 0.
        requestBuilder.putIntParam("topicQuestionId", intent.getIntExtra("topicQuestionId", 0))
        requestBuilder.prepare()
        requestBuilder.build().enqueue(object : ListResponseCallback<VoteEntity>(){
            override fun onResponse(response: VoteEntity?, i: Int) {
                // The reply can arrive after the activity has started finishing; building views
                // then is skipped.
                if (!isFinishing && !isDestroyed){
                    // A null response builds nothing, so the screen stays empty; the loading
                    // dialog is still dismissed in onAfter.
                    if (response != null){
                        voteEntity = response
                        playEnterAnimation(false)
                    }
                }
            }

            override fun onAfter(i: Int) {
                super.onAfter(i)
                if (!isFinishing && !isDestroyed){
                    // Dismisses the loading dialog shown before the request was enqueued.
                    dismissLoadingDialog()
                }
            }
        })
    }

    private fun bindViewModel(){
        // The fetched question is used only for the reply count label; errors are ignored, so the
        // label keeps its initial "评论 " text.
        viewModel.getQuestion(voteEntity!!.topicQuestionId, object : ResultCallback<QuestionEntity> {
            override fun onResult(result: QuestionEntity) {
                if (!isFinishing && !isDestroyed){
                    replyCountView.text = "评论 ${result.replyCount}"
                }
            }

            override fun onError(error: Any?) {
            }

        })
        // A QuestionEntity holding only the vote's topicQuestionId is bound immediately, without
        // waiting for getQuestion to answer.
        val entity = QuestionEntity()
        entity.id = voteEntity!!.topicQuestionId
        viewModel.question = entity
        binding.setViewModel(viewModel)
        binding.setQuestion(viewModel.question)
    }

    private fun initViews(){
        // Headers are added in order, vote header then reply-count label, and a transparent 48 dp
        // footer adds space after the last comment.
        adapter = QuestionDetailAdapter(this, viewModel)
        headerView = VoteDetailHeaderView(this)
        headerView.setData(voteEntity!!)
        replyCountView = AppCompatTextView(this)
        replyCountView.setBackgroundResource(DrawableIds.shape_15_cornor_005df1)
        // Dp values are converted to pixels and truncated; at density 2, 12 dp gives 24 px and 5
        // dp gives 10 px.
        val hpadding = DensityUtils.dpToPx(this, 12f).toInt()
        val vpadding = DensityUtils.dpToPx(this, 5f).toInt()
        replyCountView.setPadding(hpadding, vpadding, hpadding, vpadding)
        replyCountView.setTextColor(Color.WHITE)
        replyCountView.text = "评论 "
        replyCountView.textSize = 12f
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = DensityUtils.dpToPx(this, 13f).toInt()
        lp.leftMargin = margin
        lp.topMargin = margin
        replyCountView.layoutParams = lp
        footerView = View(this)
        val height = DensityUtils.dpToPx(this, 48f).toInt()
        val layoutParams = ViewGroup.LayoutParams(10, height)
        footerView.setBackgroundColor(Color.TRANSPARENT)
        footerView.layoutParams = layoutParams
        adapter.addHeader(headerView)
        adapter.addHeader(replyCountView)
        adapter.addFooter(footerView)
        binding.listView.setAdapter(adapter)
        viewModel.whiteBack.set(false)
        viewModel.from = "test"
        findViewById<TextView>(ViewIds.title).text = "投票详情"
        // Indices 0 and 1 are read, so optionList must hold at least two options.
        findViewById<TextView>(ViewIds.optionLeft).text = voteEntity!!.optionList[0].content
        findViewById<TextView>(ViewIds.optionRight).text = voteEntity!!.optionList[1].content
        findViewById<TextView>(ViewIds.tvTitle).text = voteEntity!!.content
        // When createUserName is null, the text is set to null.
        findViewById<TextView>(ViewIds.tvName).text = voteEntity!!.createUserName?.let { "$it 发起了一个投票" }
        findViewById<View>(ViewIds.titleLayout).visibility = View.INVISIBLE
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener{
            onBackPressed()
        }
    }

    private fun registerObservers(){
        viewModel.refresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // On a true refresh flag, paging restarts at page 0 of 1 and the list is emptied
                // and redrawn before comments are fetched again. Resetting the flag to false fires
                // this callback again, but get() is then false, so it does not loop.
                if(viewModel.refresh.get()) {
                    viewModel.currPage = 0
                    viewModel.pages = 1
                    viewModel.comments.clear()
                    adapter.notifyDataSetChanged()
                    viewModel.getComments(voteEntity!!.topicQuestionId)
                    viewModel.refresh.set(false)
                }
            }
        })
        viewModel.notify.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Same set-then-reset pattern as refresh: a true flag redraws the list once and is
                // cleared.
                if (viewModel.notify.get()){
                    adapter.notifyDataSetChanged()
                    viewModel.notify.set(false)
                }
            }
        })
        addLoadMoreListener()
    }

    private fun updateTitleBarVisibility(){
        findViewById<View>(ViewIds.title).visibility = View.VISIBLE
        findViewById<View>(ViewIds.likeView).visibility = View.GONE
    }

    private fun playEnterAnimation(anim:Boolean){
        initViews()
        registerObservers()
        bindViewModel()
        if (anim && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            val set = TransitionSet()
            set.addTransition(ChangeBounds())
            // addTransition returns the set itself, so the 400 ms duration is set on the whole
            // set, not only on ChangeTransform.
            set.addTransition(ChangeTransform()).duration = animDuration
            // Only shareView takes part in the shared-element transition.
            set.addTarget(findViewById<View>(ViewIds.shareView))
            window.sharedElementEnterTransition = set
            // The listener is added after the set is assigned to the window; it is the same
            // object, so the listener still fires.
            set.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    // At the end, the header lays itself out and its own shareView is shown, the
                    // overlay is hidden and Back works again.
                    headerView.updateLayoutState()
                    headerView.shareView.visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.anim_layout).visibility = View.GONE
                    canFinish = true
                }

                override fun onTransitionResume(transition: Transition?) {

                }

                override fun onTransitionPause(transition: Transition?) {

                }

                override fun onTransitionCancel(transition: Transition?) {

                }

                override fun onTransitionStart(transition: Transition?) {
                    canFinish = false
                    // normalView grows from zero scale and fades in linearly over the same 400 ms,
                    // keeping pace with the shared element.
                    findViewById<RelativeLayout>(ViewIds.normalView).apply {
                        scaleX = 0f
                        scaleY = 0f
                        alpha = 0f
                        animate().apply{
                            duration = animDuration
                            scaleX(1f)
                            scaleY(1f)
                            alpha(1f)
                            interpolator = LinearInterpolator()
                        }.start()
                    }
                }
            })
        }else{
            // Without animation, the end state of the transition is applied at once.
            headerView.shareView.visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.anim_layout).visibility = View.GONE
            canFinish = true
            // This pre-draw listener runs once: refreshVoteState is called after the header is
            // laid out, then the listener removes itself. Returning true lets that frame draw.
            headerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    headerView.refreshVoteState()
                    headerView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }

            })
        }
    }

    private fun addLoadMoreListener(){
        binding.listView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(view: PostRecyclerView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollHeight: Int) {
                val adapter = view!!.refreshableView.adapter as BaseRecyclerAdapter<*>
                val loading = viewModel.isLoading.get()
                // Skips while a page is loading or when the list holds only headers and footers;
                // with 2 headers and 1 footer, any total of 3 or fewer is skipped.
                if (loading || totalItemCount <= adapter.headerCount + adapter.footerCount) {
                    return@onScrolled
                }
                // Loads only when fewer than 3 items remain below the visible ones: total 20,
                // first 15, visible 4 leaves 1 and loads; first 10, visible 5 leaves 5 and
                // returns.
                if (totalItemCount - firstVisibleItem - visibleItemCount >= 3) {
                    return@onScrolled
                }
                viewModel.getComments(voteEntity!!.topicQuestionId)
            }
        })
    }

    // Back is ignored while the enter transition is running
    override fun onBackPressed() {
        if (canFinish){
            finish()
        }
    }
}
