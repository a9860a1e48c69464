/*
 * Copies the launching intent's extras into the fields of OperationMessagePopupJumpActivity when
 * ARouter injects that activity, and each key matches its field's name. Every read passes the
 * field's current value as the default. A missing key therefore leaves the field as it was, and so
 * does a missing extras bundle for the string fields.
 */
package com.alvivel.axt.activity.teacher.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OperationMessagePopupJumpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperationMessagePopupJumpActivity substitute = (OperationMessagePopupJumpActivity)target;
    // String fields check getExtras() for null first. If a bundle is present but has no sourceUrl
    // key, getString returns the current sourceUrl.
    substitute.sourceUrl = substitute.getIntent().getExtras() == null ? substitute.sourceUrl : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl);
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("pageTitle", substitute.pageTitle);
    substitute.shareable = substitute.getIntent().getBooleanExtra("shareable", substitute.shareable);
    substitute.shareIconUrl = substitute.getIntent().getExtras() == null ? substitute.shareIconUrl : substitute.getIntent().getExtras().getString("shareIconUrl", substitute.shareIconUrl);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("shareTitle", substitute.shareTitle);
    substitute.shareContent = substitute.getIntent().getExtras() == null ? substitute.shareContent : substitute.getIntent().getExtras().getString("shareContent", substitute.shareContent);
    substitute.immersiveMode = substitute.getIntent().getBooleanExtra("immersiveMode", substitute.immersiveMode);
    // With no orientation extra the field keeps its initial value of Integer.MIN_VALUE.
    substitute.orientation = substitute.getIntent().getIntExtra("orientation", substitute.orientation);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
