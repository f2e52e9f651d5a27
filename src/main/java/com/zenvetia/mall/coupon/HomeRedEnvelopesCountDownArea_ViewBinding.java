/*
 * Assigns the countdown banner's two TextView fields from views found by id, and sets them back to
 * null on unbind.
 */
package com.zenvetia.mall.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.mall.ViewIds;

public class HomeRedEnvelopesCountDownArea_ViewBinding implements Unbinder {
    private HomeRedEnvelopesCountDownArea target;

    @UiThread
    public HomeRedEnvelopesCountDownArea_ViewBinding(HomeRedEnvelopesCountDownArea target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and the
        // quoted field name appears in its error message.
        target.countDownTimer = Utils.findRequiredViewAsType(source, ViewIds.count_down_timer, "field 'countDownTimer'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRedEnvelopesCountDownArea target = this.target;
        // unbind may run only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDownTimer = null;
        target.tvTitle = null;
    }
}
