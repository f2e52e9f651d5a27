package com.zenvetia.core.utils.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zenvetia.core.ui.base.BaseActivity;

/**
 * A screen that starts payments: while it exists it hears the pay service's result broadcast
 * ({@link #ACTION_PAY_RESULT}, "bundleData" true when paid) in {@link #onPayResult}.
 */
public abstract class BasePayActivity extends BaseActivity {
    public static final String ACTION_PAY_RESULT = "com.melsanor.sdjg.lite.ACTION_PAY_RESULT";

    private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPayResult(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_PAY_RESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    /**
     * The pay service's answer to a payment this screen started.
     */
    protected abstract void onPayResult(Context context, Intent intent);
}
