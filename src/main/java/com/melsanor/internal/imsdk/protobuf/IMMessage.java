/*
 * Holds the message-service payloads, plus the heartbeat, as thin views over PbMessage field
 * numbers. Incoming bytes go through each type's parseFrom into PbMessage.parse, and typed getters
 * read back the last value under each number. Types the client sends carry a Builder whose setters
 * store values under the same numbers. IMMsgData's builder covers all eighteen of its fields,
 * while IMMsgDataReadNotify and IMMsgFromSystem2App are parse-only. IMClientTimeReq and
 * IMHeartBeat declare no fields, so their built messages serialize to zero bytes.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Message service (service id 3) messages.
 */
public final class IMMessage {

    private IMMessage() {
    }

    /** cid 769 (sent and pushed) and 848 (acknowledged), one chat message */
    public static final class IMMsgData extends PbMessage {
        /**
         * Expects a stream bounded to this message's body, because parsing stops only when no tag
         * remains.
         */
        public static IMMsgData parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMMsgData(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Field numbers run from 1 to 18 in getter order; if a sender omits one, its getter
         * returns 0 or an empty string.
         */
        public int getFromUserId() {
            return getInt(1);
        }

        public int getToSessionId() {
            return getInt(2);
        }

        public int getMsgId() {
            return getInt(3);
        }

        public int getCreateTime() {
            return getInt(4);
        }

        public int getMsgType() {
            return getInt(5);
        }

        /**
         * The body is read as UTF-8 text; bytes that are not valid UTF-8 are replaced with
         * replacement characters, and no error is raised.
         */
        public String getMsgData() {
            return getString(6);
        }

        public String getFromName() {
            return getString(7);
        }

        public String getToName() {
            return getString(8);
        }

        public int getDisplayType() {
            return getInt(9);
        }

        public int getStatus() {
            return getInt(10);
        }

        public int getFromAppUserId() {
            return getInt(11);
        }

        public int getSingleChatType() {
            return getInt(12);
        }

        public String getRealName() {
            return getString(13);
        }

        public String getPortrait() {
            return getString(14);
        }

        public int getCommunityIdentity() {
            return getInt(15);
        }

        public int getGroupIdentity() {
            return getInt(16);
        }

        /**
         * When the sender leaves fields 17 and 18 out they read as 0 and an empty string, so
         * has(17) is how to tell an absent code from 0.
         */
        public int getResultCode() {
            return getInt(17);
        }

        public String getResultString() {
            return getString(18);
        }

        /**
         * Setters replace any earlier value of their field, and for strings null removes the
         * field. The built message is the builder's own instance, so setters called after build()
         * still change it.
         */
        public static final class Builder extends PbMessage.Builder<IMMsgData> {
            Builder() {
                super(new IMMsgData());
            }

            public Builder setFromUserId(int value) {
                put(1, value);
                return this;
            }

            public Builder setToSessionId(int value) {
                put(2, value);
                return this;
            }

            public Builder setMsgId(int value) {
                put(3, value);
                return this;
            }

            public Builder setCreateTime(int value) {
                put(4, value);
                return this;
            }

            public Builder setMsgType(int value) {
                put(5, value);
                return this;
            }

            /**
             * Stored as UTF-8 bytes and written length-delimited under tag byte 0x32, which is
             * field 6 shifted left three bits plus wire type 2.
             */
            public Builder setMsgData(String value) {
                put(6, value);
                return this;
            }

            public Builder setFromName(String value) {
                put(7, value);
                return this;
            }

            public Builder setToName(String value) {
                put(8, value);
                return this;
            }

            public Builder setDisplayType(int value) {
                put(9, value);
                return this;
            }

            public Builder setStatus(int value) {
                put(10, value);
                return this;
            }

            public Builder setFromAppUserId(int value) {
                put(11, value);
                return this;
            }

            public Builder setSingleChatType(int value) {
                put(12, value);
                return this;
            }

            public Builder setRealName(String value) {
                put(13, value);
                return this;
            }

            public Builder setPortrait(String value) {
                put(14, value);
                return this;
            }

            public Builder setCommunityIdentity(int value) {
                put(15, value);
                return this;
            }

            public Builder setGroupIdentity(int value) {
                put(16, value);
                return this;
            }

            /**
             * Once set, even to 0, the field is stored and written as a tag byte plus a varint; a
             * builder that never calls this writes nothing for field 17.
             */
            public Builder setResultCode(int value) {
                put(17, value);
                return this;
            }

            public Builder setResultString(String value) {
                put(18, value);
                return this;
            }
        }
    }

    /** cid 772, a session was read elsewhere */
    public static final class IMMsgDataReadNotify extends PbMessage {
        /**
         * This type has no builder, so the client only parses it.
         */
        public static IMMsgDataReadNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMMsgDataReadNotify(), input);
        }

        public int getUserId() {
            return getInt(1);
        }

        public int getSessionId() {
            return getInt(2);
        }

        public int getMsgId() {
            return getInt(3);
        }

        public int getSessionType() {
            return getInt(4);
        }
    }

    /** cid 773, asks the server's time */
    public static final class IMClientTimeReq extends PbMessage {
        public static IMClientTimeReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMClientTimeReq(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * With no fields, the built message has a serialized size of 0.
         */
        public static final class Builder extends PbMessage.Builder<IMClientTimeReq> {
            Builder() {
                super(new IMClientTimeReq());
            }
        }
    }

    /** cid 774, the server's time in seconds */
    public static final class IMClientTimeRsp extends PbMessage {
        public static IMClientTimeRsp parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMClientTimeRsp(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * The stored 64-bit varint is cast to int, so a value beyond the int range would wrap.
         */
        public int getServerTime() {
            return getInt(1);
        }

        public static final class Builder extends PbMessage.Builder<IMClientTimeRsp> {
            Builder() {
                super(new IMClientTimeRsp());
            }

            public Builder setServerTime(int value) {
                put(1, value);
                return this;
            }
        }
    }

    /** cid 913, a system (social) message */
    public static final class IMMsgFromSystem2App extends PbMessage {
        public static IMMsgFromSystem2App parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMMsgFromSystem2App(), input);
        }

        public int getImId() {
            return getInt(1);
        }

        /**
         * Both content fields decode as UTF-8 and default to an empty string; getImId reads field
         * 1 and defaults to 0.
         */
        public String getContent() {
            return getString(2);
        }

        public String getOriginContent() {
            return getString(3);
        }
    }

    /** cid 1793 of service 7, the heartbeat */
    public static final class IMHeartBeat extends PbMessage {
        /**
         * Any fields the peer sends are kept in the map even though no getter reads them, and they
         * show up in toString.
         */
        public static IMHeartBeat parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMHeartBeat(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<IMHeartBeat> {
            Builder() {
                super(new IMHeartBeat());
            }
        }
    }
}
