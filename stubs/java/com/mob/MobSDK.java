// Stand-in for MobSDK (com.mob, MobTech's push SDK), which no registry serves: see MobPush.
package com.mob;

public class MobSDK {
    /** The app key comes from the manifest's meta-data on a device; none is set here. */
    public static String getAppkey() {
        return "";
    }
}
