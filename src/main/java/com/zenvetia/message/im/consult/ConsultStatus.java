package com.zenvetia.message.im.consult;

/**
 * The state of a consult; models store the ordinal.
 */
public enum ConsultStatus {
    CONSULT_INIT,
    CONSULT_IN_QUEUE,
    CONSULT_NORMAL,
    CONSULT_OFFLINE_MESSAGE
}
