package com.zenvetia.core.ui.customView.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that can also be set without telling its listener (to undo a toggle). A tap
 * runs its click listener before it turns, so the listener reads the state from before the tap.
 */
public class SwitchButton extends SwitchCompat {
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public boolean performClick() {
        boolean handled = callOnClick();
        toggle();
        return handled;
    }

    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
