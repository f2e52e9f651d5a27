/*
 * Holds a teacher profile page's state as LiveData, filled by a single HTTP request keyed by
 * teacherEmail, which must be set before loadTeacherInfo is called. loadTeacherInfo turns
 * isShowLoading on around the request and parses the JSON response into TPFileTeacherInfoEntity.
 * bindTeacherInfo then splits that into the student-count text, up to three tags and the first
 * media resource's kind and URL, and publishes teacherInfo last. teacherName, teacherAvatar and
 * teacherDesc are plain fields that this code does not touch.
 */
package com.zenvetia.bbs.user.profile.teacher.vmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.bbs.entity.teacherprofile.TPFileTeacherInfoEntity
import com.zenvetia.core.ext.updateValue
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import java.text.DecimalFormat
import okhttp3.Call
import org.json.JSONObject

class TPFileActivityVModel(context: Application) : AndroidViewModel(context) {
    companion object {
        private const val MAX_TAG_COUNT = 3

    }

    var teacherEmail = ""
    var teacherName = ""
    var teacherAvatar = ""
    var teacherDesc = ""
    val teacherInfo by lazy { MutableLiveData<TPFileTeacherInfoEntity>() }
    val serviceStudentNumber by lazy { MutableLiveData<String>() }
    val teacherTags by lazy { MutableLiveData<Array<String?>>() }
    /**
     * These start as false, so observers see no image or video until a response says otherwise.
     */
    val isResourceImage by lazy { MutableLiveData<Boolean>().apply { updateValue(false) } } // 是否是图片
    val isResourceVideo by lazy { MutableLiveData<Boolean>().apply { updateValue(false) } } // 是否是视频
    val isShowLoading by lazy { MutableLiveData<Boolean>().apply { updateValue(false) } }
    val resourceUrl by lazy { MutableLiveData<String>() }
    fun loadTeacherInfo() {
        isShowLoading.updateValue(true)
        val builder = RequestFactory.builder()
        builder.url(NetEnv.getZenvetiaApi(), "/bit16/ko/example/app/getTeacherInfo")
        builder.addCommonParams()
        builder.putParam("teacher263", teacherEmail)
        builder.build().execute(object : JsonCallback() {
                    // Loading is cleared before the default error handling runs.
                    override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                        isShowLoading.updateValue(false)
                        super.onError(call, e, id)
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        isShowLoading.updateValue(false)
                        val info = JsonUtils.fromJson(response?.toString(), TPFileTeacherInfoEntity::class.java)
                        bindTeacherInfo(info)
                    }
                })
    }


    private fun bindTeacherInfo(info: TPFileTeacherInfoEntity) {
        serviceStudentNumber.updateValue(formatStudentNumber(info.serviceStudentNumber))
        info.koTeacherTagList?.takeIf { it.isNotEmpty() }?.run {
            // The array always has MAX_TAG_COUNT slots: two tags give [a, b, null], and five tags
            // keep only the first three. A null or empty list leaves teacherTags unchanged.
            val tags = Array<String?>(MAX_TAG_COUNT) { null }
            for (i in 0 until Math.min(size, MAX_TAG_COUNT)) {
                tags[i] = get(i).name
            }
            teacherTags.updateValue(tags)
        }

        // Only the first resource counts. Type "1" marks an image and "0" a video, while any other
        // type sets both to false. An empty list leaves the earlier values in place.
        info.koTeacherMediaResourceList?.run {
            if (size >= 1) {
                get(0).apply {
                    isResourceImage.updateValue(type == "1")
                    isResourceVideo.updateValue(type == "0")
                    resourceUrl.updateValue(mediaResourceUrl)
                }
            }
        }
        // Set after the derived values, so an observer of teacherInfo finds them already updated.
        teacherInfo.updateValue(info)
    }

    private fun formatStudentNumber(number: String): String {
        // 当serviceStudentNumber > 1W后需要改变显示，例如23240 显示2.3万
        if (number.length >= 5) {
            val decimalFormat = DecimalFormat("0.0")
            return decimalFormat.format(number.toDouble() / 10000) + "万"
        }
        return number
    }
}
