package com.zenvetia.mall.question

import com.zenvetia.core.entity.CommentResultentity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.entity.ReplyEntity

/** Where a question's detail, comments, likes and replies come from and go to. */
interface DetailHost {
    fun loadQuestion(id: Int, uid: Int, callback: ResultCallback<QuestionEntity>)

    /** One page (from 1) of the comments on a question. */
    fun loadComments(questionId: Int, uid: Int, page: Int, callback: ResultCallback<CommentResultentity>)

    /** Answers the comment's new like count. */
    fun likeComment(questionId: Int, uid: Int, commentId: Int, callback: ResultCallback<Int>)

    /** Answers the question's new like count. */
    fun likeQuestion(questionId: Int, uid: Int, callback: ResultCallback<Int>)

    fun sendComment(questionId: Int, uid: Int, content: String, callback: ResultCallback<Boolean>)

    fun sendReply(questionId: Int, uid: Int, content: String, toUid: Int, commentId: Int, callback: ResultCallback<ReplyEntity>)
}
