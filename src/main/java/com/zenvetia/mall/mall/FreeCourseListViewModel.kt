/*
 * Loads the free course page data from the hot shop subject endpoint and publishes it through
 * wrapperData. loadSubjects sends the user id, the region id from ProvinceHolder and a fixed
 * version as a multipart form. The callback stores a non-null SubjectEntityWrapper as the new
 * LiveData value.
 */
package com.zenvetia.mall.mall

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.entity.MallTeacherEntity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils

class FreeCourseListViewModel(application: Application) : AndroidViewModel(application) {

    data class FreeCourseVideo(var videoUrl: String?,
                               var picUrl: String?) : IKeepEntity

    /**
     * All fields are nullable because they are filled from the response, and the activity checks
     * each one before use.
     */
    data class SubjectEntityWrapper(
            var subjectList: List<SubjectEntity>?,
            var videoInfo: FreeCourseVideo?,
            var teacherList: List<MallTeacherEntity>?
    ) : IKeepEntity


    val wrapperData: MutableLiveData<SubjectEntityWrapper> = MutableLiveData()

    fun loadSubjects() {
        val configs = RequestFactory.Companion.create()
        configs.url(NetEnv.getZenvetiaApi(), "/bit16/ko/getHotShopSubject")
        configs.putParam("zenvetiaUserId", AccountUtils.getUserId(getApplication<Application>()))
        configs.putLongParam("locationId", ProvinceHolder.Holder.instance().regionId())
        configs.putParam("version", "v2")
        configs.addDefaultParams()
        configs.formType(RequestMode.FormType.MultipartFormType)
        configs.build().execute(object : ListResponseCallback<SubjectEntityWrapper>() {
            override fun onResponse(response: SubjectEntityWrapper?, id: Int) {
                // A null response is dropped, so observers keep the last value and see no update.
                if (response != null) {
                    wrapperData.value = response
                }
            }
        })
    }
}
