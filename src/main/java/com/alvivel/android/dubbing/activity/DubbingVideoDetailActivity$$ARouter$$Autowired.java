/*
 * Fills the three route fields of a DubbingVideoDetailActivity from the extras of the intent that
 * launched it. The inject method gets the activity as an untyped target and casts it.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // A serialization service is looked up on every inject call, though the plain string extras
    // read below do not use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingVideoDetailActivity substitute = (DubbingVideoDetailActivity)target;
    // If the intent has no extras, or lacks the key, the field's current value is used as the
    // default, so it is never replaced by null here.
    substitute.currentVideoId = substitute.getIntent().getExtras() == null ? substitute.currentVideoId : substitute.getIntent().getExtras().getString("entityId", substitute.currentVideoId);
    substitute.sourceType = substitute.getIntent().getExtras() == null ? substitute.sourceType : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType);
    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId);
  }
}
