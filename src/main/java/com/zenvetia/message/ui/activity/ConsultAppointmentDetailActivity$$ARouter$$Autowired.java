/*
 * Reads the int extra "mConsultId" from the target activity's intent into its consultId field when
 * inject is called.
 */
package com.zenvetia.message.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsultAppointmentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsultAppointmentDetailActivity substitute = (ConsultAppointmentDetailActivity)target;
    // Passing the current field as the default keeps consultId unchanged, 0 unless set earlier,
    // when the extra is missing.
    substitute.consultId = substitute.getIntent().getIntExtra("mConsultId", substitute.consultId);
  }
}
