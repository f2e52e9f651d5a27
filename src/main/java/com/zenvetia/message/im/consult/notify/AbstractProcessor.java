/*
 * Base for a processor that handles a single notify type. match compares an incoming type with
 * getNotifyType, and handleNotify does the work for a matching notification. Listeners are held in
 * a list of weak references, so registration does not keep them alive.
 */
package com.zenvetia.message.im.consult.notify;

import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *  T：要处理的通知数据
 *  L：监听器接口
 */
public abstract class AbstractProcessor<L, T> {
    /**
     * Each entry is a WeakReference, so a listener may be collected and its entry read back as
     * null.
     */
    protected final List<WeakReference<L>> mResultListeners = new ArrayList<>();

    /**
     * 是否处理该通知
     * notifyType: 通知类型
     */
    public boolean match(int notifyType){
        return getNotifyType() == notifyType;
    }

    /**
     * 处理通知、消息
     * @param model 处理的数据
     * @param isNotifyResult 是否是通知结果
     */
    public abstract void handleNotify(T model, boolean isNotifyResult);

    /**
     * 获取通知类型
     */
    public abstract int getNotifyType();

    /**
     * 注册监听
     */
    public void registerListener(final L listener){
        // A null listener is ignored instead of being added to the list.
        if(listener == null){
            return;
        }
        ListenerUtils.registerListener(mResultListeners, listener);
    }

}
