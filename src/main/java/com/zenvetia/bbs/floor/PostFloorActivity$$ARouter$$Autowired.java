/*
 * Copies launch arguments from the intent extras into PostFloorActivity's @Autowired fields
 * whenever ARouter's inject is called with it. Each extra key matches its field name. Missing int
 * and boolean extras fall back to the field's current value, while nickName becomes null when its
 * extra is absent.
 */
package com.zenvetia.bbs.floor;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PostFloorActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostFloorActivity substitute = (PostFloorActivity)target;
    substitute.postSlaveId = substitute.getIntent().getIntExtra("postSlaveId", substitute.postSlaveId);
    substitute.fromMsg = substitute.getIntent().getBooleanExtra("fromMsg", substitute.fromMsg);
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
    substitute.fromInteract = substitute.getIntent().getBooleanExtra("fromInteract", substitute.fromInteract);
    substitute.replyUserId = substitute.getIntent().getIntExtra("replyUserId", substitute.replyUserId);
    substitute.replyPostReplyId = substitute.getIntent().getIntExtra("replyPostReplyId", substitute.replyPostReplyId);
    substitute.showKeyBoardFromPostDetail = substitute.getIntent().getBooleanExtra("showKeyBoardFromPostDetail", substitute.showKeyBoardFromPostDetail);
  }
}
