package com.zenvetia.core;

import android.content.Context;

/**
 * Opens the home screen at a tab (for a tab button of the given kind).
 */
public class Navigator {
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public void launch(Context context, int type, int tabIndex) {
        UserNavigator.navigate(tabIndex);
    }
}
