/*
 * Shows a paged list of post messages of one type, chosen by an intent extra, and lets the user
 * open the source item, open the sender's profile or reply to the sender. onCreate reads the type,
 * builds the adapter with a header and a preload footer, then creates the presenter and asks it
 * for the first page. The presenter answers through the PostMessageView callbacks, which switch
 * between the list, empty and failure views and set the footer state. The loading flag is set by
 * the scroll listener and cleared by showFooterLoading or hideFooter. Replies are written in a
 * ReplyDialog that a success toast closes.
 */
package com.zenvetia.bbs.message

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bbs.BbsStrings
import com.zenvetia.bbs.DrawableIds
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.QuestionNavigator
import com.zenvetia.core.RefreshEvent
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.greendao.entity.PostMessageEntity
import com.zenvetia.core.ui.PostMessageHeaderView
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.PostMessageEmptyView
import com.zenvetia.core.ui.customView.preload.PreloadFooterView
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

@Route(path = "/bbs/PostMessageActivity")
class PostMessageActivity : BaseActivity(), PostMessageView, PostMessageAdapter.MessageActionListener {
    private var presenter: PostMessagePresenter? = null
    /**
     * The same list instance is handed to the adapter in setupRecyclerView; new pages reach the
     * adapter through addMessages.
     */
    private var messages = mutableListOf<PostMessageEntity>()

    /**
     * Only the value 1 is treated specially; any other value selects the reply or comment page
     * names, strings and header.
     */
    private var messageType = 1
    private var receivedPageName = ""
    private var emptyPageName = ""

    /**
     * True while a page requested by scrolling is pending, so that more scroll events do not send
     * duplicate requests.
     */
    private var loading = false
    private var retryClickListener: View.OnClickListener? = null

    private lateinit var adapter: PostMessageAdapter
    private lateinit var headerView: PostMessageHeaderView
    private lateinit var footerView: PreloadFooterView

    private var replyDialog: ReplyDialog? = null

