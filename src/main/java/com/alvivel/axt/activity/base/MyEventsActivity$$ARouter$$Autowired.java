/*
 * ARouter injector for MyEventsActivity that copies the "pageTitle" and "sourceUrl" intent extras
 * into its fields; each field keeps its current value when there are no extras or the key is
 * absent.
 */
package com.alvivel.axt.activity.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyEventsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MyEventsActivity, or this cast throws.
    MyEventsActivity substitute = (MyEventsActivity)target;
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("pageTitle", substitute.pageTitle);
    substitute.sourceUrl = substitute.getIntent().getExtras() == null ? substitute.sourceUrl : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl);
  }
}
