/*
 * Turns push notifications into in-app navigation. Arrival callbacks map a push type to a numeric
 * category for MessageNavigator, while click handlers pick a chat, web page, deep link or screen
 * to open. IM pushes look up the target session in the local database and fall back to the home
 * screen when none exists. Normal pushes read a JSON body whose skipType selects the route in
 * dispatchSkip. Instance methods use the context saved by init.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.MessageNavigator;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.link.DeepLinkRouter;
import com.zenvetia.core.link.AppLinkLauncher;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.service.ClearReadNotifyService;
import com.zenvetia.router.messageservice.mipushservice.MessagePushService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/message/MessagePushServiceImpl")
public class MessagePushServiceImpl implements MessagePushService {
	/**
	 * Set by init; null before it.
	 */
	private Context context;

	/**
	 * 解析形如 key=value;key=value 的参数
	 */
	private static Map<String, String> parseExtras(String extras) {
		Map<String, String> parseExtras = new HashMap<String, String>();
		if (TextUtils.isEmpty(extras)) {
			return parseExtras;
		}
		// Example: "pagePath=a;originalId=7" gives {pagePath=a, originalId=7}; split drops
		// trailing empty pieces.
		String[] array = extras.split(";");
		if (ListUtils.isArrayEmpty(array)) {
			return parseExtras;
		}
		for (String item : array) {
			// Limit 2 keeps any later '=' in the value, so "k=a=b" gives "a=b". An item with no
			// '=' maps to an empty value, and a repeated key keeps the last one.
			String[] keyAndValue = item.split("=", 2);
			if (ListUtils.isArrayEmpty(keyAndValue)) {
				continue;
			}
			String key = keyAndValue[0];
			String value = keyAndValue.length > 1 ? keyAndValue[1] : "";
			parseExtras.put(key, value);
		}
		return parseExtras;
	};

	/**
	 * Needs both pagePath and originalId in a key=value;... string. If either is empty nothing
	 * opens, and any exception is printed and swallowed.
	 */
	public static void openOriginalPage(String extra) {
		Map<String, String> parseExtras = null;
		try {
			parseExtras = parseExtras(extra);
			String pagePath = parseExtras.get("pagePath");
			String originalId = parseExtras.get("originalId");
			if (TextUtils.isEmpty(pagePath) || TextUtils.isEmpty(originalId)) {
				return;
			} else {
				UserNavigator.toOriginalPage(originalId, pagePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Arrival categories are MY_PRAISE 4, MY_REPLY 5 and TEACHER_MESSAGE 6. SYSTEM_NOTICE uses its
	 * serviceType when that is 1 to 3. Other types, and an empty type, are ignored.
	 */
	@Override
	public void onPushMessageArrived(String messageType, String message,
									 String appOpenType) {
		String pushLog = "onPushMessageArrived,  messageType: "
				+ messageType + " message: " + message;
		if (TextUtils.isEmpty(messageType)) {
			return;
		}
		if (messageType.equals("MY_PRAISE")) {
			MessageNavigator.notifyMessageArrived(context, 4, message);
		} else if (messageType.equals("SYSTEM_NOTICE")) {
			// Example: {"serviceType":2} posts category 2. A missing key (0) or unparsable JSON
			// (-1) posts nothing.
			int serviceType = parseServiceType(appOpenType);
			if (serviceType == 1 || serviceType == 2 || serviceType == 3) {
				MessageNavigator.notifyMessageArrived(context, 1 * serviceType, message);
			}
		} else if (messageType.equals("MY_REPLY")) {
			MessageNavigator.notifyMessageArrived(context, 5, message);
		} else if (messageType.equals("TEACHER_MESSAGE")) {
			MessageNavigator.notifyMessageArrived(context, 6, message);
		}
	}

	@Override
	public void init(Context context) {
		this.context = context;
	}

	private int parseServiceType(String appOpenType) {
		try {
			JSONObject jo = new JSONObject(appOpenType);
			int serviceType = jo.optInt("serviceType");
			return serviceType;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Keys are checked in this order: a non-empty groupNotifyType, then any singleNotifyType key,
	 * then message_type for the three consult channels. Anything else opens home.
	 */
	@Override
	public void handleImPush(Map<String, String> map) {
		if (ListUtils.isMapEmpty(map)) {
			return;
		}
		String messageType = map.get("message_type");
		if (!TextUtils.isEmpty(map.get("groupNotifyType"))) {
			// Ids are parsed as decimal integers, and an empty groupId becomes 0. The click is
			// recorded with the notify type before navigating.
			int notifyType = Integer.parseInt(map.get("groupNotifyType"));
			int groupId = TextUtils.isEmpty(map.get("groupId")) ? 0 : Integer
					.parseInt(map.get("groupId"));
			String imPushLog = "imPushNotifyMessage,  messageType: "
					+ notifyType + " message: " + groupId;
			StatisticsUtils.recordAction(context, "clickpush", "messagepage",
                    notifyType);
			openSessionOrHome(groupId);
		} else if (map.containsKey("singleNotifyType")) {
			// Only the key's presence is checked, so singleNotifyType and singleId must both hold
			// integers.
			int notifyType = Integer.valueOf(map.get("singleNotifyType"));
			int senderId = Integer.valueOf(map.get("singleId"));
			String imPushLog = "imPushNotifyMessage,  single messageType: "
					+ notifyType + "message: " + senderId;
			StatisticsUtils.recordAction(context, "clickpush", "messagepage",
                    notifyType);
			openSessionOrHome(senderId);
		} else if ("IM_SINGLE_CHANNEL".equals(messageType)) {
			// Each consult channel reads its own id key, defaulting to 0 when empty, and pairs it
			// with its ChatType.
			int orderId = !TextUtils.isEmpty(map.get("order_id")) ? Integer
					.parseInt(map.get("order_id")) : 0;
			openConsultSessionById(orderId, ChatType.TEACHER);
		} else if("IM_COMPLAIN_REFOUND".equals(messageType)) {
			int complainId = !TextUtils.isEmpty(map.get("order_id2")) ? Integer
					.parseInt(map.get("order_id2")) : 0;
			openConsultSessionById(complainId, ChatType.REFUND);
		} else if ("IM_SKYNET_CHAT".equals(messageType)) {
			int chanceId=!TextUtils.isEmpty(map.get("chance_id")) ? Integer
					.parseInt(map.get("chance_id")) : 0;
			openConsultSessionById(chanceId,ChatType.SKYNET_CONSULT);
		} else {
			openHomeActivity();
		}
	}

	/**
	 * 根据 senderId 打开会话(或会话列表)
	 */
	private void openSessionOrHome(int senderId) {
		// A session found in the local IM database opens its chat; no row means home.
		SessionEntity sessionEntity = IMDBHelper.getSessionFromDB(context,
				senderId);
		if (sessionEntity == null) {
			openHomeActivity();
		} else {
			UserNavigator.openChat(sessionEntity,1);
		}
	}

	/**
	 * 打开Home
	 */
	private static void openHomeActivity() {
		// NEW_TASK allows starting from a non-activity context. CLEAR_TOP removes activities above
		// an existing home instance.
		ARouter.getInstance().build("/app/homeactivity")
				.withBoolean("WhetherPush", true)
				.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
	}

	/**
	 * 根据 sessionId 打开会话
	 */
	private void openConsultSessionById(int sessionId, ChatType chatType) {
		openConsultSession(context, sessionId, chatType);
	}

	/**
	 * 打开会话
	 */
	public static void openConsultSession(Context context, int sessionId, ChatType chatType) {
		// The ChatType ordinal is the stored session-type key, so reordering ChatType constants
		// changes which rows match.
		ConsultSessionEntity consultSession = ConsultDBHelper.getConsultSession(context, chatType.ordinal(), sessionId);
		if (consultSession != null) {
			// openChat takes a SessionEntity, so one is built from the consult row's id, last
			// message id and unread count.
			SessionEntity sessionEntity = new SessionEntity();
			sessionEntity.setSessionId((long) consultSession.getSessionId());
			sessionEntity.setSessionType(chatType.ordinal());
			sessionEntity.setMessageId(consultSession.getLastMessageId());
			sessionEntity.setUnreadCount(consultSession.getUnreadCount());
			UserNavigator.openChat(sessionEntity,1);
		} else {
			openHomeActivity();
		}
	}

	/**
	 * MY_PRAISE and MY_REPLY open the reply/praise screen with 1 and 0. SYSTEM_NOTICE and
	 * COMMON_NOTICE route by skipType, and TEACHER_MESSAGE opens its link. Other types open
	 * nothing.
	 */
	@Override
	public void handleNormalPush(String messageType, String message) {
		String pushLog = "normalPushMessage,  messageType: "
				+ messageType + " message: " + message;
		if (TextUtils.isEmpty(messageType)) {
			return;
		}
		if (messageType.equals("MY_PRAISE")) {
			UserNavigator.openReplyAndPraise(1);
		} else if (messageType.equals("SYSTEM_NOTICE")) {
			try {
				JSONObject jo = new JSONObject(message);
				// skipType defaults to -1, which sends bodies without it to the message center.
				// groupId and messageId default to 0. A non-JSON body opens nothing.
				int skipType = jo.optInt("skipType", -1);
				jo.optInt("serviceType");
				if (skipType > -1) {
					String link = jo.optString("linkUrl");
					int groupId = jo.optInt("groupId");
                    int messageId = jo.optInt("messageId");
					dispatchSkip(messageId, skipType, link, groupId, context);
				} else {
					UserNavigator.openMessageCenter(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (messageType.equals("MY_REPLY")) {
			UserNavigator.openReplyAndPraise(0);
		} else if (messageType.equals("TEACHER_MESSAGE")) {
			// A logged-in user with a non-empty linkUrl gets the link plus a messageId query
			// parameter; for example, messageId 9 adds messageId=9. Otherwise, including bad JSON,
			// the message center opens.
			if(UserUtils.isLogin(context)) {
				try {
					JSONObject jo = new JSONObject(message);
					String link = jo.optString("linkUrl");
					if (!TextUtils.isEmpty(link)) {
						Uri.Builder builder = Uri.parse(link).buildUpon();
						builder.appendQueryParameter("messageId", jo.optString("messageId"));
						UserNavigator.openWebPage(builder.toString(), UserUtils.getUserId(context), Boolean.valueOf(true));
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
            UserNavigator.openMessageCenter(0);
		} else {
			// Logged-out users get the message center. For logged-in users, a present skipType
			// goes to DeepLinkRouter.skip, and a JSON error opens nothing.
			if ("COMMON_NOTICE".equals(messageType)) {
				if (UserUtils.isLogin(context)) {
					try {
						JSONObject jo = new JSONObject(message);
						int skipType = jo.optInt("skipType", -1);
						if (skipType > -1) {
							String link = jo.optString("linkUrl");
							DeepLinkRouter.Companion.skip(skipType, link, context);
						}else {
							UserNavigator.openMessageCenter(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}else {
                    UserNavigator.openMessageCenter(0);
                }
			}
		}
	}

	public static void dispatchSkip(int messageId, int skipType, String link, int groupId, Context context) {
        // Types 1, 2, 3, 5 and 6 first start ClearReadNotifyService with the group and message
        // ids; other types skip this step.
        if (skipType == 1 || skipType == 2 || skipType == 3 || skipType == 5 || skipType == 6) {
            ClearReadNotifyService.startClearRead(context, groupId, messageId);
        }
		// A negative skipType opens the message center; handleNormalPush only passes non-negative
		// ones.
		if (skipType > -1) {
			if (skipType == 1 || skipType == 2) {
				AppLinkLauncher.launch(context,link, UserUtils.getUserAccount(context));
			} else if (skipType == 0 || skipType == 3 || skipType == 4) {
				String url = DensityUtils.buildUrl(context, link);
				if (skipType == 4) {
					Uri.Builder builder = Uri.parse(url).buildUpon();
					builder.appendQueryParameter("messageId", String.valueOf(messageId));
					url = builder.toString();
				}
                ARouter.getInstance().build("/app/ZenvetiaWebActivity")
						.withString("url", url)
						.withBoolean("dontAppend",
								true)
						.withBoolean("isShowShareBtn", true)
						.withString("title", "示例学院")
						.navigation();
			} else if (skipType == 5) {
				// For type 5 the link is a key=value;... string, not a URL.
				openOriginalPage(link);
			} else if (skipType == 6) {
				DeepLinkRouter.Companion.skipWithPage(skipType, link, context, "infohelper_page");
            } else if (skipType == 7){
				// Type 7 is routed without a context, and type 6 passes a fixed page tag. Any
				// other type from 8 up goes to DeepLinkRouter.skip.
				DeepLinkRouter.Companion.skipWithoutContext(skipType, link);
            }else {
				DeepLinkRouter.Companion.skip(skipType, link, context);
			}
		}else {
            UserNavigator.openMessageCenter(0);
        }
	}

}
