/*
 * Handles the result of a blacklist change. On failure it posts RevertCheckedRunnable to the UI
 * thread to undo the switch; on success the switch stays as the user set it.
 */
package com.zenvetia.message.ui.chat.singlechat;

import com.zenvetia.message.im.manager.SimpleImManager;

class ShieldUserCallback implements SimpleImManager.SetShieldUserCallback {

    final SingleDetailActivity activity;
    final boolean blacklist;

    ShieldUserCallback(SingleDetailActivity activity, boolean yes) {
        this.activity = activity;
        this.blacklist = yes;
    }

    @Override
    public void onShieldUserFailed(int code, String msg) {
        activity.runOnUiThread(new RevertCheckedRunnable(this));
    }

    @Override
    public void onShieldUserSuccess() {
    }
}
