package com.zenvetia.mall.ko.detail

/** Loads a KO course's detail and signs the user up to it. */
interface KoClassDetailPresenter {
    fun requestClassDetail(productNo: String, activityId: String)

    fun signUp(productNo: String, activityId: String)
}
