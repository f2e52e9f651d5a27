/*
 * Copies the route's int and long intent extras into the groupId, messageId and memberId fields of
 * the GroupHomeworkActivity passed to inject. Each field keeps its current value when its extra is
 * absent.
 */
package com.zenvetia.message.ui.groupHomework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    GroupHomeworkActivity substitute = (GroupHomeworkActivity)target;
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.messageId = substitute.getIntent().getLongExtra("messageId", substitute.messageId);
    substitute.memberId = substitute.getIntent().getIntExtra("mermberId", substitute.memberId);
  }
}
