/*
 * Fills a ZoomPermissionCompatActivity's zoomId and oem fields from its launch intent extras. Each
 * field keeps its current value when its extra is missing.
 */
package com.alvivel.axt.activity.teacher.online;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZoomPermissionCompatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZoomPermissionCompatActivity substitute = (ZoomPermissionCompatActivity)target;
    // The null check on the extras bundle guards the getString call. getBooleanExtra below returns
    // the default value when there are no extras, so it needs no such check.
    substitute.zoomId = substitute.getIntent().getExtras() == null ? substitute.zoomId : substitute.getIntent().getExtras().getString("zoomId", substitute.zoomId);
    substitute.oem = substitute.getIntent().getBooleanExtra("oem", substitute.oem);
  }
}
