/*
 * Copies the "entityId" extra of the launching intent into TrainingListActivity's albumId when
 * ARouter injects the activity.
 */
package com.alvivel.axt.training;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingListActivity substitute = (TrainingListActivity)target;
    // With no extras, or no "entityId" string in them, albumId keeps its current value. The key
    // must match KEY_ENTITY_ID.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("entityId", substitute.albumId);
  }
}
