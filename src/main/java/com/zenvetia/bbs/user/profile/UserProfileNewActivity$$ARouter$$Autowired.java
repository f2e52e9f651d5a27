/*
 * Sets UserProfileNewActivity.userId from the launching intent's "otherUserId" extra, keeping the
 * field's current value when that extra is absent.
 */
package com.zenvetia.bbs.user.profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserProfileNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserProfileNewActivity substitute = (UserProfileNewActivity)target;
    // Must run before the activity reads userId, which onCreate ensures by injecting before
    // initFragment.
    substitute.userId = substitute.getIntent().getIntExtra("otherUserId", substitute.userId);
  }
}
