/*
 * Drives the lottery shown in a live lesson room: it fetches round state over HTTP, runs
 * countdowns, polls for the user's result, and exposes all of it through LiveData for the UI to
 * observe. loadLotteryRoundInfo is the hub. It clears both countdowns, then either publishes the
 * draw time for a round with status 1 or starts the box countdown for a round with status 2. When
 * the draw countdown ends, queryLotteryResult runs. An rs of -1 starts polling, while a final or
 * failed answer leads back to loadLotteryRoundInfo. IM push handlers adopt a new round id and
 * re-enter the same path, and every reload reuses the stored lessonId.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvetia.core.greendao.entity.LotteryInfoDialogEntity
import com.zenvetia.core.greendao.entity.TodayWinnerListEntity
import com.zenvetia.core.greendao.entity.TotalTodayLotteryInfoEntity
import com.zenvetia.core.greendao.entity.VlrGotLotteryResultIMEntity
import com.zenvetia.core.greendao.entity.VlrStartLotteryIMEntity
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.customView.timer.SecondsCountDownTimer
import com.zenvetia.core.ui.customView.timer.TimeTextCountDownTimer
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryInfoEntity
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryResultEntity
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps a Context for reading the user id, checking sign-up state and showing toasts; every timer
 * it creates is cancelled in onCleared.
 */
