/*
 * Routes incoming server packets to the SDK's handler managers by command id. Each public static
 * method covers one service family. It switches on the command id, parses the matching protobuf
 * message from the given stream and passes the result to a singleton manager, whose methods do the
 * real work. The methods keep no state of their own beyond the shared logger, so they can be
 * called in any order and need no set-up. An id a method does not list is ignored, and the stream
 * is left unread.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.IMBuddy;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.protobuf.IMGroup;
import com.melsanor.internal.imsdk.protobuf.IMLogin;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.protobuf.IMOther;
import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.melsanor.internal.imsdk.utils.Logger;

import java.io.IOException;

/**
 * @Description: sDispatcher收到相关包后, 将对应的包放到相应的处理Manager中进行处理
 */
public class IMPacketDispatcher {
    /**
     * Shared by every dispatcher method to report packets that fail to parse, along with their
     * command id.
     */
    private static Logger logger = Logger.getLogger(IMPacketDispatcher.class);

    /**
     * 登录业务消息分发
     */
    public static void loginPacketDispatcher(int commandId, CodedInputStream buffer) {
        // Only IOException is caught, which covers protobuf parse failures. A runtime exception
        // thrown inside a manager callback still reaches the caller.
        try {
            switch (commandId) {
                case 262:
                    IMLogin.IMLogoutRsp imLogoutRsp = IMLogin.IMLogoutRsp.parseFrom(buffer);
                    IMLoginManager.instance().onRepLoginOut(imLogoutRsp);
                    break;
                case 263:
                    IMLogin.IMKickUser imKickout = IMLogin.IMKickUser.parseFrom(buffer);
                    IMLoginManager.instance().onKickout(imKickout);
                    break;
            }
        } catch (IOException e) {
            // A packet that fails to parse is logged and dropped, and the caller gets no error, so
            // the manager is never called for it.
            logger.e("IMSdk#IMPacketDispatcher#loginPacketDispatcher, error,cid:%d", commandId);
        }
    }

