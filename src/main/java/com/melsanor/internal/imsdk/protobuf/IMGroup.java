/*
 * Defines the group service's messages as PbMessage subclasses, read by field number after
 * parseFrom fills a new instance from a CodedInputStream. IMGroupOperateReq is the only one with a
 * Builder; its reply and the eight notify classes are only parsed. Every notify class puts
 * notifyType at field 1 and groupId at field 2 before its own fields, so those two can be read the
 * same way whatever the class. Repeated fields come back as List<Integer> through getInts, and
 * time stamps come back as long through getLong.
 */
package com.melsanor.internal.imsdk.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.base.PbMessage;

import java.io.IOException;
import java.util.List;

/**
 * Group service (service id 5) messages.
 */
public final class IMGroup {

    /**
     * Private, so IMGroup only groups its nested message types.
     */
    private IMGroup() {
    }

    /** cids 1025 to 1033, a group request */
    public static final class IMGroupOperateReq extends PbMessage {
        /**
         * Parses a fresh IMGroupOperateReq on each call; stream errors come out as the declared
         * IOException.
         */
        public static IMGroupOperateReq parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupOperateReq(), input);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUserId() {
            return getInt(1);
        }

        /**
         * Field 2 here; the reply carries the group id under 3, and each notify under 2.
         */
        public int getGroupId() {
            return getInt(2);
        }

        public String getName() {
            return getString(3);
        }

        public String getContent() {
            return getString(4);
        }

        public String getGroupName() {
            return getString(5);
        }

        /**
         * A String under field 6, unlike the consult messages, where orderId is an int. Pass it as
         * text, for example "123" rather than 123.
         */
        public String getOrderId() {
            return getString(6);
        }

        public int getState() {
            return getInt(7);
        }

        public int getMemberId() {
            return getInt(8);
        }

        /**
         * Covers all eight fields under the getters' numbers, and its setters return this for
         * chaining, for example newBuilder().setUserId(u).setGroupId(g).
         */
        public static final class Builder extends PbMessage.Builder<IMGroupOperateReq> {
            Builder() {
                super(new IMGroupOperateReq());
            }

            public Builder setUserId(int value) {
                put(1, value);
                return this;
            }

            public Builder setGroupId(int value) {
                put(2, value);
                return this;
            }

            public Builder setName(String value) {
                put(3, value);
                return this;
            }

            public Builder setContent(String value) {
                put(4, value);
                return this;
            }

            public Builder setGroupName(String value) {
                put(5, value);
                return this;
            }

            public Builder setOrderId(String value) {
                put(6, value);
                return this;
            }

            public Builder setState(int value) {
                put(7, value);
                return this;
            }

