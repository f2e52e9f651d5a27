/*
 * Copies the postSlaveId, otherUserId and fromMsg extras from the launching Intent into an
 * ImpressionFloorActivity when ARouter injects it. Each field keeps its current value, the Java
 * default of 0 or false unless already set, when its extra is absent.
 */
package com.zenvetia.bbs.user.impression;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImpressionFloorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImpressionFloorActivity substitute = (ImpressionFloorActivity)target;
    substitute.postSlaveId = substitute.getIntent().getIntExtra("postSlaveId", substitute.postSlaveId);
    substitute.otherUserId = substitute.getIntent().getIntExtra("otherUserId", substitute.otherUserId);
    substitute.fromMsg = substitute.getIntent().getBooleanExtra("fromMsg", substitute.fromMsg);
    
  }
}
