/*
 * Copies the "message" string extra into a ReLoginDialogActivity's message field when ARouter
 * injects that activity as the target.
 */
package com.alvivel.axt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReLoginDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReLoginDialogActivity substitute = (ReLoginDialogActivity)target;
    // The current field value is kept when the intent has no extras or no "message" key.
    substitute.message = substitute.getIntent().getExtras() == null ? substitute.message : substitute.getIntent().getExtras().getString("message", substitute.message);
  }
}
