/*
 * Holds the state behind a question detail screen: the question, its paged comments and the text
 * being typed. Each network action goes to the DetailHost in model with a ResultCallback. The
 * callbacks write results into observable flags or entity fields that bound views watch. Posting
 * runs through a CommentInputDialog opened by a showInputDialog method; send picks reply or
 * comment, and a success sets closeDialog, whose listener dismisses the dialog. Most actions first
 * check login and open the login page if it fails.
 */
package com.zenvetia.mall.question

import android.content.Context
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zenvetia.core.IViewModel
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.CommentResultentity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils

class QuestionDetailViewModel : IViewModel {
    var context: Context
    /**
     * Read once in the constructor, so it holds the user who was logged in when this view model
     * was made.
     */
    val uid: Int
    var question: QuestionEntity? = null
    /**
     * getComments only appends to it, page after page.
     */
    var comments = ArrayList<CommentEntity>()
    val whiteBack = ObservableBoolean(true)
    val sendContent = ObservableField<String>("")
    /**
     * One-shot signal: setting it true dismisses the dialog, and the listener registered in the
     * constructor flips it back to false.
     */
    val closeDialog = ObservableBoolean(false)
    var dialog: CommentInputDialog? = null
    val refresh = ObservableBoolean(false)
    val notify = ObservableBoolean(false)
    /**
     * Paging state: currPage is the last page loaded and pages the server's total, so the starting
     * 0 and 1 let exactly the first getComments request through.
     */
    var currPage = 0
    var model: DetailHost
    val sendHint = ObservableField<String>("")
    /**
     * Selects analytics: "test" switches likeComment to test-page events and enables send's event;
     * toUser and the reply dialog log only when it is null or empty.
     */
    var from: String? = ""
    var pages = 1
    val totalComment = ObservableInt(0)
    val isLoading = ObservableBoolean(false)
    val isAnimating = ObservableBoolean(false)