class VLiveRoomLotteryVModel(
    private val context: Context
) : ViewModel() {

    /**
     * Set only after both of today's list requests return a non-null array, pairing the winners
     * with today's lotteries.
     */
    val todayLotteryInfoEntity by lazy { MutableLiveData<TotalTodayLotteryInfoEntity>() }

     /**
      * True only while the box countdown started by startRefreshCountDown is showing; a finish, an
      * error or any round reload sets it back to false.
      */
     val isShowBox by lazy { MutableLiveData<Boolean>() }

    /**
     * Copied from the round info's inSale flag, and false when the response cannot be parsed.
     */
    val inSale by lazy { MutableLiveData<Boolean>() }

    // 动画倒计时Text
      val timeTextBoxCountDownTickText by lazy { MutableLiveData<String>() }

    //总抽奖时间
     val lotteryTotalTime by lazy { MutableLiveData<Long>() }

    //业务抽奖倒计时
     val drawLotteryCountDownTickText by lazy { MutableLiveData<String>() }

    //展示抽奖弹窗
     val isShowStartLottery by lazy { MutableLiveData<Boolean>() }

     /**
      * Taken from the parsed result, and false when the result body is missing or fails to parse.
      */
     val isWinner by lazy { MutableLiveData<Boolean>() }

    //展示弹幕
    val showBarrage by lazy { MutableLiveData<Boolean>() }

    //是否显示转出结果
    val isOpenPrizeResult by lazy { MutableLiveData<Boolean>() }

    //当前直播间id
     var lessonId: String = ""

    //当前抽奖轮次id
     val lessonRoundId by lazy { MutableLiveData<String>() }

    //当前抽奖结果实体
    val lotteryResultEntity by lazy { MutableLiveData<LotteryResultEntity>() }

    //查询结果定时器
    var pollTimer: SecondsCountDownTimer? = null

    //延迟重新请求定时器
    private var reloadTimer: Timer? = null

    companion object

    //定义倒计时
    private val refreshTimer: TimeTextCountDownTimer = TimeTextCountDownTimer()

    //定义抽奖业务时间
    private val drawTimer: TimeTextCountDownTimer = TimeTextCountDownTimer()


    /**
     * Wires the two countdowns so that each finish re-enters the request flow, which makes the
     * timers and the request methods call each other in a loop.
     */
    init {
        refreshTimer.setListener(object : TimeTextCountDownTimer.Listener {
            override fun onTick(textTime: String) {
                LiveDataUtils.setValue(timeTextBoxCountDownTickText, textTime)

            }

            // The reload uses the lessonId stored by the last loadLotteryRoundInfo call.
            override fun onFinish() {
                //隐藏抽奖盒子
                LiveDataUtils.setValue(isShowBox, false)
                //再请求一次接口
                loadLotteryRoundInfo(lessonId)
            }

        })
        drawTimer.setListener(object : TimeTextCountDownTimer.Listener {
            override fun onTick(textTime: String) {
                LiveDataUtils.setValue(drawLotteryCountDownTickText, textTime)
            }

            // Zeroing lotteryTotalTime before querying records that no draw countdown is pending;
            // onGotLotteryResultIm reads that zero to decide whether to query at once.
            override fun onFinish() {
                LiveDataUtils.setValue(lotteryTotalTime, 0L)
                queryLotteryResult()
            }

        })
    }


    /**
     * Cancelling all four timers stops their callbacks from sending requests or writing LiveData
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        refreshTimer.cancel()
        drawTimer.cancel()
        pollTimer?.cancel()
        reloadTimer?.cancel()
        super.onCleared()
    }

    /**
     * 参与抽奖的接口请求
     */
    fun joinLottery(lessonRoundId: String) {
        RequestFactory.newRequest().apply {
            setUrl(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/liveLessonPrizeUserAdd"
            )
            addParam("zenvetiaUserId",AccountUtils.getUserId(context))
            addParam("lessonRoundId",lessonRoundId)
            addCommonParams()

        }.prepareRequest()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.show(context, "网络异常，请稍后重试")
                }

                // Any rs other than 0 shows the barrage, including a null response, where
                // response?.optInt yields null and null != 0 holds.
                override fun onResponse(response: JSONObject?, id: Int) {
                    /**
                     * rs(0或者1, 0否, 1是)
                     */
                    if (response?.optInt("rs") != 0) {
                        showBarrage.value = true
                    } else {
                        // 提示不可参与
                        ToastUtils.show(context, "抱歉，只有已报名用户才能参与抽奖哦")
                    }

                }
            })
    }

    /**
     * Ticks from this timer feed drawLotteryCountDownTickText, and its finish triggers
     * queryLotteryResult.
     */
    fun startDrawCountDown(endTime: Long) {
        drawTimer.reset(endTime, 1000, "auto_calculate")
        drawTimer.start()
    }

    /**
     * 学员查看当前直播中正在进行的抽奖信息
     */
    fun loadLotteryRoundInfo(lessonId: String) {
        // Storing lessonId first lets later timer finishes, error paths and poll ends reload the
        // same lesson without the caller passing it again.
        this.lessonId = lessonId
        RequestFactory.newRequest().apply {
            setUrl(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/liveLessonPrizeRoundInfo"
            )
            addParam("zenvetiaUserId",AccountUtils.getUserId(context))
            addParam("lessonId",lessonId)
            addParam("version", "v2")
            addCommonParams()
        }.prepareRequest()
            .execute(object : ResultMessageCallback() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null or unparsable body gives a null entity, so lessonRoundId becomes
                    // empty, inSale becomes false and neither status branch runs.
                    val lotteryInfoEntity: LotteryInfoEntity? = JsonUtils.fromJson(response?.toString(), LotteryInfoEntity::class.java)
                    /**
                     * status(-1已结束,1进行中, 2等待开奖);
                     */
                    LiveDataUtils.setValue(lessonRoundId, lotteryInfoEntity?.id ?: "")
                    //页面展示
                    LiveDataUtils.setValue(inSale, lotteryInfoEntity?.inSale ?:false)

                    //重新开启一轮抽奖
                    drawTimer.cancel()
                    // Every response first clears the draw and box countdowns and hides the box,
                    // so no state from an earlier round survives; only the branches below start a
                    // countdown again.
                    LiveDataUtils.setValue(lotteryTotalTime, 0L)
                    //终止倒计时
                    refreshTimer.cancel()
                    //隐藏抽奖盒子
                    LiveDataUtils.setValue(isShowBox, false)
                    // Status 1 publishes the remaining draw time in milliseconds, e.g. a
                    // countDownSeconds of 45 becomes a lotteryTotalTime of 45000. Status 2 starts
                    // the box countdown instead, and -1 leaves everything cleared.
                    if (lotteryInfoEntity?.status == 1) {
                        //未进入抽奖队列的用户才显示 立即抽奖样式
                        if (!lotteryInfoEntity.isSignUp) {

                            // This class only ever sets isShowStartLottery to true, and only for
                            // users not yet signed up for the round.
                            LiveDataUtils.setValue(isShowStartLottery, true)
                        }
                        LiveDataUtils.setValue(lotteryTotalTime, lotteryInfoEntity.countDownSeconds * 1000)
                    } else if (lotteryInfoEntity?.status == 2) {
                        //刷新页面时持续的时间
                        startRefreshCountDown(lotteryInfoEntity.countDownSeconds * 1000)
                    }
                }

                // A failed request leaves the same cleared state as a response with no active
                // round, but it leaves lessonRoundId and inSale unchanged.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    //重新开启一轮抽奖
                    drawTimer.cancel()
                    LiveDataUtils.setValue(lotteryTotalTime, 0L)
                    //终止倒计时
                    refreshTimer.cancel()
                    //隐藏抽奖盒子
                    LiveDataUtils.setValue(isShowBox, false)
                }

            })
    }

    /**
     * 今日获奖信息列表
     */
    fun loadTodayLotteryList(lessonId: String) {
        // This is the first of two chained requests. The winner list is fetched only after today's
        // lotteries parse, so an error or a null result here leaves todayLotteryInfoEntity
        // unchanged.
        RequestFactory.newRequest().apply {
            setUrl(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/liveLessonPrizeTodayList"
            )
            addParam("lessonId",lessonId)
            addCommonParams()
        }.prepareRequest()
            .execute(object : JsonArrayCallback() {
                override fun onResponse(response: JSONArray?, id: Int) {
                    LiveDataUtils.log("getTodayLotteryInfo :" + response)
                    if (response == null) {
                        return
                    }
                    // The TypeToken gives Gson the element type of the list, which a plain class
                    // literal cannot carry.
                    val entityList: List<LotteryInfoDialogEntity>? = JsonUtils.fromJson(
                        response.toString(),
                        object : TypeToken<List<LotteryInfoDialogEntity>>() {}
                    )
                    if (entityList != null) {
                        loadWinnerList(lessonId, entityList)
                    }
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LiveDataUtils.log("getTodayLotteryInfo :" + e?.message)
                }
            })
    }

    /**
     * 中奖信息列表
     */
    private fun loadWinnerList(lessonId: String, lotteryList: List<LotteryInfoDialogEntity>) {
        // The lottery list from the first request is passed in so that both lists can be published
        // together as one entity.
        RequestFactory.newRequest().apply {
            setUrl(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/liveLessonPrizeUserWinnerList"
            )
            addParam("lessonId",lessonId)
            addCommonParams()
        }.prepareRequest()
            .execute(object : JsonArrayCallback() {
                override fun onResponse(response: JSONArray?, id: Int) {
                    LiveDataUtils.log("getTodayWinnerList :" + response)
                    if (response == null) {
                        return
                    }

                    // A parse failure yields null winners, which are still published together with
                    // the lottery list.
                    val entityList: List<TodayWinnerListEntity>? = JsonUtils.fromJson(
                        response.toString(),
                        object : TypeToken<List<TodayWinnerListEntity>>() {}

                    )
                    //赋值临时对象
                    val lotteryInfoEntity =
                        TotalTodayLotteryInfoEntity(entityList, lotteryList)
                    LiveDataUtils.setValue(todayLotteryInfoEntity, lotteryInfoEntity)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LiveDataUtils.log("getTodayWinnerList :" + e?.message)
                    super.onError(call, e, id)
                }
            })
    }

    /**
     * 查询抽奖结果
     */
    fun queryLotteryResult() {
        // The round id comes from lessonRoundId, so an IM push that replaced it redirects this
        // query to the new round.
        RequestFactory.newRequest().apply {
            setUrl(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/liveLessonPrizeUserResult"
            )
            addParam("zenvetiaUserId",AccountUtils.getUserId(context))
            addParam("lessonRoundId", LiveDataUtils.getValue(lessonRoundId) ?: "")
            addCommonParams()
        }.prepareRequest()
            .execute(object : JsonCallback() {
                // On failure, polling stops, the draw and box state are cleared and the round is
                // reloaded, so the UI follows whatever the server reports next.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    //手动停止轮询
                    pollTimer?.cancel()
                    pollTimer = null
                    //重新开启一轮抽奖
                    drawTimer.cancel()
                    LiveDataUtils.setValue(lotteryTotalTime, 0L)
                    //终止倒计时
                    refreshTimer.cancel()
                    //隐藏抽奖盒子
                    LiveDataUtils.setValue(isShowBox, false)
                    //再次请求当前抽奖页面信息
                    loadLotteryRoundInfo(lessonId = lessonId)
                }

                // An rs of -1 keeps polling and 1 publishes the result. Anything else, including a
                // missing rs (optInt gives 0) or a null response, reloads the round after a delay.
                override fun onResponse(response: JSONObject?, id: Int) {
                    /**
                     * rs(-1, 0, 1)
                     */
                    when (response?.optInt("rs")) {
                        -1 -> {

                            LiveDataUtils.setValue(isOpenPrizeResult, true)
                            // Every poll tick calls this method again, so this guard stops the
                            // nested -1 answers from stacking extra poll timers.
                            if (pollTimer != null) {
                                return
                            }
                            // Each tick queries again. If the poll runs out without an rs of 1,
                            // the draw time is zeroed and the round is reloaded.
                            pollTimer = object : SecondsCountDownTimer(30000, 3000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    queryLotteryResult()
                                }

                                override fun onFinish() {
                                    drawTimer.cancel()
                                    LiveDataUtils.setValue(lotteryTotalTime, 0L)

                                    // Clearing the field lets a later -1 answer start a fresh
                                    // poll.
                                    pollTimer = null
                                    //再次请求当前抽奖页面信息
                                    loadLotteryRoundInfo(lessonId = lessonId)
                                }

                            }
                            pollTimer?.start()
                        }
                        1 -> {
                            //关闭定时器
                            pollTimer?.cancel()
                            // Stopping the poll first prevents further ticks from querying a round
                            // that already has its result.
                            pollTimer = null
                            //在生成一条中奖信息后 设置 false
                            LiveDataUtils.setValue(isOpenPrizeResult, false)
                            // Only a successful parse of resultMessage replaces
                            // lotteryResultEntity. A missing or bad body keeps the previous value
                            // while isWinner becomes false.
                            val parsedResult: LotteryResultEntity? = JsonUtils.fromJson(
                                response?.optJSONObject("resultMessage")?.toString() ?: null,
                                LotteryResultEntity::class.java
                            )
                            if (parsedResult != null) {
                                LiveDataUtils.setValue(lotteryResultEntity, parsedResult)
                            }

                            LiveDataUtils.setValue(isWinner, parsedResult?.isWinner ?: false)
                            //再次请求当前抽奖页面信息
                            loadLotteryRoundInfo(lessonId = lessonId)
                        }
                        else -> {
                            //关闭定时器
                            pollTimer?.cancel()
                            pollTimer = null
                            //延迟两秒 再次请求当前抽奖页面信息
                            reloadTimer?.cancel()
                            // The earlier timer is cancelled and replaced, so repeated answers
                            // leave only one pending reload, which fires once after 2000 ms.
                            reloadTimer = Timer()
                            reloadTimer?.schedule(object : TimerTask() {
                                override fun run() {
                                    //再次请求当前抽奖页面信息
                                    loadLotteryRoundInfo(lessonId = lessonId)
                                }
                            }, 2000)
                        }
                    }
                }
            })
    }

    /**
     *        im推送部分 begin
     */
    //IM开始抽奖
    fun onStartLotteryIm(entity: VlrStartLotteryIMEntity) {
        // A push for the round already held is a duplicate and is ignored.
        if (LiveDataUtils.getValue(lessonRoundId) == entity.prizeRoundId) {
            return
        }

        // A userType of "0" passes for every user. Any other value passes when the user's sign-up
        // state equals whether userType is "1": a signed-up user passes for "1" (true == true),
        // and a user who has not signed up passes for any value other than "1" (false == false).
        if ((entity.userType == "0") ||
            (AccountUtils.isSignUp(context) == (entity.userType == "1"))
        ) {
            //用户类型匹配成功才进行重新拉接口 将当前 roundId 赋值
            LiveDataUtils.setValue(lessonRoundId, entity.prizeRoundId)
            // The lessonId carried by the push also replaces the stored lessonId inside
            // loadLotteryRoundInfo.
            loadLotteryRoundInfo(entity.lessonId)
        }
    }

    fun onGotLotteryResultIm(entity: VlrGotLotteryResultIMEntity) {
        // Only a push for a different round is acted on. The new id is stored first because
        // queryLotteryResult reads it.
        if (LiveDataUtils.getValue(lessonRoundId) != entity.prizeRoundId) {
            LiveDataUtils.setValue(lessonRoundId, entity.prizeRoundId)
            // A zero means no draw countdown is pending, so the result is queried at once;
            // otherwise the query is left to drawTimer's finish. If lotteryTotalTime was never
            // set, its value is not 0L and no query is made here.
            if (LiveDataUtils.getValue(lotteryTotalTime) == 0L) {
                queryLotteryResult()
            }

            //如果当前倒计时还未结束 取消IM推送
        }
    }
    /**
     *        im推送部分 end
     */

    //页面刷新显示剩余时间
    fun startRefreshCountDown(endTime: Long) {
        //显示抽奖盒子 在各种情况都适用
        LiveDataUtils.setValue(isShowBox, true)
        // Restarts the box countdown, whose ticks feed timeTextBoxCountDownTickText and whose
        // finish hides the box and reloads; loadLotteryRoundInfo passes endTime in milliseconds.
        refreshTimer.reset(endTime, 1000, "auto_calculate")
        refreshTimer.start()
    }
}
