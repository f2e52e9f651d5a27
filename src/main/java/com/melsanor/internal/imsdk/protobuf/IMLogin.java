/*
 * Wraps the login service's messages as views over PbMessage field numbers. Each parseFrom hands a
 * fresh instance to PbMessage.parse, and each getter reads the last value stored under one field
 * number. The two request types add a Builder that stores values under those same numbers, while
 * the answer types and IMKickUser have no builder, so this code only reads them. A getter for a
 * field that never arrived returns 0 or an empty string instead of failing.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Login service (service id 1) messages.
 */
public final class IMLogin {

    private IMLogin() {
    }

    /** cid 259, the login request */
    public static final class IMLoginReq extends PbMessage {
        /**
         * Parsing stops only when the stream has no more tags, so the caller must limit the stream
         * to this one message's bytes; any bytes after it would be read as more fields.
         */
        public static IMLoginReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMLoginReq(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Decodes field 1 as UTF-8; an absent field gives an empty string, never null.
         */
        public String getUserName() {
            return getString(1);
        }

        public String getPassword() {
            return getString(2);
        }

        /**
         * Narrowed from the stored 64-bit varint by a plain cast, so a wire value above the int
         * range comes back truncated.
         */
        public int getOnlineStatus() {
            return getInt(3);
        }

        public int getClientType() {
            return getInt(4);
        }

        public String getClientVersion() {
            return getString(5);
        }

        public String getAdditionInfo() {
            return getString(6);
        }

        public int getIdentity() {
            return getInt(7);
        }

        public static final class Builder extends PbMessage.Builder<IMLoginReq> {
            /**
             * Package-private, so callers start from newBuilder(); each builder owns one fresh
             * message, and build() returns that same instance.
             */
            Builder() {
                super(new IMLoginReq());
            }

            /**
             * Replaces any earlier value of field 1, and passing null clears it. For example "ab"
             * is kept as UTF-8 bytes and written as tag byte 0x0A, length 2 and the two bytes,
             * four bytes in all.
             */
            public Builder setUserName(String value) {
                put(1, value);
                return this;
            }

            public Builder setPassword(String value) {
                put(2, value);
                return this;
            }

            public Builder setOnlineStatus(int value) {
                put(3, value);
                return this;
            }

            public Builder setClientType(int value) {
                put(4, value);
                return this;
            }

            public Builder setClientVersion(String value) {
                put(5, value);
                return this;
            }

            public Builder setAdditionInfo(String value) {
                put(6, value);
                return this;
            }

            /**
             * Widened to long and written as an int64 varint, so a negative identity such as -1
             * takes ten bytes on the wire while 7 takes one.
             */
            public Builder setIdentity(int value) {
                put(7, value);
                return this;
            }
        }
    }

    /** cid 260, the login answer; result_code 0 is success */
    public static final class IMLoginRes extends PbMessage {
        public static IMLoginRes parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMLoginRes(), input);
        }

        public int getServerTime() {
            return getInt(1);
        }

        /**
         * A missing field also reads as 0, so only has(2) tells an omitted code from an explicit
         * one.
         */
        public int getResultCode() {
            return getInt(2);
        }

        public String getResultString() {
            return getString(3);
        }

        public int getUserId() {
            return getInt(4);
        }
    }

    /** cid 261, the logout request */
    public static final class IMLogoutReq extends PbMessage {
        public static IMLogoutReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMLogoutReq(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUserId() {
            return getInt(1);
        }

        public static final class Builder extends PbMessage.Builder<IMLogoutReq> {
            Builder() {
                super(new IMLogoutReq());
            }

            public Builder setUserId(int value) {
                put(1, value);
                return this;
            }
        }
    }

    /** cid 262, the logout answer */
    public static final class IMLogoutRsp extends PbMessage {
        public static IMLogoutRsp parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMLogoutRsp(), input);
        }

        public int getResultCode() {
            return getInt(1);
        }
    }

    /** cid 263, the server logs this user out */
    public static final class IMKickUser extends PbMessage {
        public static IMKickUser parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMKickUser(), input);
        }

        public int getUserId() {
            return getInt(1);
        }

        public int getKickReason() {
            return getInt(2);
        }
    }
}
