package com.zenvetia.core;

import androidx.lifecycle.MutableLiveData;

/**
 * The one-click login screen's view of {@link LoginStateManager}'s state.
 */
public class UserStatusHolder {

    public static MutableLiveData<Integer> getStatusLiveData() {
        return LoginStateManager.INSTANCE.getLoginState();
    }
}
