/*
 * Copies the "entityId", "sourceType" and "sourceId" string extras from an
 * AlbumVideoListActivity's launch intent into its albumId, sourceType and sourceId fields, through
 * ARouter's ISyringe inject hook. If the intent has no extras bundle, or a key is absent, each
 * field keeps the value it already had.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumVideoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlbumVideoListActivity substitute = (AlbumVideoListActivity) target;
    // The extra key "entityId" fills albumId; the current field value is passed as getString's
    // default, so a missing key leaves it unchanged.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("entityId", substitute.albumId);
    substitute.sourceType = substitute.getIntent().getExtras() == null ? substitute.sourceType : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType);
    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId);
    
  }
}
