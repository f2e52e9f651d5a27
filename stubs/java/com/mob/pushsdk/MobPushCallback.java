// Stand-in for MobPush (com.mob.pushsdk): see MobPush.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
