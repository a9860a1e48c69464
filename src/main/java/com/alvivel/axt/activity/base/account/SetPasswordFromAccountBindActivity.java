/*
 * Reuses the parent's password flow but changes what happens after success. If the
 * "bind_phone_reverse" extra is true, it posts a BindPhone event and closes. Otherwise it opens
 * the account-bind screen. A bind-success toast shows in both cases.
 */
package com.alvivel.axt.activity.base.account;

import android.widget.Toast;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.event.BindPhone;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordFromAccountBindActivity extends SetPasswordAfterBindMobileActivity {
  @Override
  protected void setTopTitleBar() {
    super.setTopTitleBar();
    ViewUtil.setInVisible(titleRightLayout);
  }

  @Override
  protected void setPasswordSucc() {
    hideLoadingDialog();
    // The extra defaults to false, so an intent without it takes the account-bind path.
    if (this.getIntent().getBooleanExtra("bind_phone_reverse", false)) {
      EventBus.getDefault().post(new BindPhone());
      finish();
    } else {
      jumpToAccountBindActivity();
    }
    Toast.makeText(this, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
  }
}
