/*
 * Holds the state of a vertical live room screen and forwards each load request to
 * LiveRoomRepository, passing itself as the callback so that results come back through the
 * overriding on… methods, which push them into LiveData fields for the UI. The consult-session
 * service is injected by ARouter in init, before any session method can use it. lessonId must be
 * set before entering the room or loading the KO list. One lazily built timer drives
 * isTimeToSwitchLiveRoom, and the IM manager is reset when the view model is cleared.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.ChatType
import com.zenvetia.core.ext.currentValue
import com.zenvetia.core.ext.scopeOf
import com.zenvetia.core.ext.unwrap
import com.zenvetia.core.ext.updateValue
import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity
import com.zenvetia.core.greendao.entity.VLiveRoomKOListEntity
import com.zenvetia.core.greendao.entity.VerticalLiveroomDetailEntity
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.ui.live.helper.LiveImManager
import com.melsanor.sdjg.lite.ui.live.helper.LiveTimerFactory
import com.melsanor.sdjg.lite.ui.live.data.LiveRoomRepository

class VerticalLiveRoomViewModel(private val repository: LiveRoomRepository) : ViewModel(),
    LiveRoomRepository.LiveEnterCallback, LiveRoomRepository.KOListCallback,
    LiveRoomRepository.LiveDetailCallback, LiveRoomRepository.LiveHotCallback {

    //===============================服务==============================
    @Autowired(name = "/message/SingleChannelServiceImpl")
    @JvmField
    var singleChannelService: com.zenvetia.core.service.channelservice.SingleChannelService? = null

    //==============================聊天室管理===========================
    var lessonId: String = ""
    var liveUrl: String = ""
    /**
     * Filled by loadConsultSessions and read by consultSessionsSent; stays null while the channel
     * service is absent.
     */
    private var consultSessions : List<ConsultSessionEntity>? = null
    //IM管理器
    private val imManager = LiveImManager(scopeOf(this))
    //==============================数据======================
    var keyword : String = ""
    //直播状态
    val liveStatus : MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    // 关键词
    val keyBoardText : MutableLiveData<String> by lazy { MutableLiveData<String>() }
    //IM图标是否显示
    val isShowingIMIcon : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { updateValue(this, false) } }


    //课程封面
    val frontCoverVisible = ObservableBoolean(false)
    //展示封面图片
    val isShowingFrontCoverImage : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { updateValue(this, false) } }
    //直播详情
    val liveDetailEntity by lazy { MutableLiveData<VerticalLiveroomDetailEntity>() }
    //首页跳转直播间入参
    var liveEnterEntity: HomeLiveEnterEntity? =null
        /**
         * Written only by onLiveEnterResult: cleared on success code 0, otherwise kept for the UI
         * to read.
         */
        private set
    //直播间热度
    val liveRoomHot : MutableLiveData<String> by lazy { MutableLiveData<String>() }
    //竖屏推流敌我双方数据
    val liveRoomKOList = MutableLiveData<VLiveRoomKOListEntity>()

    //检查到切换直播间
    val isTimeToSwitchLiveRoom : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { updateValue(this, false) } }

    val isDirty : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { updateValue(this, false) } }

    init {
        // Fills singleChannelService through the ARouter injector for this class; until this runs,
        // or if no service is registered at that path, the field stays null and the
        // consult-session methods do nothing.
        ARouter.getInstance().inject(this)
    }

    fun loadLiveDetail(liveId: String?){
        repository.loadLiveDetail(liveId, this)
    }

    fun loadConsultSessions(){
        // With no service the list is null, so the IM icon is set to false, just as it is for an
        // empty list.
        consultSessions = singleChannelService?.getSessionsByChatType(ChatType.SKYNET_CONSULT)
        updateValue(isShowingIMIcon, !consultSessions.isNullOrEmpty())
    }

    /**
     * Pushes only the first stored session and returns null when there are no sessions or no
     * service, so loadConsultSessions must run first.
     */
    fun consultSessionsSent(): Unit? =
        consultSessions?.firstOrNull()?.let {
            singleChannelService?.pushConsultSession(it.sessionId, ChatType.SKYNET_CONSULT)
        }

    /**
     * Nothing is sent unless both arguments are non-null.
     */
    fun sendImMessage(roomId: String?, msg : String?){
        roomId?.let {
            msg?.let {
                // Each call resets the manager before starting it with this room and message.
                imManager.reset()
                imManager.start(roomId, msg)
            }
        }

    }

    fun loadLiveRoomDetail(context: Context){
        // Uses the current lessonId, so it must be assigned before this call; the outcome arrives
        // through onLiveEnterResult.
        repository.enterLiveRoom(UserUtils.getUserId(context), lessonId, this)
    }

    fun loadLiveRoomKOList(){
        repository.loadKOList(lessonId, this)
    }

    fun loadLiveRoomList(source: String?, sourceId: String?){
        // Unlike the paged variant, no callback is passed here, so no result reaches this view
        // model from this call.
        repository.loadLiveRoomList(source, sourceId)
    }

    fun loadLiveRoomListPage(source: String?, sourceId: String?, page: Int){
        repository.loadLiveRoomListPage(source, sourceId, page, this)
    }

    override fun onCleared() {
        imManager.reset()
        super.onCleared()
    }

    private val liveTimer by lazy { LiveTimerFactory.createTimer(unwrap(isTimeToSwitchLiveRoom)) }

    fun setTimerRunning(isRunning: Boolean) {
        // One timer, built around isTimeToSwitchLiveRoom on first use, is shared by every call.
        liveTimer.run {
            // Passing false before any true still builds the timer just to cancel it.
            if (isRunning) this.start() else this.cancel()
        }
    }

    //==============================回调函数==========================
    override fun onLiveDetailLoaded(entity: VerticalLiveroomDetailEntity) {
        updateValue(liveDetailEntity, entity)
        //更新当前热度数值
        updateValue(liveRoomHot, entity.hot)
    }

    override fun onHotUpdated(hot: String?) {
        hot?.let {
            // The held detail is changed in place rather than set again, so liveDetailEntity
            // observers are not told; only liveRoomHot carries the new value out.
            currentValue(liveDetailEntity)?.let { liveDetailEntity ->
                liveDetailEntity.hot = hot
            }
            updateValue(liveRoomHot, hot)
        }
    }

    override fun onLiveEnterResult(code: Int, entity: HomeLiveEnterEntity) {
        // Example: code 0 clears liveEnterEntity and sets status 1; code 2 with entity.status 1
        // keeps the entity and sets 256; any other entity.status gives 16.
        if (code == 0) {
            this@VerticalLiveRoomViewModel.liveEnterEntity = null
            updateValue(this@VerticalLiveRoomViewModel.liveStatus, 1)
        } else {
            if (entity.status == 1) {
                this@VerticalLiveRoomViewModel.liveEnterEntity = entity
                updateValue(this@VerticalLiveRoomViewModel.liveStatus, 256)
            } else {
                this@VerticalLiveRoomViewModel.liveEnterEntity = entity
                updateValue(this@VerticalLiveRoomViewModel.liveStatus, 16)
            }
        }
    }

    override fun onKOListLoaded(entity: VLiveRoomKOListEntity) {
        updateValue(liveRoomKOList, entity)
    }

    override fun onLiveError(e: String?) {
        // Sets the same status 1 as a successful enter, but leaves liveEnterEntity as it was.
        updateValue(this@VerticalLiveRoomViewModel.liveStatus, 1)
    }

    fun reportWatchTime(source: String?, liveId: String, attentionTime: Long, watchType: Long) {
        repository.reportWatchTime(source, liveId, attentionTime, watchType)
    }

    fun subscribeLive(userId: String, liveId: String) {
        repository.reserve(userId, liveId)
    }
}
