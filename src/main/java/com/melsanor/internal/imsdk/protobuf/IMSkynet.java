/*
 * Carries skynet-consult payloads as views over PbMessage field numbers. IMSkynetConsultData is
 * both built and parsed, and its getters and setters share numbers 1 to 17. The counselor-status
 * notification is parse-only. Each getter returns the last value received for its number, or 0 or
 * an empty string when the sender left the field out.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Skynet consult service (service id 12) messages.
 */
public final class IMSkynet {

    private IMSkynet() {
    }

    /** cid 2817, a skynet consult message */
    public static final class IMSkynetConsultData extends PbMessage {
        /**
         * Parsing keeps every field found in the stream, including numbers this class has no
         * getter for, and stops only at the stream's end or limit.
         */
        public static IMSkynetConsultData parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMSkynetConsultData(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getFromId() {
            return getInt(1);
        }

        public int getToId() {
            return getInt(2);
        }

        public int getChanceId() {
            return getInt(3);
        }

        public int getMsgId() {
            return getInt(4);
        }

        /**
         * The stored long is cast to int on read, so a time beyond the int range would wrap.
         */
        public int getCreated() {
            return getInt(5);
        }

        public int getMsgType() {
            return getInt(6);
        }

        /**
         * Decoded as UTF-8 from field 7; an empty result means the field was either absent or sent
         * empty, and has(7) separates the two cases.
         */
        public String getContent() {
            return getString(7);
        }

        public String getFromName() {
            return getString(8);
        }

        public String getPortrait() {
            return getString(9);
        }

        public int getFromSource() {
            return getInt(10);
        }

        public int getFromIdentity() {
            return getInt(11);
        }

        public int getToIdentity() {
            return getInt(12);
        }

        public int getConsultId() {
            return getInt(13);
        }

        public int getStatus() {
            return getInt(14);
        }

        public int getService() {
            return getInt(15);
        }

        /**
         * Fields 16 and 17 are separate ints; this code gives neither a meaning, and both read 0
         * when absent.
         */
        public int getResult() {
            return getInt(16);
        }

        public int getResultCode() {
            return getInt(17);
        }

        /**
         * Setting a field twice keeps only the second value, because put clears the number before
         * storing.
         */
        public static final class Builder extends PbMessage.Builder<IMSkynetConsultData> {
            Builder() {
                super(new IMSkynetConsultData());
            }

            /**
             * Example: setFromId(300) stores 300L, which is written as tag byte 0x08 followed by
             * the two varint bytes 0xAC 0x02, three bytes in all.
             */
            public Builder setFromId(int value) {
                put(1, value);
                return this;
            }

            public Builder setToId(int value) {
                put(2, value);
                return this;
            }

            public Builder setChanceId(int value) {
                put(3, value);
                return this;
            }

            public Builder setMsgId(int value) {
                put(4, value);
                return this;
            }

            public Builder setCreated(int value) {
                put(5, value);
                return this;
            }

            public Builder setMsgType(int value) {
                put(6, value);
                return this;
            }

            /**
             * A null content removes field 7 instead of writing an empty string.
             */
            public Builder setContent(String value) {
                put(7, value);
                return this;
            }

            public Builder setFromName(String value) {
                put(8, value);
                return this;
            }

            public Builder setPortrait(String value) {
                put(9, value);
                return this;
            }

            public Builder setFromSource(int value) {
                put(10, value);
                return this;
            }

            public Builder setFromIdentity(int value) {
                put(11, value);
                return this;
            }

            public Builder setToIdentity(int value) {
                put(12, value);
                return this;
            }

            public Builder setConsultId(int value) {
                put(13, value);
                return this;
            }

            public Builder setStatus(int value) {
                put(14, value);
                return this;
            }

            public Builder setService(int value) {
                put(15, value);
                return this;
            }

            public Builder setResult(int value) {
                put(16, value);
                return this;
            }

            /**
             * Field 17 is written after all lower numbers, because fields serialize in ascending
             * number order no matter what order the setters ran in.
             */
            public Builder setResultCode(int value) {
                put(17, value);
                return this;
            }
        }
    }

    /** cid 2821, the counselor's status changed */
    public static final class IMSkynetConsultCounselorStatusNotify extends PbMessage {
        /**
         * There is no builder, so the client only reads this notification.
         */
        public static IMSkynetConsultCounselorStatusNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMSkynetConsultCounselorStatusNotify(), input);
        }

        public int getChanceId() {
            return getInt(1);
        }

        public int getStudentId() {
            return getInt(2);
        }

        public int getCounselorId() {
            return getInt(3);
        }

        /**
         * Returned as a raw int with no mapping here; it reads 0 when absent.
         */
        public int getCounselorStatus() {
            return getInt(4);
        }
    }
}
