/*
 * Clears read state on the server, as an IntentService working off the main thread. Each intent
 * may carry a message type and a group id. onHandleIntent sends one request for a type of 1, 2 or
 * 3 and another for a positive group id, both with the current user's id. The requests are
 * enqueued, so callers get no result back. startClearRead starts the group case.
 */
package com.zenvetia.message.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassDescription: 清除已读用户通知
 */

public class ClearReadNotifyService extends IntentService {

    public ClearReadNotifyService(){
        super("ClearReadNotifyService");
    }

    /**
     * 开始执行清除的接口
     * @param context context
     * @param groupId 群id
     * @param messageId 群消息id
     */
    public static void startClearRead (Context context, int groupId, int messageId){
        // No messageType extra is set here, so such an intent runs only the group request.
        Intent intent = new Intent(context, ClearReadNotifyService.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("messageId", messageId);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Missing extras read as 0, which skips the type branch. The type and group checks are
        // independent, so one intent can trigger both requests.
        int type = intent.getIntExtra("messageType", 0);
        if(type == 1 || type == 2 || type == 3){
            clearReadByType(type);
        }
        int groupId = intent.getIntExtra("groupId", 0);
        int messageId = intent.getIntExtra("messageId", 0);

        // A groupId of 0 or below means no group request; messageId is sent as it is, 0 included.
        if(groupId > 0){
            clearReadByGroup(groupId, messageId);
        }
    }

    /**
     * 根据消息类型更新已读状态
     * @param messageType 消息类型
     */
    public void clearReadByType(int messageType){
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiConfig.URL_CLEAR_READ_BY_TYPE);
        requestBuilder.addParam("userId", UserUtils.getUserId(this));
        requestBuilder.addIntParam("messageType", messageType);
        requestBuilder.context(this);
        // The request is enqueued rather than run in place, so onHandleIntent can return before
        // the response arrives.
        requestBuilder.build().enqueue(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    response.getInt("rs");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 更新群组消息已读状态
     * @param groupId 群id
     * @param groupMessageId 群消息id
     */
    public void clearReadByGroup(int groupId, int groupMessageId){
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiConfig.URL_CLEAR_READ_BY_GROUP);
        requestBuilder.addParam("userId", UserUtils.getUserId(this));
        requestBuilder.addIntParam("groupId", groupId);
        requestBuilder.addIntParam("messageId", groupMessageId);
        requestBuilder.context(this);
        requestBuilder.build().enqueue(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    response.getInt("rs");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
