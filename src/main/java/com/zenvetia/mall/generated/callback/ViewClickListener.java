package com.zenvetia.mall.generated.callback;

import android.view.View;

/**
 * The click listener the mall's bindings attach: it hands each click to its binding with the
 * source id the binding gave it.
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ViewClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
