package com.zenvetia.core.utils.pay;

/**
 * Hears that a payment failed or was cancelled; a success arrives as the pay result broadcast.
 */
public abstract class PaymentCallback {

    public abstract void onError(String message);

    public abstract void onCancel();
}
