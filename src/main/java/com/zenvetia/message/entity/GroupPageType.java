package com.zenvetia.message.entity;

/**
 * The kinds of group, by the type value the server stores for a group.
 */
public enum GroupPageType {
    NEWLY_GROUP(1),
    NEWLY_CLASS_GROUP(2),
    OLD_CLASS_GROUP(3),
    COURSE_GROUP(4),
    KO_ClASS_GROUP(5),
    OPERATION_GROUP(6),
    CLUB_GROUP(7),
    OTHER_GROUP(8);

    private final int type;

    GroupPageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
