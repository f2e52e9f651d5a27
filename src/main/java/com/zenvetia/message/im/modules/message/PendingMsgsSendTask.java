/*
 * Walks every pending bucket the consult manager holds, copies each bucket's entries under that
 * bucket's own lock, and hands each message to doSendConsultMessage. A message the manager says it
 * took is removed from the live bucket by its key, and one not taken stays for a later pass. Only
 * a successful send reaches the resend callback. Progress and failure are ignored here. mIsRunning
 * tells other code whether a pass is still under way.
 */
package com.zenvetia.message.im.modules.message;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.BaseTask;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.consult.PendingMsgKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends the consult messages held back while the consult was being created, once it is ready;
 * each one sent leaves its bucket and is reported to the resend callback.
 */
public class PendingMsgsSendTask extends BaseTask {
    /**
     * Held weakly so the task does not keep the callback's owner reachable; once the referent is
     * collected, successes are simply not reported.
     */
    private final WeakReference<ConsultManager.ResendConsultCallback> mCallback;
    /**
     * volatile so that when the thread running run() clears it, other threads reading isRunning()
     * see the change.
     */
    private volatile boolean mIsRunning;

    public PendingMsgsSendTask(WeakReference<ConsultManager.ResendConsultCallback> callback) {
        mCallback = callback;
        // Set when the task is built, not when run() starts, so a task created but not yet run
        // already counts as running.
        mIsRunning = true;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        try {
            ConsultManager manager = ConsultManager.getInstance();
            for (Map.Entry<PendingMsgKey, Map<Integer, MessageEntity>> bucket : manager.getPendingMsgs().entrySet()) {
                List<Map.Entry<Integer, MessageEntity>> messages;
                // The copy is made under the bucket map's own monitor, so removing sent entries
                // below does not disturb this iteration.
                synchronized (bucket.getValue()) {
                    messages = new ArrayList<>(bucket.getValue().entrySet());
                }
                for (Map.Entry<Integer, MessageEntity> pending : messages) {
                    final MessageEntity msg = pending.getValue();
                    // taken is the manager's answer on whether it accepted the message; the
                    // outcome of the send comes through this callback.
                    boolean taken = manager.doSendConsultMessage(msg, new ConsultManager.SendConsultCallback() {
                        @Override
                        public void onProgressChanged(float progress) {
                        }

                        @Override
                        public void onSendSuccess(MessageEntity sent) {
                            // The null check covers a constructor given no reference; get()
                            // returns null once the callback has been collected.
                            ConsultManager.ResendConsultCallback callback = mCallback == null ? null : mCallback.get();
                            if (callback != null) callback.onResendSuccess(sent);
                        }

                        @Override
                        public void onSendFailed(MessageEntity failed, int errorCode, String errorTitle) {
                        }
                    });
                    if (taken) bucket.getValue().remove(pending.getKey());
                }
            }
        } finally {
            // In finally, so an exception during a send still marks the task as no longer running.
            mIsRunning = false;
        }
    }
}
