/*
 * Copies the launching intent's int extra "groupId" into GroupDetailActivity.groupId and looks up
 * a SerializationService through ARouter while doing so.
 */
package com.zenvetia.message.ui.chat.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    // If the extra is missing, the field keeps its current value, which is 0 for a freshly created
    // activity.
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
  }
}
