/*
 * Copies the parcelable extra "chatMsgEntity" from the target activity's launching intent into its
 * chatMessage field whenever inject is called with that activity.
 */
package com.zenvetia.message.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;

public class ChatFileDownloadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatFileDownloadActivity substitute = (ChatFileDownloadActivity)target;
    // The extra's absence leaves chatMessage null, which initData treats as nothing to download.
    substitute.chatMessage = (ChatMessageToUserEntity) substitute.getIntent().getParcelableExtra("chatMsgEntity");
  }
}
