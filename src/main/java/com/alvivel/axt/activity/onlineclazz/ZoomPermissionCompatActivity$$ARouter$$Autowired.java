/*
 * Copies intent extras into a ZoomPermissionCompatActivity when ARouter injects it: zoomId takes
 * the "zoomId" string extra, or null when absent, and oem takes the "oem" boolean extra, keeping
 * its current value as the default.
 */
package com.alvivel.axt.activity.onlineclazz;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZoomPermissionCompatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZoomPermissionCompatActivity substitute = (ZoomPermissionCompatActivity)target;
    substitute.zoomId = substitute.getIntent().getStringExtra("zoomId");
    substitute.oem = substitute.getIntent().getBooleanExtra("oem", substitute.oem);
  }
}
