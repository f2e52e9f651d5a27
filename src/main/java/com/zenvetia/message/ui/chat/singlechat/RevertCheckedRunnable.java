/*
 * Undoes a failed blacklist change by setting the activity's switch to the opposite of the state
 * that was requested.
 */
package com.zenvetia.message.ui.chat.singlechat;

class RevertCheckedRunnable implements Runnable {

    final ShieldUserCallback callback;

    RevertCheckedRunnable(ShieldUserCallback ShieldUserCallback) {
        callback = ShieldUserCallback;
    }

    @Override
    public void run() {
        callback.activity.mBlacklistSb.setChecked(!callback.blacklist);
    }
}
