/*
 * Base for dubbing pages. It forwards the source id, source type and operation flags from this
 * activity's intent to any activity opened through its jumper. It also shows one reusable progress
 * dialog styled with the dubbing loading animation. Both operation checks read the launching
 * intent, so they reflect the extras this activity was started with.
 */
package com.alvivel.android.dubbing;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.assist.BaseActivityJumper;
import com.alvivel.android.utils.widget.DialogUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Base activity for dubbing pages
 */
public abstract class BaseDubbingTitleCompatActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> {

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public BaseActivityJumper getActivityJumper() {
    BaseActivityJumper jumper = super.getActivityJumper();
    jumper.add(DubbingConstants.KEY_SOURCE_ID, getIntent().getStringExtra(DubbingConstants.KEY_SOURCE_ID))
        .add(DubbingConstants.KEY_SOURCE_TYPE, getIntent().getStringExtra(DubbingConstants.KEY_SOURCE_TYPE))
        .add(DubbingConstants.KEY_IS_OPERATION_MODE, isOperationMode())
        .add(DubbingConstants.KEY_IS_OPERATION_UI, isOperationUI());
    return jumper;
  }

  @Override
  public synchronized void showProgressDialog(final String msg, final boolean isIndeterminate, final int max,
      final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, final Drawable drawable) {
    // The dialog is built and shown on the UI thread, so this method can be called from any
    // thread.
    runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // The dialog is built once and reused, so later calls only update cancelability and
        // message. Their isIndeterminate, max, cancelListener and drawable arguments have no
        // effect, and the drawable argument is replaced by the dubbing animation even on the first
        // call.
        if (progressDialog == null) {
          progressDialog = DialogUtil
              .getProgressDialog(BaseDubbingTitleCompatActivity.this, msg, isIndeterminate, max, cancelable,
                  cancelListener,
                  ContextCompat.getDrawable(BaseDubbingTitleCompatActivity.this,
                      R.drawable.dubbing_loading_animation));
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        if (StringUtils.isNotBlank(msg)) {
          progressDialog.setMessage(msg);
        } else {
          progressDialog.setMessage("");
        }

        // A finishing activity skips show(), leaving the dialog configured but hidden.
        if (!isFinishing()) {
          progressDialog.show();
        }
      }
    });
  }

  /**
   * 是否为运营模式
   *
   * @return boolean
   */
  protected boolean isOperationMode() {
    return getIntent().getBooleanExtra(DubbingConstants.KEY_IS_OPERATION_MODE, false);
  }

  /**
   * 是否为展示运营状态的UI，运营模式下总是启用
   *
   * @return boolean
   */
  protected boolean isOperationUI() {
    // Operation mode forces the operation UI: with mode true and the UI extra false, this still
    // returns true.
    return isOperationMode() || getIntent().getBooleanExtra(DubbingConstants.KEY_IS_OPERATION_UI, false);
  }

}
