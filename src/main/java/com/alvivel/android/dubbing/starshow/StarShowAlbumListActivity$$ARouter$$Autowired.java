/*
 * When ARouter injects StarShowAlbumListActivity, this copies intent extras into its routed
 * fields: extra "entityId" goes to activityId and "sourceType" goes to sourceType.
 */
package com.alvivel.android.dubbing.starshow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarShowAlbumListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarShowAlbumListActivity substitute = (StarShowAlbumListActivity)target;
    // When the intent has no extras, or lacks the key, the field keeps its current value, because
    // that value is passed as the getString default.
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("entityId",substitute.activityId);
    substitute.sourceType = substitute.getIntent().getExtras() == null ? substitute.sourceType : substitute.getIntent().getExtras().getString("sourceType",substitute.sourceType);
  }
}
