// Stand-in for MobPush (com.mob.pushsdk, MobTech's push service), which no registry serves: no
// device is registered for push here, so the registration id is empty.
package com.mob.pushsdk;

public class MobPush {
    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (callback != null) {
            callback.onCallback("");
        }
    }
}