    constructor(context: Context, model: DetailHost) {
        this.context = context
        this.model = model
        this.uid = UserUtils.getIntUserId(context)
        this.question = QuestionEntity()
        // The callback runs again for the set(false) below, but get() is then false, so that
        // second pass does nothing.
        closeDialog.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (closeDialog.get()) {
                    dismissDialog()
                    closeDialog.set(false)
                }
            }

        })
    }

    /**
     * sendContent is cleared only when a dialog exists; with no dialog the typed text is kept.
     */
    fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
            sendContent.set("")
        }
    }

    fun likeComment(comment: CommentEntity) {
        if (!UserUtils.isLogin(context)) {
            UserNavigator.openLogin(context)
            return
        }
        // A comment already liked returns here without a request.
        if (comment.likeIt) {
            return
        }
        // The count shown comes from the server's value t, not a local increment; with no question
        // loaded the id sent is 0.
        model.likeComment(question?.id?:0, uid, comment.id, object : ResultCallback<Int> {
            override fun onResult(t: Int) {
                comment.likeCount = t
                comment.likeIt = true
            }

            override fun onError(error: Any?) {
                ToastUtils.showToast(context,"点赞评论失败，请稍后再试")
            }

        })
        // The event is logged as soon as the request is issued, whether or not it later succeeds.
        if(!from.isNullOrEmpty() && from =="test"){
            StatisticsUtils.trackEvent(context?.applicationContext, "click_test_phrase", "test_detail_page")
        }else{
            StatisticsUtils.trackEvent(context?.applicationContext, "click_praise", "comment_page")
        }
    }

    fun likeQuestion() {
        if (!UserUtils.isLogin(context)) {
            UserNavigator.openLogin(context)
            return
        }
        // While isAnimating is true, calls return here; it is set before the already-liked check
        // below.
        if (isAnimating.get()) {
            return
        }
        isAnimating.set(true)
        if (question!!.likeIt) {
            return
        }
        model.likeQuestion(question!!.id, uid, object : ResultCallback<Int> {
            override fun onResult(t: Int) {
                question!!.likeCount = t
                question!!.likeIt = true
                question!!.notifyChange()
            }

            override fun onError(error: Any?) {
                ToastUtils.showToast(context,"点赞问题失败，请稍后再试")
            }

        })
    }

    fun send(question: QuestionEntity, comment: CommentEntity?, id: Int, rUid: Int, toNickname: String) {
        if (!UserUtils.isLogin(context)) {
            UserNavigator.openLogin(context)
            return
        }
        when {
            // A reply needs a comment, a nonzero target uid and a non-empty nickname. For example
            // a comment with rUid 0 falls through to a new top-level comment on the question.
            comment != null && rUid != 0 && toNickname != "" -> sendReply(question, comment, id, rUid, toNickname)
            else -> sendComment(question)
        }
        if(!from.isNullOrEmpty() && from =="test"){
            StatisticsUtils.trackEvent(context?.applicationContext, "click_test_reply", "test_detail_page")
        }
    }

    private fun sendComment(entity: QuestionEntity) {
        // Trimming is only for this check; the untrimmed text is what gets sent. Blank or
        // all-space input stops here with a toast.
        if (TextUtils.isEmpty(sendContent.get()?.trim())) {
            ToastUtils.showToast(context, "您发送的内容太少啦")
            return
        }
        model.sendComment(entity.id, uid, sendContent.get()!!, object : ResultCallback<Boolean> {
            override fun onResult(t: Boolean) {
                // closeDialog makes the constructor's listener dismiss the dialog; refresh asks
                // the view to reload so the new comment appears.
                closeDialog.set(true)
                refresh.set(true)
                sendContent.set("")
                ToastUtils.showToast(context, "发表成功")
            }

            override fun onError(error: Any?) {
                // -1 means the question is gone and -2 is the generic failure; any other error must
                // be a String message, because it is cast for the toast.
                when (error) {
                    -1 -> ToastUtils.showToast(context, "该问题已删除")
                    -2 -> ToastUtils.showToast(context, "发表失败，请稍后再试")
                    else -> {
                        ToastUtils.showToast(context, error as String)
                    }
                }
            }

        })
    }

    private fun sendReply(entity: QuestionEntity, comment: CommentEntity, id: Int, rUid: Int, rNickname: String) {

        if (TextUtils.isEmpty(sendContent.get()?.trim())) {
            ToastUtils.showToast(context, "您发送的内容太少啦")
            return
        }
        model.sendReply(entity.id, uid, sendContent.get()!!, rUid, id, object : ResultCallback<ReplyEntity> {
            override fun onResult(t: ReplyEntity) {
                closeDialog.set(true)
                ToastUtils.showToast(context, "发表成功")
                // The server's ReplyEntity is appended to the comment locally and notify redraws
                // the list, so no reload is made for a reply.
                comment.replyAnswerList.add(t)
                notify.set(true)
                sendContent.set("")
            }

            override fun onError(error: Any?) {
                // Same error handling as sendComment, except -1 here refers to the comment rather
                // than the question.
                when (error) {
                    -1 -> ToastUtils.showToast(context, "该评论已删除")
                    -2 -> ToastUtils.showToast(context, "发表失败，请稍后再试")
                    else -> {
                        ToastUtils.showToast(context, error as String)
                    }
                }
            }

        })
    }



    fun showInputDialog() {
        // Each call replaces the stored dialog with a new one; login is checked later, in send.
        dialog = CommentInputDialog(this, model)
        dialog?.bind(question!!)
        dialog?.show()
    }

    fun toUser(uid: Int) {
        // 0 is treated as no user and opens nothing. The parameter shadows the uid field, so the
        // page opened is the one passed in.
        if (uid == 0) {
            return
        }
        UserNavigator.openUserPage(uid)
        if (from.isNullOrEmpty()) {
            StatisticsUtils.trackEvent(context, "click_image", "common_problem_page")
        }

    }

    fun getComments(categoryId: Int) {
        // Requests page currPage + 1 until currPage reaches pages. For example after a reply with
        // pageNum 1 and pages 3 the next call asks for page 2; once pageNum 3 arrives, further
        // calls return here.
        if (this.currPage >= this.pages) {
            return
        }
        isLoading.set(true)
        model.loadComments(categoryId, uid, this.currPage + 1, object : ResultCallback<CommentResultentity> {
            override fun onResult(t: CommentResultentity) {
                currPage = t.pageNum
                pages = t.pages
                comments.addAll(t.list)
                notify.set(true)
                isLoading.set(false)
            }

            override fun onError(error: Any?) {
                // currPage is left unchanged, so the next call asks for the same page again.
                isLoading.set(false)
            }

        })
    }

    /**
     * On failure the error is passed on to the caller's callback.
     */
    fun getQuestion(id: Int, callback: ResultCallback<QuestionEntity>) {
        // On success the loaded entity replaces question and totalComment is set from its
        // replyCount before the caller's callback gets it.
        model.loadQuestion(id, uid, object : ResultCallback<QuestionEntity> {
            override fun onResult(t: QuestionEntity) {
                question = t
                question!!.id = t.id
                question!!.likeCount = t.likeCount
                question!!.likeIt = t.likeIt
                question!!.commentsAnswerList = t.commentsAnswerList
                question!!.replyCount = t.replyCount
                question!!.answerContent = t.answerContent
                question!!.questionContent = t.questionContent
                question!!.categoryId = t.categoryId
                totalComment.set(t.replyCount)
                callback.onResult(t)
            }

            override fun onError(error: Any?) {
                callback.onError(error)
            }

        })
    }

    fun showInputDialog(comment: CommentEntity, toComment: Int, toUid: Int, toNickname: String) {
        // Unlike the no-argument overload, this reply path checks login before the dialog opens.
        if (!UserUtils.isLogin(context)) {
            UserNavigator.openLogin(context)
            return
        }
        if (from.isNullOrEmpty()) {
            StatisticsUtils.trackEvent(context.applicationContext, "reply", "comment_page")
        }
        dialog = CommentInputDialog(this, model)
        dialog?.bindReply(question!!, comment, toComment, toUid, toNickname)
        dialog?.show()

    }
}
