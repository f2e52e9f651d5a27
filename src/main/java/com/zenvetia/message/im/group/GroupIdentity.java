package com.zenvetia.message.im.group;

/**
 * A member's identity in a class group, by its value (1 teacher, 2 assistant, 3 head teacher).
 */
public enum GroupIdentity {
    TEACHER("老师"),
    ASSISTANT("助教"),
    HEAD_TEACHER("班主任");

    private final String label;

    GroupIdentity(String label) {
        this.label = label;
    }

    /**
     * The label of identity value 1..values().length.
     */
    public static String nameOf(int identity) {
        return values()[identity - 1].label;
    }
}
