package com.zenvetia.core.utils;

/**
 * The community's shared settings and type codes: the page a post list serves, the gallery's
 * position, the kinds of emoji and of users.
 */
public class BbsConfig {
    /** The post list's page: 3 is the community's home page. */
    public static int pageType;
    public static int galleryIndex;
    public static int galleryPosition;

    public static final int EMOJI_TYPE_TEXT = 0;
    public static final int EMOJI_TYPE_IMAGE = 1;

    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_TEACHER = 1;

    public static final int TEACHER_TYPE = 1;
    public static final int ASSISTANT_TYPE = 2;
}
