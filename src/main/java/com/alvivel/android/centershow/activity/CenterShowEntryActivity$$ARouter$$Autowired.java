/*
 * Copies the launching intent's "isNormal" string extra into CenterShowEntryActivity.isNormal when
 * ARouter injects that activity.
 */
package com.alvivel.android.centershow.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CenterShowEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CenterShowEntryActivity substitute = (CenterShowEntryActivity)target;
    // With no extras bundle, or no "isNormal" key in it, the field keeps the value it already
    // held.
    substitute.isNormal = substitute.getIntent().getExtras() == null ? substitute.isNormal : substitute.getIntent().getExtras().getString("isNormal", substitute.isNormal);
  }
}
