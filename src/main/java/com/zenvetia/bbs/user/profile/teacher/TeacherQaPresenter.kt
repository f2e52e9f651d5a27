package com.zenvetia.bbs.user.profile.teacher

/**
 * Loads a teacher's answered questions, the next page on every call.
 */
interface TeacherQaPresenter {
    fun loadQaList(teacherEmail: String)
}
