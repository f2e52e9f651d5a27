/*
 * Handles course push messages. handlePush parses the JSON payload, and when liveProvider is
 * "talk-fun" it calls requestPlayUrl, whose callback either opens the web activity or shows a
 * toast. For the three course message types with any other provider it only shows one
 * string-resource toast. init must run first, because the mContext it sets feeds the toasts and
 * the user id sent with the request.
 */
package com.melsanor.sdjg.lite.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.router.messageservice.mipushservice.CoursePushService;
import com.melsanor.sdjg.lite.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 推送服务
 */

@Route(path = "/course/CoursePushServiceImpl")
public class CoursePushServiceImpl implements CoursePushService {

    /**
     * Set only by init, and read by every toast and by the user-id lookup in requestPlayUrl.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 处理推动过来的消息
     *
     * @param msgType 消息的type类型
     * @param info 消息内容
     */
    @Override
    public void handlePush(String msgType, String info) {
        // An empty type or payload ends the call silently; this check also keeps msgType.equals
        // below from running on null.
        if (!TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(info)) {
            String courseName = "";
            String liveProvider = "";
            String liveWebcastid = "";
            String quizzesGroupId = "";
            int relId = 0;
            int hasSmallCourse = 0;  /**是否有小课*/
            try {
                // Keys are read in order and each assignment sticks, so a missing or mistyped key
                // stops parsing there. For example, a payload lacking liveWebcastid keeps relId,
                // courseName and liveProvider, but sends "" as liveId and quizzesGroupId.
                JSONObject object = new JSONObject(info);
                relId = object.getInt("relId");
                courseName = object.getString("relName");
                liveProvider = object.getString("liveProvider");
                liveWebcastid = object.getString("liveWebcastid");
                hasSmallCourse = object.getInt("hasSmallCourse");
                quizzesGroupId = object.getString("quizzesGroupId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Provider is tested before type, so a talk-fun payload requests the play URL whatever
            // msgType says; other types with other providers do nothing.
            if ("talk-fun".equals(liveProvider)) {
                requestPlayUrl(relId, liveWebcastid, quizzesGroupId, courseName);
            } else if (msgType.equals("FREE_COURSE")) {
                //免费课程
                ToastUtils.showToast(mContext,R.string.tv_update_title);
            } else if (msgType.equals("VIP_COURSE")) {
                //收费课程
                ToastUtils.showToast(mContext,R.string.tv_update_title);
            } else if ("HOME_FREE_COURSE".equals(msgType)) {
                //免费课程首页
                ToastUtils.showToast(mContext,R.string.tv_update_title);
            }
        }
    }


    /**
     * talk-fun 直播接口
     *
     * @param teachUnitId 课程Id
     * @param liveId 直播单元
     * @param quizzesGroupId 测验组Id
     * @param title 直播播放界面标题
     **/
    private void requestPlayUrl(final int teachUnitId, final String liveId, final String quizzesGroupId, final String title) {
        RequestBuilder builder = RequestFactory.create();
        builder.setUrl(NetEnv.getBaseUrl() + "/bit16/thor/sunland/app/getPlayUrl");
        builder.addParam("zenvetiaUid", UserUtils.getUserId(mContext));
        builder.addIntParam("teachUnitId", teachUnitId);
        builder.addParam("liveId", liveId);
        // replayId is always empty; teachUnitId comes from the payload's relId and liveId from
        // liveWebcastid.
        builder.addParam("replayId", "");
        builder.addParam("quizzesGroupId", quizzesGroupId);
        builder.build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showTextToast(mContext, "老师尚未进入直播间");
            }

            @Override
            public void onResponse(JSONObject json, int id) {
                // optString gives an empty string when playUrl is absent, so a missing URL ends in
                // the same toast as a failed request.
                String playUrl = json.optString("playUrl");
                if (TextUtils.isEmpty(playUrl)) {
                    ToastUtils.showTextToast(mContext, "老师尚未进入直播间");
                } else {
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", playUrl).withString("title", title).navigation();
                }
            }
        });
    }
}