            public Builder setMemberId(int value) {
                put(8, value);
                return this;
            }
        }
    }

    /** the answer to a group request; result_code 0 is success */
    public static final class IMGroupOperateRsp extends PbMessage {
        public static IMGroupOperateRsp parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupOperateRsp(), input);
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
         * The reply numbers its fields differently from the request: groupId is 3 and userId 4
         * here, against 2 and 1 there.
         */
        public int getGroupId() {
            return getInt(3);
        }

        public int getUserId() {
            return getInt(4);
        }

        public String getCreatorName() {
            return getString(5);
        }

        public String getContent() {
            return getString(6);
        }

        public String getGroupName() {
            return getString(7);
        }

        /**
         * Field 8, read as a long through getLong, unlike the int fields around it.
         */
        public long getUpdateTime() {
            return getLong(8);
        }

        /**
         * Field 9 here; the request sends its state under 7.
         */
        public int getState() {
            return getInt(9);
        }
    }

    /** cid 1072, a group's name or avatar changed */
    public static final class IMGroupBaseInfoAlterNotify extends PbMessage {
        public static IMGroupBaseInfoAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupBaseInfoAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        /**
         * Field 3, the id of whoever made the change; the member-list and manager notifies use the
         * same slot for their handler.
         */
        public int getHandlerId() {
            return getInt(3);
        }

        public String getGroupName() {
            return getString(4);
        }

        public String getGroupAvatar() {
            return getString(5);
        }
    }

    /** cid 1073, members joined, left or were removed */
    public static final class IMGroupMemberListAlterNotify extends PbMessage {
        public static IMGroupMemberListAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupMemberListAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        public int getHandlerId() {
            return getInt(3);
        }

        /**
         * Field 4 is repeated: all member ids of one change arrive in one list, so a notify about
         * three members carries one list of three ids.
         */
        public List<Integer> getMemberIdsList() {
            return getInts(4);
        }
    }

    /** cid 1074, a member's name in the group changed */
    public static final class IMMemberBaseInfoAlterNotify extends PbMessage {
        public static IMMemberBaseInfoAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMMemberBaseInfoAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        public int getUserId() {
            return getInt(3);
        }

        /**
         * Field 4, the new name for the user at field 3 within the group at field 2.
         */
        public String getNickName() {
            return getString(4);
        }
    }

    /** cid 1075, a member's identity changed */
    public static final class IMGroupMemberIdentityAlterNotify extends PbMessage {
        public static IMGroupMemberIdentityAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupMemberIdentityAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        public int getUserId() {
            return getInt(3);
        }

        /**
         * Field 4, an int whose values come as given and are not checked here.
         */
        public int getIdentity() {
            return getInt(4);
        }
    }

    /** cid 1076, the announcement was set */
    public static final class IMGroupSetAnnounceAlterNotify extends PbMessage {
        public static IMGroupSetAnnounceAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupSetAnnounceAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        /**
         * Fields 3 and 4 say who set the announcement; field 5 holds its text and field 6 the
         * group name.
         */
        public int getCreatorId() {
            return getInt(3);
        }

        public String getCreatorName() {
            return getString(4);
        }

        public String getAnnounce() {
            return getString(5);
        }

        public String getGroupName() {
            return getString(6);
        }

        /**
         * Field 7 as a long, like IMGroupOperateRsp's field 8 and
         * IMGroupRemoveAnnounceAlterNotify's field 4.
         */
        public long getUpdateTime() {
            return getLong(7);
        }
    }

    /** cid 1077, the group's manager changed */
    public static final class IMGroupManagementModifyAlterNotify extends PbMessage {
        public static IMGroupManagementModifyAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupManagementModifyAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        public int getHandlerId() {
            return getInt(3);
        }

        /**
         * Field 4; together with fields 2 and 3 it lines up by name and type with
         * GroupTransferModel's three fields.
         */
        public int getNewManagerId() {
            return getInt(4);
        }
    }

    /** cid 1078, a member was mentioned */
    public static final class IMGroupAtAlterNotify extends PbMessage {
        public static IMGroupAtAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupAtAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        public int getUserId() {
            return getInt(3);
        }

        public String getUserName() {
            return getString(4);
        }

        /**
         * Field 5 ties the mention to a message id, an int like BaseMessageModel.msgId.
         */
        public int getMsgId() {
            return getInt(5);
        }

        public int getAtType() {
            return getInt(6);
        }

        /**
         * Field 7, repeated: the mentioned members as one list of ints.
         */
        public List<Integer> getAtMembersList() {
            return getInts(7);
        }
    }

    /** cid 1079, the announcement was removed */
    public static final class IMGroupRemoveAnnounceAlterNotify extends PbMessage {
        public static IMGroupRemoveAnnounceAlterNotify parseFrom(CodedInputStream input) throws IOException {
            return parse(new IMGroupRemoveAnnounceAlterNotify(), input);
        }

        public int getNotifyType() {
            return getInt(1);
        }

        public int getGroupId() {
            return getInt(2);
        }

        /**
         * The removal carries only the creator id and a long time stamp (field 4); no announcement
         * text comes with it.
         */
        public int getCreatorId() {
            return getInt(3);
        }

        public long getUpdateTime() {
            return getLong(4);
        }
    }
}
