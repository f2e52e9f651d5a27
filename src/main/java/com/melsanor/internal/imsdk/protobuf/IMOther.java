/*
 * Maps the other-service single-chat payloads onto PbMessage field numbers. IMSingleReq is built
 * with three int fields and parsed by the same numbers. IMSingleRsp puts its result fields first
 * and then echoes user, peer and state, and IMSingleForbidNotify is parse-only. Absent fields read
 * as 0 or an empty string.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Other service (service id 7) messages.
 */
public final class IMOther {

    private IMOther() {
    }

    /** cids 1857 and 1859 to 1861, a single chat request */
    public static final class IMSingleReq extends PbMessage {
        /**
         * Reads until the stream has no more tags, so the stream must end at this message's last
         * byte.
         */
        public static IMSingleReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMSingleReq(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUserId() {
            return getInt(1);
        }

        public int getPeerId() {
            return getInt(2);
        }

        /**
         * The state comes back as the raw int; nothing here checks or maps its values.
         */
        public int getState() {
            return getInt(3);
        }

        public static final class Builder extends PbMessage.Builder<IMSingleReq> {
            Builder() {
                super(new IMSingleReq());
            }

            public Builder setUserId(int value) {
                put(1, value);
                return this;
            }

            public Builder setPeerId(int value) {
                put(2, value);
                return this;
            }

            public Builder setState(int value) {
                put(3, value);
                return this;
            }
        }
    }

    /** the answer to a single chat request; result_code 0 is success */
    public static final class IMSingleRsp extends PbMessage {
        public static IMSingleRsp parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMSingleRsp(), input);
        }

        /**
         * The response numbers its fields differently from the request: result code and text take
         * 1 and 2, so user, peer and state shift to 3, 4 and 5.
         */
        public int getResultCode() {
            return getInt(1);
        }

        public String getResultString() {
            return getString(2);
        }

        public int getUserId() {
            return getInt(3);
        }

        public int getPeerId() {
            return getInt(4);
        }

        public int getState() {
            return getInt(5);
        }
    }

    /** cid 1858, the user's single chat was forbidden or allowed */
    public static final class IMSingleForbidNotify extends PbMessage {
        public static IMSingleForbidNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMSingleForbidNotify(), input);
        }

        public int getUserId() {
            return getInt(1);
        }

        /**
         * State is field 2 here, not 3 as in IMSingleReq.
         */
        public int getState() {
            return getInt(2);
        }
    }
}
