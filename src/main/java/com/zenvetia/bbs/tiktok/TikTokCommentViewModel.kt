/*
 * Holds the comment state of one video and forwards every action to CommentRepository through
 * ResultCallback objects. Paging uses currentPage and maxPage: loadComments asks for currentPage +
 * 1, and the response overwrites both counters. Results reach the UI through three flags set to
 * true in callbacks. The fragment consumes commentsUpdated and refreshRequested, and the init
 * block consumes dismissRequested to close the current CommentDialog. A new top-level comment
 * triggers a full refresh, while a reply is appended in place to its parent comment.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import android.text.TextUtils

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenvetia.core.NavigationUtils
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.CommentResultentity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils

class TikTokCommentViewModel(val context: Context, model: CommentRepository, private val pageKey: String) : ViewModel() {
    private val repository: CommentRepository = model
    val video: ObservableField<VideoEntity> = ObservableField()
    /**
     * Mutated in place: loadComments appends each page, and the fragment clears it on refresh, so
     * it only grows between refreshes.
     */
    val comments: ArrayList<CommentEntity> = ArrayList()

    /**
     * Read once at construction, so every later request sends this value.
     */
    private val userId: Int = UserUtils.getIntUserId(context)
    /**
     * Starting at page 0 of max 1 lets the first loadComments call pass its guard and request page
     * 1.
     */
    private var currentPage = 0
    private var maxPage = 1

    /**
     * Only the most recently shown dialog is kept; dismissDialog closes that one.
     */
    private var dialog: CommentDialog? = null
    val sendContent: ObservableField<String> = ObservableField("")
    val dismissRequested: ObservableBoolean = ObservableBoolean(false)

    val refreshRequested: ObservableBoolean = ObservableBoolean(false)

    val commentsUpdated: ObservableBoolean = ObservableBoolean(false)
    val inputHint: ObservableField<String> = ObservableField("")

    private var testTag: String? = ""
    /**
     * True while a page request is pending; the fragment's scroll listener reads it to avoid
     * overlapping page loads.
     */
    val loadingComments = ObservableBoolean(false)
    /**
     * Blocks a second video-like request until the first one returns or fails.
     */
    val likeInProgress = ObservableBoolean(false)
    fun loadVideo(questionId: Int, callback: ResultCallback<VideoEntity>) {
        repository.loadVideo(questionId, userId, object : ResultCallback<VideoEntity> {
            override fun onResult(video: VideoEntity) {
                this@TikTokCommentViewModel.video.set(video)
                callback.onResult(video)
            }

            override fun onError(errorMsg: Any?) {

            }
        })
    }

    fun likeVideo() {
        if (UserUtils.isLogin(context)) {
            if (likeInProgress.get()) return
            // An already liked video is left alone; video!! requires the video to be loaded.
            if (video.get()!!.likeIt) {
                return
            }
            likeInProgress.set(true)
            repository.likeVideo(video.get()!!.topicQuestionId, userId, object : ResultCallback<Int> {
                override fun onResult(likeCount: Int) {
                    // apply changes the same entity object, and ObservableField.set notifies only
                    // when the value differs, so notifyChange is called explicitly to update
                    // bindings.
                    video.get()?.apply {
                        this.praiseCount = likeCount
                        this.likeIt = true
                    } ?.let {
                        video.set(it)
                        video.notifyChange()
                        likeInProgress.set(false)
                    }
                }

                override fun onError(errorMsg: Any?) {
                    ToastUtils.showToast(context, "点赞问题失败，请稍后再试");
                    likeInProgress.set(false)
                }
            })
        } else {
            NavigationUtils.toLogin(context)
        }
    }

    fun showVideoDialog() {
        // A new dialog replaces the stored reference each time.
        dialog = CommentDialog(this, repository);
        dialog!!.setVideo(video.get()!!)
        dialog!!.show()
    }

    fun loadComments(questionId: Int) {
        // Example: after page 3 of 3, currentPage 3 >= maxPage 3, so no request is made and
        // loadingComments stays false.
        if (currentPage >= maxPage) {
            return
        }
        loadingComments.set(true)
        repository.loadComments(questionId, userId, currentPage + 1, object : ResultCallback<CommentResultentity> {
            override fun onResult(result: CommentResultentity) {
                // Example: a response with pageNum 1 and pages 4 makes the next call request page
                // 2.
                setCurrentPage(result.pageNum)
                setMaxPage(result.pages)
                comments.addAll(result.list)
                commentsUpdated.set(true)
                loadingComments.set(false)
            }

            override fun onError(errorMsg: Any?) {
                loadingComments.set(false)
            }
        })

    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun setMaxPage(page: Int) {
        maxPage = page
    }

    fun onImageClick(id: Int) {
        // An id of 0 means there is no image to open and no event to record.
        if (id == 0) {
            return
        }
        NavigationUtils.openImage(id)
        if (testTag.isNullOrEmpty()) {
            StatisticsUtils.recordEvent(context, "click_image", "common_problem_page")
        }
    }

    private fun sendReply(video: VideoEntity, comment: CommentEntity, replyToUserId: Int, parentId: Int, parentNick: String) {
        val content = sendContent.get()?.trim()
        // Trimmed text is checked, so input made only of whitespace is rejected before any
        // request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "您发送的内容太少啦");
            return;
        }
        repository.sendReply(video.topicQuestionId, userId, sendContent.get()!!, parentId, replyToUserId, object : ResultCallback<ReplyEntity> {
            override fun onResult(reply: ReplyEntity) {
                dismissRequested.set(true)
                ToastUtils.showToast(context, "发表成功")
                // The reply is added to its parent comment locally instead of reloading the list;
                // commentsUpdated then redraws the adapter.
                comment.replyAnswerList.add(reply)
                commentsUpdated.set(true)
                sendContent.set("")
            }

            override fun onError(errorMsg: Any?) {
                // Codes -1 and -2 map to fixed messages; any other value is cast to String, so the
                // repository must pass a String message here or the cast throws.
                if (errorMsg == -1) {
                    ToastUtils.showToast(context, "该评论已删除")
                } else if (errorMsg == -2) {
                    ToastUtils.showToast(context, "发表失败，请稍后再试")
                } else {
                    ToastUtils.showToast(context, errorMsg as String)
                }
            }
        })
    }

    fun likeComment(comment: CommentEntity) {
        if (UserUtils.isLogin(context)) {
            StatisticsUtils.recordEvent(context, "click_phrase_commend", pageKey)
            // The click event is recorded before this check, so it is logged even for a comment
            // that is already liked.
            if (comment.likeIt) {
                return
            }
            // Falls back to question id 0 when no video is loaded.
            repository.likeComment(video.get()?.topicQuestionId ?: 0, userId, comment.id, object : ResultCallback<Int> {
                override fun onResult(likeCount: Int) {
                    comment.likeCount = likeCount
                    comment.likeIt = true
                    commentsUpdated.set(true)
                }

                override fun onError(errorMsg: Any?) {
                    ToastUtils.showToast(context, "点赞评论失败，请稍后再试");
                }
            })
            if (!testTag.isNullOrEmpty() && testTag == "test") {
                StatisticsUtils.recordEvent(context.applicationContext, "click_test_phrase", "test_detail_page")
            } else {
                StatisticsUtils.recordEvent(context.applicationContext, "click_praise", "comment_page")
            }
        } else {
            NavigationUtils.toLogin(context)
        }
    }

    fun replyToComment(v: VideoEntity, comment: CommentEntity?, replyToUserId: Int, parentId: Int, toNickname: String) {
        if (UserUtils.isLogin(context)) {
            StatisticsUtils.recordEvent(context, "click_reply_commend", pageKey)
            // The reply path needs a comment, a non-zero parentId and a non-empty nickname;
            // otherwise the text is posted as a top-level comment on the video.
            if (comment != null && parentId != 0 && toNickname != "") {
                sendReply(v, comment, replyToUserId, parentId, toNickname)
            } else {
                sendComment(v)
            }
            if (!testTag.isNullOrEmpty() && testTag == "test") {
                StatisticsUtils.recordEvent(context.applicationContext, "click_test_reply", "test_detail_page")
            }
        } else {
            NavigationUtils.toLogin(context)
        }
    }

    fun dismissDialog() {
        // The draft text is cleared only when a dialog exists.
        if (dialog != null) {
            dialog!!.dismiss()
            sendContent.set("")
        }
    }

    private fun sendComment(video: VideoEntity) {
        val content = sendContent.get()?.trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "您发送的内容太少啦");
            return;
        }
        repository.sendComment(video.topicQuestionId, userId, sendContent.get()!!, object : ResultCallback<Boolean> {
            override fun onResult(success: Boolean) {
                dismissRequested.set(true)
                ToastUtils.showToast(context, "发表成功")
                // A new top-level comment is not inserted locally; refreshRequested makes the
                // fragment reload from page 1.
                refreshRequested.set(true)
                sendContent.set("")
            }

            override fun onError(errorMsg: Any?) {
                if (errorMsg == -2) {
                    ToastUtils.showToast(context, "发表失败，请稍后再试")
                } else {
                    ToastUtils.showToast(context, errorMsg as String)
                }
            }
        })
    }

    fun showReplyDialog(comment: CommentEntity, replyId: Int, replyTo: Int, toNickname: String) {
        if (UserUtils.isLogin(context)) {
            if (testTag.isNullOrEmpty()) {
                StatisticsUtils.recordEvent(context.applicationContext, "reply", "comment_page")
            }
            dialog = CommentDialog(this, repository)
            // video!! requires the video to be loaded before a reply dialog can open.
            dialog!!.setReply(video.get()!!, comment, replyId, replyTo, toNickname)
            dialog!!.show()
        } else {
            NavigationUtils.toLogin(context)
        }
    }

    init {
        // Send callbacks set dismissRequested to true; this closes the dialog, and setting it back
        // to false re-fires the callback with get() false, so it does not loop.
        dismissRequested.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (dismissRequested.get()) {
                    dismissDialog()
                    dismissRequested.set(false)
                }
            }
        })
    }
}
