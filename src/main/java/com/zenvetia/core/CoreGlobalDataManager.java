package com.zenvetia.core;

import androidx.lifecycle.MutableLiveData;

/**
 * The web screen's view of {@link LoginStateManager}'s state.
 */
public class CoreGlobalDataManager {
    public static final CoreGlobalDataManager instance = new CoreGlobalDataManager();

    public MutableLiveData<Integer> getLoginState() {
        return LoginStateManager.INSTANCE.getLoginState();
    }
}