    /**
     * 消息相关数据包分发处理，转给消息处理模块
     */
    public static void msgPacketDispatcher(int commandId, CodedInputStream buffer) {
        try {
            switch (commandId) {
                case 769:
                    // Ids 769 and 848 both parse the same IMMsgData type. They reach the same
                    // onReceiveMessage method and differ only by the int argument, 2 here and 1
                    // for 848.
                    IMMessage.IMMsgData imMsgData = IMMessage.IMMsgData.parseFrom(buffer);
                    IMMessageManager.instance().onReceiveMessage(imMsgData, 2);
                    break;
                case 848:
                    IMMessage.IMMsgData imMsgDataAck = IMMessage.IMMsgData.parseFrom(buffer);
                    IMMessageManager.instance().onReceiveMessage(imMsgDataAck, 1);
                    break;
                case 913:
                    IMMessage.IMMsgFromSystem2App msgFromSystem2App = IMMessage.IMMsgFromSystem2App.parseFrom(buffer);
                    IMMessageManager.instance().onReceiveSocialMessage(msgFromSystem2App);
                    break;
                case 772:
                    // parsed only; the notify is not handled further
                    IMMessage.IMMsgDataReadNotify imMsgDataReadNotify = IMMessage.IMMsgDataReadNotify.parseFrom(buffer);

                    break;
                // Id 770 is matched on purpose but does nothing, just like an unlisted id.
                case 770:
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#msgPacketDispatcher, error,cid:%d", commandId);
        }
    }

    /**
     * Hands group change notices to the group manager. Each id has its own message type and its
     * own callback, covering base info, member list, member info, member identity, announcements,
     * management settings and @ changes.
     */
    public static void groupPacketDispatcher(int cid, CodedInputStream buffer) {

        try {
            switch (cid) {
                case 1072:
                    IMGroup.IMGroupBaseInfoAlterNotify groupBaseInfoAlterNotify = IMGroup.IMGroupBaseInfoAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onGroupBaseInfoAltered(groupBaseInfoAlterNotify);
                    break;
                case 1073:
                    IMGroup.IMGroupMemberListAlterNotify groupMemberListAlterNotify = IMGroup.IMGroupMemberListAlterNotify.parseFrom(buffer);

                    IMGroupManager.getInstance().onGroupMemberListAltered(groupMemberListAlterNotify);
                    break;
                case 1074:
                    IMGroup.IMMemberBaseInfoAlterNotify notify = IMGroup.IMMemberBaseInfoAlterNotify.parseFrom(buffer);

                    IMGroupManager.getInstance().onGroupMemberInfoAltered(notify);
                    break;
                case 1075:
                    IMGroup.IMGroupMemberIdentityAlterNotify groupMemberIdentityAlterNotify = IMGroup.IMGroupMemberIdentityAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onGroupMemberIdentityAltered(groupMemberIdentityAlterNotify);
                    break;
                case 1076:
                    //设置公告
                    IMGroup.IMGroupSetAnnounceAlterNotify groupSetAnnounceAlterNotify = IMGroup.IMGroupSetAnnounceAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onAlterGroupAnnouncement(groupSetAnnounceAlterNotify);
                    break;
                case 1079:
                    //删除群公告
                    IMGroup.IMGroupRemoveAnnounceAlterNotify groupRemoveAnnounceAlterNotify = IMGroup.IMGroupRemoveAnnounceAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onRemoveGroupAnnouncement(groupRemoveAnnounceAlterNotify);
                    break;

                // Ids 1079 and 1077 sit out of numeric order. Each switch case matches on its own
                // value, so the order of the cases does not change the result.
                case 1077:
                    //群设置变更
                    IMGroup.IMGroupManagementModifyAlterNotify managementModifyAlter = IMGroup.IMGroupManagementModifyAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onGroupManagementAltered(managementModifyAlter);

                    break;
                case 1078:
                    IMGroup.IMGroupAtAlterNotify atAlterNotify = IMGroup.IMGroupAtAlterNotify.parseFrom(buffer);
                    IMGroupManager.getInstance().onGroupAtAltered(atAlterNotify);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#groupPacketDispatcher, error,cid:%d", cid);
        }
    }


    /**
     * Sends consult packets to two managers. Consult message data goes to IMConsultMessageManager.
     * The offline notice and the create, close and deliver announcements go to IMConsultManager
     * through its notify methods.
     */
    public static void consultPacketDispatcher(int cid, CodedInputStream buffer) {
        try {
            switch (cid) {
                case 2049:
                    IMConsult.IMConsultData consultData = IMConsult.IMConsultData.parseFrom(buffer);
                    IMConsultMessageManager.instance().onReceiveConsultMessage(consultData);
                    break;
                case 2063:
                    IMConsult.IMConsultTeacherOfflineInform consultTeacherOfflineInform = IMConsult.IMConsultTeacherOfflineInform.parseFrom(buffer);
                    IMConsultManager.instance().notifyTeacherOffline(consultTeacherOfflineInform);
                    break;
                case 2059:
                    IMConsult.IMConsultCreateAnnounce imConsultCreateAnnounce = IMConsult.IMConsultCreateAnnounce.parseFrom(buffer);
                    IMConsultManager.instance().notifyConsultCreated(imConsultCreateAnnounce);
                    break;
                case 2060:
                    IMConsult.IMConsultCloseAnnounce imConsultCloseAnnounce = IMConsult.IMConsultCloseAnnounce.parseFrom(buffer);
                    IMConsultManager.instance().notifyConsultClosed(imConsultCloseAnnounce);
                    break;
                case 2079:
                    IMConsult.IMConsultDeliverAnnounce imConsultDeliverAnnounce = IMConsult.IMConsultDeliverAnnounce.parseFrom(buffer);
                    IMConsultManager.instance().notifyConsultTransfer(imConsultDeliverAnnounce);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#otherPacketDispatcher, error,cid:%d", cid);
        }
    }

    /**
     * Follows the same pattern as the consult dispatcher, but for IMSkynet types. Id 2817 carries
     * consult data to IMSkynetMessageManager, and 2821 carries a counselor status notice to
     * IMSkynetConsultManager.notifyTeacherOffline.
     */
    public static void skynetConsultPacketDispatcher(int cid, CodedInputStream buffer) {
        try {
            switch (cid) {
                case 2817:
                    IMSkynet.IMSkynetConsultData skynetConsultData = IMSkynet.IMSkynetConsultData.parseFrom(buffer);
                    IMSkynetMessageManager.instance().onReceiveConsultMessage(skynetConsultData);
                    break;
                case 2821:
                    // The parsed type is a status notify. However, the only method it is passed to
                    // is the manager's notifyTeacherOffline.
                    IMSkynet.IMSkynetConsultCounselorStatusNotify consultTeacherOfflineInform = IMSkynet.IMSkynetConsultCounselorStatusNotify.parseFrom(buffer);
                    IMSkynetConsultManager.instance().notifyTeacherOffline(consultTeacherOfflineInform);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#otherPacketDispatcher, error,cid:%d", cid);

        }
    }


    /**
     * Right now this handles only id 1858, which parses a single-chat forbid notice and passes it
     * to the single chat manager.
     */
    public static void otherPacketDispatcher(int cid, CodedInputStream buffer) {
        try {
            switch (cid) {

                case 1858:
                    IMOther.IMSingleForbidNotify singleForbidNotify = IMOther.IMSingleForbidNotify.parseFrom(buffer);
                    IMSingleChatManager.getInstance().onUserForbidden(singleForbidNotify);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#otherPacketDispatcher, error,cid:%d", cid);
        }
    }

    /**
     * Uses an if instead of a switch because there is only one id, 526. A PC login status notice
     * goes to the login manager, the same manager that gets logout and kick-out packets.
     */
    public static void buddyPacketDispatcher(int cid, CodedInputStream buffer) {
        try {
            // For any other cid the method returns without touching the buffer.
            if (cid == 526) {
                IMBuddy.IMPCLoginStatusNotify imPCLoginStatusNotify  = IMBuddy.IMPCLoginStatusNotify.parseFrom(buffer);
                IMLoginManager.instance().onLoginStatusNotify(imPCLoginStatusNotify);
            }
        } catch (IOException e) {
            logger.e("IMSdk#IMPacketDispatcher#buddyPacketDispatcher, error,cid:%d", cid);
        }
    }
}
