package com.zenvetia.bbs.user.profile.teacher

import com.zenvetia.bbs.entity.teacherprofile.TeacherQaEntity

/**
 * A teacher's Q&A tab as its presenter drives it.
 */
interface TeacherQaView {
    fun getUserId(): String

    fun showLoadingFooter()

    fun showNoMoreData()

    fun bindFooterClick()

    fun showEmptyState()

    fun onSuccess(answerList: List<TeacherQaEntity>?)

    fun showLoadFailed()

    fun showToast(errorMessage: String)
}
