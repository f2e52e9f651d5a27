/*
 * Keeps a list of processors and sends each notification to the first one whose type matches. If
 * none matches, it asks SimpleProcessorsFactory for a processor of that type, adds it and lets it
 * handle the notification, so processors can be created on first use. Listener registration also
 * goes only to the first matching processor. Every access to the list is synchronized on the list
 * itself.
 */
package com.zenvetia.message.im.consult.notify;

import com.zenvetia.message.im.common.BaseListener;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.SimpleProcessorsFactory;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知结果的分发
 */
public class ConsultNotifyProcessorDispatcher {

    /**
     * 处理结果的执行器
     */
    private final List<AbstractProcessor> mProcessors = new ArrayList<>();

    /**
     * 添加处理通知的处理器
     * @param processor 处理器
     */
    public void addProcessor(AbstractProcessor processor){
        if(processor == null){
            return;
        }

        // contains relies on equals, so a second add of the same instance is skipped. The lock is
        // reentrant, which lets dispatch call this method while it already holds the lock.
        synchronized (mProcessors){
            if(mProcessors.contains(processor)){
                return;
            }
            mProcessors.add(processor);
        }
    }

    /**
     * 通知分发
     * @param model 通知内容
     * @param isNotifyResult 是否是异步结果
     */
    public void dispatch(int notifyType, BaseModel model, boolean isNotifyResult) {
        // Logging happens before the null check, so a null model is still logged, with an empty
        // model text.
        LogUtils.logInfo(ConsultNotifyProcessorDispatcher.class, "dispatch","model=" + (model == null ? "" : model.toString()) + ", type=" + notifyType + ", isNotifyResult=" + isNotifyResult);
        if(model == null){
            return;
        }

        boolean match = false;
        try{
            synchronized (mProcessors){
            for(AbstractProcessor processor : mProcessors){
                if(!processor.match(notifyType)){
                    continue;
                }
                match = true;
                processor.handleNotify(model, isNotifyResult);
                // Only the first matching processor handles the notification; any later processor
                // with the same type never sees it.
                break;
            }

            if(!match){
                AbstractProcessor processorNew = SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(notifyType);
                if(processorNew != null){
                    // The new processor is added after the loop has finished, so the list is not
                    // modified while it is being iterated, and this processor matches the type on
                    // later dispatches.
                    addProcessor(processorNew);
                    processorNew.handleNotify(model, isNotifyResult);
                }
            }
            }
        }catch (Exception e){
            // Exceptions from a processor or the factory are printed and swallowed, so the caller
            // of dispatch never sees them.
            e.printStackTrace();
        }

    }

    /**
     * 注册监听，只注册到第一个匹配的处理器
     * @param type 业务类型
     * @param listener 监听器
     */
    public void registerListener(int type, BaseListener listener){
        LogUtils.logInfo(ConsultNotifyProcessorDispatcher.class, "registerListener", "type=" + type + ", listener=" + String.valueOf(listener));
        if(listener == null){
            return;
        }

        try{
            synchronized (mProcessors){
            // With no matching processor the listener is silently dropped. There is no factory
            // fallback here, so a listener registered before its type's first dispatch is lost.
            for(AbstractProcessor processor : mProcessors){
                if(!processor.match(type)){
                    continue;
                }
                processor.registerListener(listener);
                break;
            }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void reset(){
        synchronized (mProcessors){
            // Clearing the list also discards the listeners held by these processors.
            mProcessors.clear();
        }
    }
}
