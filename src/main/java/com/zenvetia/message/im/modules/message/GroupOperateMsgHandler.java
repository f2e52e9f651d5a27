/*
 * Fetches pending group operations over HTTP and applies each one to the stored message it names:
 * code 32 revokes the message and 33 shields it. checkGroupOperateMsg starts the request. On a
 * response, handleGroupOperateResult walks the returned array and handleSingleOperateMessage
 * loads, updates and saves each message before the caller's callback hears of success. The context
 * passed to checkGroupOperateMsg is used only for the request; all database work uses the one from
 * the constructor.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理群撤回、屏蔽消息
 */
public class GroupOperateMsgHandler {

    private Context mContext;

    public GroupOperateMsgHandler(Context context) {
        LogUtils.logInfo(GroupOperateMsgHandler.class, "GroupOperateMsgHandler", "constructor");
        mContext = context;
    }

    private void handleGroupOperateResult(JSONArray resp) {
        LogUtils.logInfo(GroupOperateMsgHandler.class, "handleGroupOperateResult",
                "resp=" + (resp == null ? "" : resp.toString()));
        // A null or empty response changes nothing, but the caller's success callback still fires.
        if (resp == null || resp.length() == 0) {
            return;
        }

        for (int i = 0; i < resp.length(); i++) {
            // optJSONObject gives null for entries that are not objects, and the next method skips
            // those.
            handleSingleOperateMessage(resp.optJSONObject(i));
        }
    }

    private void handleSingleOperateMessage(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // message_data holds the local message id; optInt gives 0 when the key is missing or not
        // numeric, and an id with no stored message is skipped.
        MessageEntity messageEntity = IMDBHelper.getMsgFromDB(mContext, jsonObject.optInt("message_data"));
        if (messageEntity == null) {
            return;
        }
        int messageType = jsonObject.optInt("message_type");
        switch (messageType) {
            case 32: // 撤回
                IMMessageHelper.handleRevokeMsg(mContext, messageEntity);
                break;
            case 33: // 屏蔽
                IMMessageHelper.handleShieldMsg(mContext, messageEntity);
                break;
            default:
                break;
        }
        // Every message that was found is saved again, including ones with an unknown operation
        // code, which are stored unchanged.
        IMDBHelper.saveMsgToDB(mContext, messageEntity);
    }

    /**
     * 检测群操作消息
     * @param context
     * @param callback
     */
    public void checkGroupOperateMsg(Context context, final SimpleImManager.CheckGroupOperateMsgCallback callback){
        LogUtils.logInfo(GroupOperateMsgHandler.class, "checkGroupOperateMsg", "");
        IMHttpRequestUtils.requestGroupOperateMessage(context, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The caller receives the request id and the exception's message.
                super.onError(call, e, id);
                if(callback != null){
                    callback.onCheckOperateMsgFailed(id, e.getMessage());
                }
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // Operations are applied before success is reported, so the callback sees the
                // updated database.
                handleGroupOperateResult(response);
                if(callback != null){
                    callback.onCheckOperateMsgSuccess();
                }
            }
        });
    }
}
