package com.zenvetia.message.im.modules.onlinenotify;

import com.zenvetia.message.im.consult.notify.ConsultNotifyHandler;

/**
 * The IM manager's online notify handler: the same type-to-processor dispatch as the consult one,
 * over the group and user processors.
 */
public class NotifyHandler extends ConsultNotifyHandler {
}
