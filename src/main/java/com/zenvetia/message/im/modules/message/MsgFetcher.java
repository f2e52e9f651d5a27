/*
 * Fetches chat history over HTTP, parses the returned JSON array into message entities, and stores
 * them locally before handing them to a callback. requestMsgFromServer picks a request helper by
 * chat type. Its response handler calls parseMsgResp, which runs parseMessage (saving multimedia
 * extras in one batch) and then saves the message list. A deprecated path does the same for the
 * older single-chat format, building its JSON body itself and posting to a fixed URL. The context
 * given at construction is the only shared state and is used for every request and database write.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息请求工具类
 */

public class MsgFetcher {

    /**
     * Used for every request helper call and every database save.
     */
    private Context mAppContext;

    public MsgFetcher(Context context) {
        LogUtils.logInfo(MsgFetcher.class, "MsgFetcher", "constructor");
        mAppContext = context;
    }

    /**
     * 获取判断身份的字符串
     */
    @Deprecated
    private String getRoleByType(ChatType type) {
        // Only TEACHER maps to a role. Any other type, including null, gives an empty string, and
        // the caller then leaves out the "role" key.
        LogUtils.logInfo(MsgFetcher.class, "getRoleByType", "chatType=" + type);
        String result = "";
        if (type == ChatType.TEACHER) {
            result = "teacher";
        }
        return result;
    }

