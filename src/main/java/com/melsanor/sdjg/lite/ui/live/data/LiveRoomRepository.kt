package com.melsanor.sdjg.lite.ui.live.data

import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity
import com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity
import com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity
import com.zenvetia.core.greendao.entity.VerticalLiveroomListEntity

/**
 * Where the vertical live room gets its data: entering a lesson's room, its detail, its course
 * list, the list of rooms, and the reports it sends.
 */
interface LiveRoomRepository {

    interface LiveEnterCallback {
        /** code 1 with the entered lesson; code 0 when there is no lesson to enter. */
        fun onLiveEnterResult(code: Int, entity: HomeLiveEnterEntity)

        fun onLiveError(e: String?)
    }

    /** The home screen's live entry: operator 1 with the live to enter or wait for, 0 when there is none. */
    interface LiveEnterListener {
        fun onSuccess(operator: Int, entity: HomeLiveEnterEntity)

        fun onFailure(errorMessage: String?)
    }

    interface LiveDetailCallback {
        fun onLiveDetailLoaded(entity: VerticalLiveroomDetailEntity)
    }

    interface KOListCallback {
        fun onKOListLoaded(entity: VLiveRoomKOListEntity)
    }

    interface LiveHotCallback {
        fun onHotUpdated(hot: String?)
    }

    interface RoomListCallback {
        fun onRoomListLoaded(data: VerticalLiveroomListEntity)
    }

    fun enterLiveRoom(userId: String, lessonId: String, callback: LiveEnterCallback)

    fun loadLiveEnter(userId: String, listener: LiveEnterListener)

    fun loadLiveDetail(liveId: String?, callback: LiveDetailCallback)

    fun loadKOList(lessonId: String, callback: KOListCallback)

    fun loadLiveRoomList(source: String?, sourceId: String?)

    fun loadLiveRoomListPage(source: String?, sourceId: String?, page: Int, callback: LiveHotCallback?)

    fun getLiveRoomList(page: Int, pageSize: Int, userId: String, callback: RoomListCallback)

    fun reportWatchTime(source: String?, liveId: String, attentionTime: Long, watchType: Long)

    /** Books a reminder for the live. */
    fun reserve(userId: String, liveId: String)
}
