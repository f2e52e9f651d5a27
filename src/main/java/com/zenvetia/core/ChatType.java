package com.zenvetia.core;

/**
 * The kinds of chat. Sessions and messages store a type as its ordinal, so the order is fixed.
 */
public enum ChatType {
    SINGLE,
    GROUP,
    TEACHER,
    REFUND,
    SKYNET_CONSULT
}
