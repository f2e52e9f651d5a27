package com.zenvetia.message.im.modules.at.interfaces;

import com.zenvetia.message.im.common.BaseListener;

/**
 * Told when the user is mentioned (@) in a group (notify type 16).
 */
public interface GroupAtListener extends BaseListener {
    void onReceiveGroupAt(int groupId);
}
