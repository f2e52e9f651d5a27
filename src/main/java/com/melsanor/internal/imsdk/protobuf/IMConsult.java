/*
 * Defines the consult service's messages as PbMessage subclasses. Each reads its fields by number
 * through getInt, getString or getBytes after parseFrom has filled a fresh instance from a
 * CodedInputStream. IMConsultReq and IMConsultData also have a Builder whose setters put values
 * under the same numbers the getters read, so a built message reads back through the getters. The
 * other classes are only parsed. One field name can sit under different numbers in different
 * classes, so a number is only meaningful within its own class.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Consult service (service id 9) messages.
 */
public final class IMConsult {

    /**
     * Private, so IMConsult is never instantiated and only groups the nested message types.
     */
    private IMConsult() {
    }

    /** cids 2050 to 2052, a consult request */
    public static final class IMConsultReq extends PbMessage {
        /**
         * Parses into a new IMConsultReq each time, so nothing carries over between packets; a
         * stream error surfaces as the declared IOException.
         */
        public static IMConsultReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultReq(), input);
        }

        /**
         * Each call wraps its own empty IMConsultReq, so two builders never share a message.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Field 1 here, while IMConsultRsp carries studentId as field 5 and the announces and
         * notices carry it as field 2 or 3. Read each class by its own numbers.
         */
        public int getStudentId() {
            return getInt(1);
        }

        public int getTeacherId() {
            return getInt(2);
        }

        public int getOrderId() {
            return getInt(3);
        }

        public int getConsultId() {
            return getInt(4);
        }

        public int getService() {
            return getInt(5);
        }

        /**
         * Field 6 here; IMConsultCloseAnnounce keeps its close type under 7, so the two values
         * can't be copied across by number.
         */
        public int getCloseType() {
            return getInt(6);
        }

        public static final class Builder extends PbMessage.Builder<IMConsultReq> {
            /**
             * Package-private, so outside this package a builder can be had only through
             * newBuilder.
             */
            Builder() {
                super(new IMConsultReq());
            }

            /**
             * Like every setter here, this writes with put under its getter's number and returns
             * this, so calls chain. For example, newBuilder().setStudentId(s).setOrderId(o) fills
             * fields 1 and 3 and leaves the rest unset.
             */
            public Builder setStudentId(int value) {
                put(1, value);
                return this;
            }

            public Builder setTeacherId(int value) {
                put(2, value);
                return this;
            }

            public Builder setOrderId(int value) {
                put(3, value);
                return this;
            }

            public Builder setConsultId(int value) {
                put(4, value);
                return this;
            }

            public Builder setService(int value) {
                put(5, value);
                return this;
            }

            public Builder setCloseType(int value) {
                put(6, value);
                return this;
            }
        }
    }

    /** the answer to a consult request; result_code 0 is success */
    public static final class IMConsultRsp extends PbMessage {
        public static IMConsultRsp parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultRsp(), input);
        }

        /**
         * Field 1; getResultString reads field 2, the text that goes with this code.
         */
        public int getResultCode() {
            return getInt(1);
        }

        public String getResultString() {
            return getString(2);
        }

        /**
         * Fields 3 to 9 match StudentConsultModel's seven fields by name and int type, so a reply
         * maps onto that model one setter per getter.
         */
        public int getOrderId() {
            return getInt(3);
        }

        public int getTeacherId() {
            return getInt(4);
        }

        public int getStudentId() {
            return getInt(5);
        }

        public int getConsultId() {
            return getInt(6);
        }

        /**
         * Field 7, carried in the reply but not among the request's six fields.
         */
        public int getConsultStatus() {
            return getInt(7);
        }

        public int getTeacherIdentity() {
            return getInt(8);
        }

        public int getService() {
            return getInt(9);
        }
    }

    /** cid 2049, a consult message */
    public static final class IMConsultData extends PbMessage {
        /**
         * Parses a fresh IMConsultData. The same class is used both for parsed messages and,
         * through its Builder, for built ones.
         */
        public static IMConsultData parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultData(), input);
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

        public int getMsgId() {
            return getInt(3);
        }

        /**
         * Field 4 as an int, the same type as BaseMessageModel.created, which holds seconds.
         */
        public int getCreated() {
            return getInt(4);
        }

        public int getMsgType() {
            return getInt(5);
        }

        public String getContent() {
            return getString(6);
        }

        public String getFromName() {
            return getString(7);
        }

        public String getPortrait() {
            return getString(8);
        }

        public int getOrderId() {
            return getInt(9);
        }

        public int getConsultId() {
            return getInt(10);
        }

        public int getFromSource() {
            return getInt(11);
        }

        public int getFromIdentity() {
            return getInt(12);
        }

        public int getToIdentity() {
            return getInt(13);
        }

        /**
         * Field 14, which shares its name with BaseMessageModel.status; result (16) and resultCode
         * (17) are two further, separate ints.
         */
        public int getStatus() {
            return getInt(14);
        }

        public int getService() {
            return getInt(15);
        }

        public int getResult() {
            return getInt(16);
        }

        public int getResultCode() {
            return getInt(17);
        }

        /** the message's display type (text 1, picture 2, voice 5, ...) */
        public int getDisplayType() {
            return getInt(18);
        }

        /**
         * Has a setter for each of the 18 getters under the same number, so a built message can
         * hold every field a parsed one can.
         */
        public static final class Builder extends PbMessage.Builder<IMConsultData> {
            Builder() {
                super(new IMConsultData());
            }

            public Builder setFromId(int value) {
                put(1, value);
                return this;
            }

            public Builder setToId(int value) {
                put(2, value);
                return this;
            }

            public Builder setMsgId(int value) {
                put(3, value);
                return this;
            }

            public Builder setCreated(int value) {
                put(4, value);
                return this;
            }

            public Builder setMsgType(int value) {
                put(5, value);
                return this;
            }

            public Builder setContent(String value) {
                put(6, value);
                return this;
            }

            public Builder setFromName(String value) {
                put(7, value);
                return this;
            }

            public Builder setPortrait(String value) {
                put(8, value);
                return this;
            }

            public Builder setOrderId(int value) {
                put(9, value);
                return this;
            }

            public Builder setConsultId(int value) {
                put(10, value);
                return this;
            }

            public Builder setFromSource(int value) {
                put(11, value);
                return this;
            }

            public Builder setFromIdentity(int value) {
                put(12, value);
                return this;
            }

            public Builder setToIdentity(int value) {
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

            public Builder setResultCode(int value) {
                put(17, value);
                return this;
            }

            public Builder setDisplayType(int value) {
                put(18, value);
                return this;
            }
        }
    }

    /** cid 2059, a consult began */
    public static final class IMConsultCreateAnnounce extends PbMessage {
        public static IMConsultCreateAnnounce parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultCreateAnnounce(), input);
        }

        public int getOrderId() {
            return getInt(1);
        }

        public int getTeacherId() {
            return getInt(2);
        }

        public int getStudentId() {
            return getInt(3);
        }

        public int getConsultId() {
            return getInt(4);
        }

        /**
         * Field 5 as raw bytes (ByteString), left undecoded here. IMConsultCloseAnnounce also has
         * a script at 5, while IMConsultDeliverAnnounce has one at 3.
         */
        public ByteString getScript() {
            return getBytes(5);
        }

        public int getService() {
            return getInt(6);
        }

        /**
         * Fields 7 to 9 describe the teacher: identity as an int, name and portrait as strings.
         */
        public int getTeacherIdentity() {
            return getInt(7);
        }

        public String getTeacherName() {
            return getString(8);
        }

        public String getTeacherPortrait() {
            return getString(9);
        }
    }

    /** cid 2060, a consult ended */
    public static final class IMConsultCloseAnnounce extends PbMessage {
        /**
         * Fields 1 to 6 carry the same names and types as in IMConsultCreateAnnounce; field 7 adds
         * the close type.
         */
        public static IMConsultCloseAnnounce parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultCloseAnnounce(), input);
        }

        public int getOrderId() {
            return getInt(1);
        }

        public int getTeacherId() {
            return getInt(2);
        }

        public int getStudentId() {
            return getInt(3);
        }

        public int getConsultId() {
            return getInt(4);
        }

        public ByteString getScript() {
            return getBytes(5);
        }

        public int getService() {
            return getInt(6);
        }

        public int getCloseType() {
            return getInt(7);
        }
    }

    /** cid 2063, the teacher went offline */
    public static final class IMConsultTeacherOfflineInform extends PbMessage {
        public static IMConsultTeacherOfflineInform parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultTeacherOfflineInform(), input);
        }

        /**
         * Unlike the announces, this notice puts studentId at 2 and teacherId at 3.
         */
        public int getOrderId() {
            return getInt(1);
        }

        public int getStudentId() {
            return getInt(2);
        }

        public int getTeacherId() {
            return getInt(3);
        }

        public int getQueueTs() {
            return getInt(4);
        }

        public int getService() {
            return getInt(5);
        }

        public int getRobotConsultId() {
            return getInt(6);
        }
    }

    /** cid 2079, the consult was handed to another teacher */
    public static final class IMConsultDeliverAnnounce extends PbMessage {
        public static IMConsultDeliverAnnounce parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMConsultDeliverAnnounce(), input);
        }

        public int getOrderId() {
            return getInt(1);
        }

        public int getStudentId() {
            return getInt(2);
        }

        /**
         * Script sits at field 3 here, right after the order and student ids, and this announce
         * has no teacher id.
         */
        public ByteString getScript() {
            return getBytes(3);
        }

        public int getDeliverType() {
            return getInt(4);
        }

        public int getDutyId() {
            return getInt(5);
        }

        public int getManagerId() {
            return getInt(6);
        }

        /**
         * Fields 7 and 8 give the consult ids after and before the handover, so both come in one
         * notice.
         */
        public int getNewConsultId() {
            return getInt(7);
        }

        public int getOldConsultId() {
            return getInt(8);
        }

        /**
         * Fields 9 and 10 are strings for the manager whose id is field 6.
         */
        public String getManagerName() {
            return getString(9);
        }

        public String getManagerPortrait() {
            return getString(10);
        }
    }
}
