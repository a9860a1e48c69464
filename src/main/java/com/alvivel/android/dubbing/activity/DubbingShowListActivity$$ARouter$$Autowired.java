/*
 * Fills the target activity's currentAlbumId from the launching intent's "entityId" extra when
 * ARouter injects fields into it.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingShowListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(
            SerializationService.class);
    DubbingShowListActivity substitute = (DubbingShowListActivity)target;
    // Keeps the field's current value both when the intent has no extras bundle and when the
    // bundle lacks the key.
    substitute.currentAlbumId = substitute.getIntent().getExtras() == null ? substitute.currentAlbumId : substitute.getIntent().getExtras().getString("entityId", substitute.currentAlbumId);
    
  }
}
