package com.zenvetia.message.ui.activity.messagenotifylist;

import android.content.Context;

import com.zenvetia.message.ui.adapter.MessageNotifyListAdapter;

/**
 * The class messages' rows: notices of no system or activity kind.
 */
public class ClassMessageAdapter extends MessageNotifyListAdapter {

    public ClassMessageAdapter(Context context) {
        super(context, -1);
    }
}
