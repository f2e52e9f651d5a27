/*
 * Sends each live room call as a request to the backend and turns the answer into entities for the
 * caller. The room entry goes through the private loadLiveEnter, which takes the operator from rs
 * and always supplies an entity, so the listener never receives null. enterLiveRoom then drops the
 * case where the requested lesson is the one on air. Every other call goes through request, which
 * passes on only non-null answers and ignores errors, so those callbacks may never run.
 */
package com.melsanor.sdjg.lite.ui.live.data

import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity
import com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity
import com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity
import com.zenvetia.core.greendao.entity.VerticalLiveroomListEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * The live room's data from the backend.
 */
class LiveRepositoryProvider : LiveRoomRepository {

    override fun enterLiveRoom(userId: String, lessonId: String, callback: LiveRoomRepository.LiveEnterCallback) {
        loadLiveEnter(userId, lessonId, object : LiveRoomRepository.LiveEnterListener {
            override fun onSuccess(operator: Int, entity: HomeLiveEnterEntity) {
                // the room's own lesson on air: it plays, there is nothing to tell
                if (operator == 1 && entity.status == 1 && entity.id == lessonId) {
                    return
                }
                // Everything else reaches the callback, including operator 0, a live not on air,
                // or a different lesson. For example, lessonId "12" with entity id "15" and status
                // 1 is passed on.
                callback.onLiveEnterResult(operator, entity)
            }

            override fun onFailure(errorMessage: String?) {
                callback.onLiveError(errorMessage)
            }
        })
    }

    override fun loadLiveEnter(userId: String, listener: LiveRoomRepository.LiveEnterListener) {
        // The home entry asks with an empty lessonId, so the filter in enterLiveRoom does not
        // apply and it gets every answer as it comes.
        loadLiveEnter(userId, "", listener)
    }

    /** The answer's rs is the operator; its resultMessage the live (an empty one when there is none). */
    private fun loadLiveEnter(userId: String, lessonId: String, listener: LiveRoomRepository.LiveEnterListener) {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/liveRoomEnter")
                .addParam("zenvetiaUserId", userId)
                .addParam("lessonId", lessonId)
                .build()
                .enqueue(object : JsonCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        listener.onFailure(e?.message)
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A missing or non-object resultMessage yields a blank
                        // HomeLiveEnterEntity, and a missing rs gives operator 0. So a null
                        // response arrives as operator 0 with an empty entity.
                        val entity = response?.optJSONObject("resultMessage")?.let {
                            JsonUtils.fromJson(it.toString(), HomeLiveEnterEntity::class.java)
                        }
                        listener.onSuccess(response?.optInt("rs") ?: 0, entity ?: HomeLiveEnterEntity())
                    }
                })
    }

    override fun loadLiveDetail(liveId: String?, callback: LiveRoomRepository.LiveDetailCallback) {
        // A null liveId is sent as an empty lessonId.
        request("/bit16/ko/sunland/app/liveRoomDetail", "lessonId" to (liveId ?: "")) {
            callback.onLiveDetailLoaded(JsonUtils.fromJson(it.toString(), VerticalLiveroomDetailEntity::class.java))
        }
    }

    override fun loadKOList(lessonId: String, callback: LiveRoomRepository.KOListCallback) {
        request("/bit16/ko/sunland/app/liveRoomKoList", "lessonId" to lessonId) {
            callback.onKOListLoaded(JsonUtils.fromJson(it.toString(), VLiveRoomKOListEntity::class.java))
        }
    }

    override fun loadLiveRoomList(source: String?, sourceId: String?) {
        // Asks for page 1 with no callback, so the answer is not read.
        loadLiveRoomListPage(source, sourceId, 1, null)
    }

    override fun loadLiveRoomListPage(source: String?, sourceId: String?, page: Int, callback: LiveRoomRepository.LiveHotCallback?) {
        request("/bit16/ko/sunland/app/liveRoomHot", "source" to (source ?: ""), "sourceId" to (sourceId ?: ""), "pageNo" to page) {
            // Only the hot field is passed on; optString makes it an empty string when it is
            // missing.
            callback?.onHotUpdated(it.optString("hot"))
        }
    }

    override fun getLiveRoomList(page: Int, pageSize: Int, userId: String, callback: LiveRoomRepository.RoomListCallback) {
        request("/bit16/ko/sunland/app/liveRoomList", "pageNo" to page, "pageSize" to pageSize, "zenvetiaUserId" to userId) {
            callback.onRoomListLoaded(JsonUtils.fromJson(it.toString(), VerticalLiveroomListEntity::class.java))
        }
    }

    override fun reportWatchTime(source: String?, liveId: String, attentionTime: Long, watchType: Long) {
        // The answer is discarded, and, as with every request here, any error is silent.
        request("/bit16/ko/sunland/app/liveRoomReport", "source" to (source ?: ""), "lessonId" to liveId,
                "attentionTime" to attentionTime, "watchType" to watchType) {}
    }

    override fun reserve(userId: String, liveId: String) {
        // Nothing comes back to the caller, so a failed booking goes unnoticed.
        request("/bit16/ko/sunland/app/liveRoomReserve", "zenvetiaUserId" to userId, "lessonId" to liveId) {}
    }

    /** Posts the parameters to the path; onData gets the answer's resultMessage object, failures are dropped. */
    private fun request(path: String, vararg params: Pair<String, Any>, onData: (JSONObject) -> Unit) {
        val builder = RequestFactory.newBuilder().url(NetEnv.getZenvetiaApi(), path)
        params.forEach { builder.addParam(it.first, it.second) }
        builder.build().enqueue(object : ResultMessageCallback() {
            // Errors are swallowed, so a caller waiting on a callback simply gets nothing.
            override fun onError(call: Call?, e: Exception?, id: Int) {
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                response?.let(onData)
            }
        })
    }
}
