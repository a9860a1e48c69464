/*
 * Fills StarShowVideoDetailActivity's fields from its launch intent when ARouter injects it:
 * "entityId" goes to entityId, "sourceType" to type, and "sourceId" to activityId. If there is no
 * extras bundle or a key is absent, the field keeps its current value.
 */
package com.alvivel.android.dubbing.starshow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarShowVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarShowVideoDetailActivity substitute = (StarShowVideoDetailActivity)target;
    // Each line reads getExtras() again, then uses the field itself as the default for getString.
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("sourceType", substitute.type);
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("sourceId", substitute.activityId);
  }
}