    /**
     * readIntent must run before setupRecyclerView, because the header and adapter take
     * messageType. setupRecyclerView must run before initPresenter, because presenter callbacks
     * touch the lateinit adapter and footerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_post_message)
        showActionBar()
        super.onCreate(savedInstanceState)
        readIntent()
        setupRecyclerView()
        initPresenter()
        setupScrollListener()
    }

    private fun setupScrollListener() {
        findViewById<PostRecyclerView>(ViewIds.recyclerView).addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(view: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollOffset: Int) {
                // Load the next page once fewer than 5 items remain below the visible ones
                if (!loading && visibleItemCount != totalItemCount
                        && totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    // Set before the request, so it stays true until the presenter reports back
                    // through showFooterLoading or hideFooter.
                    loading = true
                    presenter?.loadMessages(messageType)
                }
            }
        })
    }

    private fun readIntent() {
        val intent = intent
        // A missing intent or extra gives 0, so the page names become received_reply_page and
        // reply_none_page.
        messageType = intent?.getIntExtra("postMessageType", 0) ?: 0
        receivedPageName = if (messageType == 1) "received_phrase_page" else "received_reply_page"
        emptyPageName = if (messageType == 1) "phrase_none_page" else "reply_none_page"
    }

    private fun initPresenter() {
        presenter = PostMessagePresenterImpl(this)
        presenter?.loadMessages(messageType)
    }

    private fun setupRecyclerView() {
        findViewById<PostRecyclerView>(ViewIds.recyclerView).refreshableView.layoutManager = LinearLayoutManager(this)
        headerView = PostMessageHeaderView(this)
        headerView.setHeaderType(messageType)
        footerView = PreloadFooterView(this)

        adapter = PostMessageAdapter(this, messages, messageType)
        adapter.addHeader(headerView)
        adapter.addFooter(footerView)
        findViewById<PostRecyclerView>(ViewIds.recyclerView).refreshableView.adapter = adapter

        val itemAnimator = findViewById<PostRecyclerView>(ViewIds.recyclerView).refreshableView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Restores the list when it was hidden by the empty or failure view, then appends the page.
     */
    override fun onSuccess(messages: List<PostMessageEntity>) {
        findViewById<PostRecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).visibility = View.GONE
        adapter.addMessages(messages)
    }

    override fun showFooterLoading() {
        footerView.visibility = View.VISIBLE
        footerView.showLoading()
        // Clearing the flag here lets the next scroll near the end request another page.
        loading = false
    }

    override fun showFooterRetry() {
        // Created once and reused on later retries. A click reloads the same type directly,
        // without going through the loading flag.
        retryClickListener = retryClickListener ?: object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter?.loadMessages(messageType)
            }
        }

        footerView.visibility = View.VISIBLE
        footerView.setClick(retryClickListener)
    }

    /**
     * The footer is also detached from the adapter, but only while it is still attached, so a
     * repeated call does not remove it twice.
     */
    override fun hideFooter() {
        footerView.visibility = View.GONE
        if (adapter.footerCount > 0) {
            adapter.removeFooter(footerView)
        }

        loading = false
    }

    override fun showEmptyView() {
        findViewById<PostRecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).visibility = View.GONE
        // Type 1 gets the like title and tips and shows the image; any other type gets the comment
        // texts without the image.
        val title = getString(if (messageType == 1)
            BbsStrings.post_like_title
        else
            BbsStrings.post_comment_title)
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).setTitle(title)
        val tips = getString(if (messageType == 1)
            BbsStrings.post_like_empty_tips
        else
            BbsStrings.post_comment_empty_tips)
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).setContent(tips)
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).setImageVisible(messageType == 1)
        // The button records an event, switches to main tab 0 and posts a RefreshEvent for
        // EventBus subscribers.
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).setPostButtonListener(object : PostMessageEmptyView.PostButtonListener {
            override fun onPostClick() {
                StatisticsUtils.trackEvent(this@PostMessageActivity, "click_find_topic", emptyPageName)
                UserNavigator.openMainTab(0)
                EventBus.getDefault().post(RefreshEvent())
            }
        })
    }

    override fun showNetworkError() {
        findViewById<PostRecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<PostMessageEmptyView>(ViewIds.ll_empty).visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).visibility = View.VISIBLE
        // The failure layout's own button is hidden, so this screen offers no retry.
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).setButtonVisible(false)
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).setNoNetworkPicture(DrawableIds.zenvetia_has_problem_pic)
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.failed_view).setNoNetworkTips(getString(BbsStrings.post_message_failed_tips))
    }

    override fun onAvatarClick(messageEntity: PostMessageEntity) {
        UserNavigator.openUserProfile(messageEntity.fromUserId)
    }

    override fun onReplyClick(messageEntity: PostMessageEntity) {
        // Each click makes a new dialog and overwrites the field, so showSuccessToast can close
        // only the latest one.
        replyDialog = ReplyDialog(context)
        replyDialog?.setTargetName(messageEntity.fromNickName)
        replyDialog?.setOnSendListener(object : ReplyDialog.OnSendListener {
            override fun onSend(replyContent: String) {
                StatisticsUtils.trackEvent(this@PostMessageActivity, "click_answer", receivedPageName)
                // Item types other than community and qa send nothing, although the click event is
                // still tracked.
                when (messageEntity.itemType) {
                    "community" -> {
                        // Which service ids are sent depends on the message type
                        var toServiceId = 0
                        var fromServiceId = 0
                        when (messageEntity.msgType) {
                            1 -> {
                                toServiceId = messageEntity.fromServiceId
                                fromServiceId = 0
                            }

                            3, 5, 6 -> {
                                toServiceId = messageEntity.toServiceId
                                fromServiceId = messageEntity.fromServiceId
                            }
                        }
                        // The message sender is the first user id; the current user's id, read
                        // from AccountUtils, is the third.
                        presenter?.replyCommunity(messageEntity.fromUserId,
                                fromServiceId,
                                AccountUtils.getUserId(this@PostMessageActivity),
                                messageEntity.rootId,
                                toServiceId,
                                replyContent)
                    }

                    "qa" -> {
                        // Q&A replies use the current user's service id instead of a user id, and
                        // target the sender's fromServiceId.
                        presenter?.replyQa(messageEntity.rootId,
                                AccountUtils.getUserServiceId(this@PostMessageActivity),
                                replyContent,
                                messageEntity.fromUserId,
                                messageEntity.fromServiceId)
                    }
                }
            }
        })
        replyDialog?.show()
    }

    override fun onItemClick(messageEntity: PostMessageEntity) {
        val itemType = messageEntity.itemType
        StatisticsUtils.trackEvent(this, "click_source_topic", receivedPageName)
        // The event is tracked first, so unknown item or question types are still recorded but
        // open nothing.
        when (itemType) {
            "community" -> ChatLauncher.openCommunity(messageEntity.rootId)

            "qa" -> {
                when (messageEntity.questionType) {
                    "common_question" -> QuestionNavigator.open(this, messageEntity.rootId)

                    "feed_examination_question" -> UserNavigator.openExamination(messageEntity.rootId)

                    "feed_ad_video" -> ChatLauncher.openFeedAdVideo(messageEntity.rootId)
                }
            }
        }
    }

    override fun showSuccessToast(message: String) {
        ToastUtils.show(this, message)
        // Only a success closes the dialog. showErrorToast leaves it open with the typed text.
        if (replyDialog != null && replyDialog?.isShowing == true) {
            replyDialog?.cancel()
        }
    }

    override fun showErrorToast(message: String) {
        ToastUtils.show(this, message)
    }

    /**
     * Also serves as the context for ReplyDialog in onReplyClick.
     */
    override fun getContext(): Context {
        return this
    }

    override fun trackBackClick() {
        super.trackBackClick()
        // Adds the page-specific back event after the base class's own tracking.
        StatisticsUtils.trackEvent(this, "click_back", receivedPageName)
    }
}
