/*
 * Copies the "entityId", "sourceType" and "sourceId" intent extras into the check-in detail
 * activity's fields when ARouter injects it, keeping a field's current value if the intent has no
 * extras bundle or lacks that key.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckInDubbingWorkDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckInDubbingWorkDetailActivity substitute = (CheckInDubbingWorkDetailActivity)target;
    // The extra key is "entityId" but it fills workId, matching the name given in that field's
    // @Autowired annotation.
    substitute.workId = substitute.getIntent().getExtras() == null ? substitute.workId : substitute.getIntent().getExtras().getString("entityId", substitute.workId);
    substitute.sourceType = substitute.getIntent().getExtras() == null ? substitute.sourceType : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType);
    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId);
  }
}
