package com.melsanor.internal.imsdk.imservice.model;

/**
 * A consult chat message sent by the student.
 */
public class ConsultTextMessageModel extends BaseConsultMsgModel {
}
