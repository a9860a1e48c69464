/*
 * Payment screen that closes with RESULT_OK on pay success or when its left title button is
 * clicked.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;

import butterknife.OnClick;

import com.alvivel.axt.R;

public class PaymentFromH5Activity extends MemberPaymentActivity {
    /**
     * Closes with RESULT_OK right away, skipping the parent's refetch of child info.
     */
    @Override
    public void alipaySuccess(Boolean alipay) {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.lib_title_left_layout)
    protected void closeAndBackToHomeworkDetail(View view) {
        preventViewMultipleClick(view);
        setResult(RESULT_OK);
        finish();
    }

}