    @Deprecated
    private JSONObject getOldSingleChatJsonParams(ChatType chatType, int userId, String userAccount,
                                                  int chatUserId, String chatUserAccount, int msgId,
                                                  int pageNumber, int pageSize, int direction) {
        // Ids are sent only when positive and account strings only when non-empty, so 0 or ""
        // omits the key. Page size, page number, direction and request time are always sent.
        JSONObject jsonObject = new JSONObject();
        try {
            if (userId > 0) {
                jsonObject.put("userId", userId);
            }
            if (!TextUtils.isEmpty(userAccount)) {
                jsonObject.put("userAccount", userAccount);
            }
            if (chatUserId > 0) {
                jsonObject.put("chatUserId", chatUserId);
            }
            if (!TextUtils.isEmpty(chatUserAccount)) {
                jsonObject.put("chatUserAccount", chatUserAccount);
            }
            String role = getRoleByType(chatType);
            if (!TextUtils.isEmpty(role)) {
                jsonObject.put("role", role);
            }
            // reqTime is the current time as formatted by TimeUtils.formatTimestamp.
            String timestamp = TimeUtils.formatTimestamp(System.currentTimeMillis());
            jsonObject.put("reqTime", timestamp);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNumber);
            jsonObject.put("direction", direction);
            // 1: 拉取更新的消息, 2: 拉取更早的消息
            if (direction == 1) {
                jsonObject.put("curMaxMessageId", msgId);
            } else if (direction == 2) {
                jsonObject.put("curMinMessageId", msgId);
            }
        } catch (JSONException e) {
            // The exception is only printed, and whatever keys were already put are returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null rather than an empty list when the array is null or empty, and parseMsgResp
     * passes that null on to the database save and the callback. Teacher, refund and skynet
     * consult chats use the consult parser with the session peer id narrowed to int. Every other
     * chat type uses the single-message parser.
     */
    private List<MessageEntity> parseMessage(JSONArray messageJsonArray, ChatType chatType, long sessionSenderId) {
        LogUtils.logInfo(MsgFetcher.class, "parseMessage", "chatType=" + chatType);
        MessageEntity messageEntity;
        MessageExtraEntity messageExtraEntity;
        List<MessageEntity> list = null;
        List<MessageExtraEntity> extraEntityList = null;
        int length;
        if (messageJsonArray != null && (length = messageJsonArray.length()) != 0) {
            list = new ArrayList<>();
            extraEntityList = new ArrayList<>();
            // The loop walks from the end toward index 0, so the list is in reverse array order: a
            // server array [a, b, c] yields [c, b, a].
            for (int i = length; i >= 0; i--) {
                JSONObject jsonObj = messageJsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND || chatType == ChatType.SKYNET_CONSULT) {
                        messageEntity = ParseUtils.parseSingleConsultMessage(jsonObj, (int)sessionSenderId);
                    } else {
                        messageEntity = ParseUtils.parseSingleMessage(jsonObj, chatType);
                    }
                    if (messageEntity != null) {
                        // Every parsed message gets the chat type's ordinal as its message type,
                        // which later code compares against ChatType ordinals.
                        messageEntity.setMessageType(chatType.ordinal());
                        // The extra is parsed from the message_data string, keyed by the message
                        // id narrowed to int. It is attached to the entity and also queued for the
                        // batch save.
                        messageExtraEntity = ParseUtils.parseMultimediaMsgExtra(jsonObj.optString("message_data"), (int)messageEntity.getMessageId());
                        if(messageExtraEntity != null) {
                            messageEntity.setMessageExtra(messageExtraEntity);
                            extraEntityList.add(messageExtraEntity);
                        }
                        if (chatType == ChatType.GROUP) {
                            // For group chats, the passed peer id (the group) overwrites the
                            // receiver id, so all messages in the page share it.
                            messageEntity.setToImId((int)sessionSenderId);
                        }
                        list.add(messageEntity);
                    }
                }
            }
            // Extras are saved as one batch after the loop and before the messages themselves. The
            // batch is empty when no message carried an extra.
            IMDBHelper.saveMsgExtraListToDB(mAppContext, extraEntityList);
        }
        return list;
    }

    private void parseMsgResp(JSONArray messageJsonArray, ChatType chatType, long sessionSender,
                              SimpleImManager.RequestMessageCallback callback) {
        LogUtils.logInfo(MsgFetcher.class, "parseMsgResp", "chatType=" + chatType);
        // Messages are already stored by the time the callback fires, and a null callback still
        // saves them.
        List<MessageEntity> list = parseMessage(messageJsonArray, chatType, sessionSender);
        IMDBHelper.saveMsgListToDB(mAppContext, list);
        if (callback != null) {
            callback.onGetMessageSuccess(list);
        }
    }

    @Deprecated
    private List<ChatMessageToUserEntity> parseOldSingleMessages(JSONArray messageJsonArray) {
        ChatMessageToUserEntity singleMessage;
        List<ChatMessageToUserEntity> list = null;
        int length;
        if (messageJsonArray != null && (length = messageJsonArray.length()) != 0) {
            list = new ArrayList<>();
            // Same shape as parseMessage: null for an empty or null array, and reverse array
            // order.
            for (int i = length; i >= 0; i--) {
                JSONObject jsonObj = messageJsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    singleMessage = ParseUtils.parseOldSingleMessage(jsonObj);
                    if (singleMessage != null) {
                        list.add(singleMessage);
                    }
                }
            }
        }
        return list;
    }

    @Deprecated
    private void parseOldSingleMsgResp(JSONArray messageJsonArray, SimpleImManager.RequestOldSingeMessageCallback callback) {
        List<ChatMessageToUserEntity> list = parseOldSingleMessages(messageJsonArray);
        // The old-format list is saved first; as in parseMsgResp, a null callback still saves.
        IMDBHelper.saveOldSingleMsgListToDB(mAppContext, list);
        if (callback != null) {
            callback.onGetMessageSuccess(list);
        }
    }

    public void requestMsgFromServer(final ChatType chatType, final long peerId, final long lastMsgId,
                                     int pageNumber, int pageSize,
                                     final SimpleImManager.RequestMessageCallback callback) {
        LogUtils.logInfo(MsgFetcher.class, "requestMsgFromServer", "chatType=" + chatType + ", peerId=" + peerId
                + ", lastMsgId=" + lastMsgId);
        // The handler is built before the request is chosen, so every branch below shares it. A
        // response is parsed, stored and passed on to the callback.
        JsonArrayCallback jsonArrayCallback = new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                LogUtils.logInfo(MsgFetcher.class, "requestMsgFromServer", "onResponse peerId="
                        + peerId + ", lastMsgId=" + lastMsgId + " response=" + (response == null ? ""
                        : response.toString()));
                parseMsgResp(response, chatType, peerId, callback);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logError(MsgFetcher.class, "requestMsgFromServer", "onError " +
                        "peerId=" + peerId + ", lastMsgId=" + lastMsgId);
                if(callback != null) {
                    // Reports the request id as the error code, together with the exception's
                    // localized message.
                    callback.onGetMessageFailed(id, e.getLocalizedMessage());
                }
            }
        };

        // Without a positive own IM id, no request is sent and the callback receives -1.
        if (SimpleImManager.getInstance().getMyImId() <= 0) {
            if (callback != null) {
                callback.onGetMessageFailed(-1, "empty user ImId!");
            }
        } else {
            // Single and group requests pass the page size. Teacher and refund share the consult
            // helper, with 0 or 1 as its second argument, and skynet consult uses its own helper;
            // these three omit the page size. Any other chat type sends nothing, and the callback
            // is never called.
            if (chatType == ChatType.SINGLE) {
                IMHttpRequestUtils.reqSingleHistoryMsg(mAppContext, peerId, pageNumber, pageSize, lastMsgId, jsonArrayCallback);
            } else if (chatType == ChatType.GROUP) {
                IMHttpRequestUtils.reqGroupHistoryMsg(mAppContext, peerId, pageNumber, pageSize, lastMsgId, jsonArrayCallback);
            } else if (chatType == ChatType.TEACHER) {
                IMHttpRequestUtils.requestConsultHistoryMsg(mAppContext, 0, peerId, lastMsgId, pageNumber, jsonArrayCallback);
            } else if (chatType == ChatType.REFUND) {
                IMHttpRequestUtils.requestConsultHistoryMsg(mAppContext, 1, peerId, lastMsgId, pageNumber, jsonArrayCallback);
            }else if (chatType == ChatType.SKYNET_CONSULT) {
                IMHttpRequestUtils.requestSkynetConsultHistoryMsg(mAppContext, 0, peerId, lastMsgId, pageNumber, jsonArrayCallback);
            }
        }
    }

    @Deprecated
    public void requestOldSingleChatMsgFromServer(final ChatType chatType, int userId, String userAccount,
                                                  int chatUserId, String chatUserAccount, int msgId,
                                                  int pageNumber, int pageSize, int direction,
                                                  final SimpleImManager.RequestOldSingeMessageCallback callback) {
        // This old-format path makes no IM id check; errors report the request id as the code, as
        // in requestMsgFromServer.
        JsonArrayCallback jsonArrayCallback = new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                parseOldSingleMsgResp(response, callback);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(callback != null) {
                    callback.onGetMessageFailed(id, e.getLocalizedMessage());
                }
            }
        };
        String url = ApiConfig.OLD_SINGLE_CHAT_MSG_URL;
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(url);
        // The JSON object is passed as request params to the fixed old single-chat URL and
        // executed with the handler above.
        requestBuilder.params(getOldSingleChatJsonParams(chatType, userId, userAccount, chatUserId, chatUserAccount, msgId, pageNumber, pageSize, direction));
        requestBuilder.build().execute(jsonArrayCallback);
    }

}
