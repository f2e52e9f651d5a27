/*
 * Injects the two service fields of UserProfileMessageFragment: inject casts the target to that
 * fragment, builds each route path through ARouter, navigates to it and casts the returned object
 * to the field's service type.
 */
package com.zenvetia.bbs.user.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.service.channelservice.SingleChannelService;
import com.zenvetia.router.messageservice.StartChatService;

public class UserProfileMessageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    UserProfileMessageFragment substitute = (UserProfileMessageFragment)target;
    substitute.chatService = (StartChatService) ARouter.getInstance().build("/message/StartChatServiceImpl").navigation();
    substitute.channelService = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
  }
}
