package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles the pushes about courses.
 */
public interface CoursePushService extends IProvider {

    void handlePush(String msgType, String info);
}
