/*
 * Defines the buddy service's one message in this file, a notice that the user's PC login changed,
 * as a PbMessage read by field number: userId at 1 and loginStat at 2. It has only parseFrom and
 * getters, with no Builder, so it can be parsed but not built here.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Buddy service (service id 2) messages.
 */
public final class IMBuddy {

    private IMBuddy() {
    }

    /** cid 526, the user's login on a PC changed */
    public static final class IMPCLoginStatusNotify extends PbMessage {
        public static IMPCLoginStatusNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMPCLoginStatusNotify(), input);
        }

        public int getUserId() {
            return getInt(1);
        }

        public int getLoginStat() {
            return getInt(2);
        }
    }
}
