/*
 * Base for the SDK's managers, which share a helper that sends one protobuf request through the
 * IMSocketManager singleton under a service id and command id. The helper turns each outcome of
 * the packet listener into a single ObjectResponseCallBack call. A reply the reader parses to a
 * model goes to onSuccess. A reader result of null or a parse error gives -1, a timeout gives -2,
 * and a refused send gives -3. Subclasses supply reset and doOnStart.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.listeners.PacketListener;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;

import java.io.IOException;

/**
 * Base of the SDK's managers: each can be reset and started again, and sends requests whose reply
 * is read into a model for an ObjectResponseCallBack.
 */
public abstract class IMManager {

    /** Reads a reply; returns null when the reply reports a failure. */
    protected interface ReplyReader {
        BaseModel read(CodedInputStream input) throws IOException;
    }

    public abstract void reset();

    public abstract void doOnStart();

    /**
     * The callBack may be null, in which case every outcome is dropped. The reader still runs on a
     * reply, so its parsing side effects happen either way.
     */
    protected static void request(GeneratedMessageLite msg, int serviceId, int commandId,
                                  final ReplyReader reader, final ObjectResponseCallBack callBack) {
        boolean sent = IMSocketManager.instance().sendRequest(msg, serviceId, commandId, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                BaseModel model;
                try {
                    model = reader.read((CodedInputStream) response);
                } catch (IOException e) {
                    // A parse error takes the same path as a transport failure, so the caller sees
                    // -1 and cannot tell the two apart.
                    onFailed();
                    return;
                }
                if (callBack == null) {
                    return;
                }
                // A reader signals a server-side failure by returning null, which is reported with
                // the same -1 code.
                if (model == null) {
                    callBack.onFailed(-1, "request failed");
                } else {
                    callBack.onSuccess(model);
                }
            }

            @Override
            public void onFailed() {
                if (callBack != null) {
                    callBack.onFailed(-1, "request failed");
                }
            }

            @Override
            public void onTimeOut() {
                if (callBack != null) {
                    callBack.onFailed(-2, "request timed out");
                }
            }
        });
        // The send's own return value is checked here, apart from the listener; false is reported
        // as -3, the not-connected code.
        if (!sent && callBack != null) {
            callBack.onFailed(-3, "not connected to the message server");
        }
    }
}
