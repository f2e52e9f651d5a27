/*
 * Fills BaseApplication's two module-init fields by resolving their ARouter paths.
 * ARouter.getInstance().inject(this) in initModules reaches inject here, so ARouter must already
 * be initialised.
 */
package com.melsanor.sdjg.lite.ui.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.router.ParametricModuleInitService;

public class BaseApplication$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast makes inject usable only with a BaseApplication target; any other object throws
    // ClassCastException.
    BaseApplication substitute = (BaseApplication)target;
    substitute.coreModuleManagerInitService = (ParametricModuleInitService) ARouter.getInstance().build("/core/CoreModuleManager").navigation();
    substitute.messageModuleManagerInitService = (ParametricModuleInitService) ARouter.getInstance().build("/message/MessageModuleManager").navigation();
  }
}
