package com.zenvetia.mall.mall.detail

import com.zenvetia.core.entity.ClassTypeEntity
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.entity.QuestionEntity

/** The course (major) detail as MallDetailPresenter drives it. */
interface MallDetailView {
    fun onMajorDetailLoaded(majorEntity: MajorEntity, classTypeList: MutableList<ClassTypeEntity>,
                            questionEntities: List<QuestionEntity>, questionNum: Int)

    /** The detail could not be loaded; msg is the server's reason when it gave one. */
    fun onLoadFailed(msg: String?) {}

    /** A red envelope is on offer for exposeTime more seconds. */
    fun showRedEnvelopeCountDown(exposeTime: Long, id: Int)
}
