/*
 * Posts community message entities to the default EventBus as plain, non-sticky events, one per
 * message. A null message or a null list is dropped.
 */
package com.zenvetia.core.utils;

import com.zenvetia.core.greendao.imentity.SocialMessageEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Hands the community's pushed messages (likes, replies, ...) on to whoever subscribes to them.
 */
public class SocialMsgHelper {

    public static class Dispatcher {

        public static void dispatch(SocialMessageEntity message) {
            if (message != null) {
                EventBus.getDefault().post(message);
            }
        }

        /**
         * Entries are posted in list order, each through the single-message overload.
         */
        public static void dispatch(List<SocialMessageEntity> messages) {
            if (messages == null) {
                return;
            }
            for (SocialMessageEntity message : messages) {
                dispatch(message);
            }
        }
    }
}
