/*
 * Copies the "postMasterId" extra of the target activity's intent into its postMasterId field. The
 * field keeps its current value when the extra is absent.
 */
package com.zenvetia.bbs.post;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class SectionPostDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    SectionPostDetailActivity substitute = (SectionPostDetailActivity)target;
    substitute.postMasterId = substitute.getIntent().getIntExtra("postMasterId", substitute.postMasterId);
  }
}
