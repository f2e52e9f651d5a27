package com.zenvetia.core.login;

import androidx.lifecycle.MutableLiveData;

import com.zenvetia.core.LoginStateManager;

/**
 * The login screens' view of {@link LoginStateManager}'s state.
 */
public class LoginStateHolder {

    public static MutableLiveData<Integer> get() {
        return LoginStateManager.INSTANCE.getLoginState();
    }
}
