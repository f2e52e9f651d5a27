/*
 * Fills the ARouter-injected field of a HomepageFragment. inject first fetches the serialization
 * service into its own field, then casts the target and sets its noticeNotifyCountService by
 * looking the service up through ARouter.
 */
package com.zenvetia.bbs.homefragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.router.messageservice.NoticeNotifyCountService;

public class HomepageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomepageFragment substitute = (HomepageFragment)target;
    // If ARouter finds no provider for the service, the fragment's field receives whatever
    // navigation returns, and HomepageFragment null-checks it before use.
    substitute.noticeNotifyCountService = ARouter.getInstance().navigation(NoticeNotifyCountService.class);
  }
}
