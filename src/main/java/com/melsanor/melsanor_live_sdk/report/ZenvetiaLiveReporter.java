package com.melsanor.melsanor_live_sdk.report;

/**
 * What every live-playback report names: the app, the room, the user, the course and the page the
 * player runs in. The player sets these when a room opens.
 */
public class ZenvetiaLiveReporter {
    public static String appVersion = "";
    public static long roomId;
    public static String uid = "";
    public static int courseId;
    public static int pageId;
}
