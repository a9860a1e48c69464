/*
 * Screen where a teacher enters a visa activation code for a student passed in the intent. Tapping
 * the right title button, labelled next step, trims the code, queries the visa it unlocks and, by
 * whether that visa is a fund visa, opens either VisaConfirmActivity or LegacyVisaConfirmActivity
 * with the visa, student and code. Both are started with REQUEST_ADD_VISA, and when one returns
 * RESULT_OK this screen passes RESULT_OK back to its own caller and closes.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityVisaAddBinding;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.ToastUtil;

public class AddVisaActivity extends MainFrameActivity {

    /** 请求新增签证 */
    public final static int  REQUEST_ADD_VISA = 100;
    /** 请求更新签证 */
    public final static int  REQUEST_UPDATE_VISA = 101;

    /**
     * Extra keys shared with the confirm screens; LegacyVisaConfirmActivity reads the same
     * literals "KEY_CARD" and "visa", so renaming one side breaks the hand-off.
     */
    public final static String KEY_CARD = "KEY_CARD";
    public final static String VISA     = "visa";

    /**
     * Kept in a field so the jump methods forward exactly the code that was queried.
     */
    private String activateCode;

    private StudentV2 student;

    private ActivityVisaAddBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisaAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                // 点击下一步
                fetchVisaInfo();
            }
        });

    }

    @Override
    protected void handleBundleData() {
        student = (StudentV2) getBaseJsonModelFromIntent("KEY_STUDENT");
    }


    /**
     * 查询签证信息
     */
    private void fetchVisaInfo() {
        showLoadingDialog();
        // Read when the button is tapped, not on text change, and trimmed so surrounding spaces
        // are not sent.
        activateCode = binding.rechargePassword.getEdit().getText().toString().trim();
        AOFCHelper.getInstance().getVisaInfo(student.getPassportId(), activateCode).subscribe(new AOFCResponseObserver<VisaInfo>(this) {
            @Override
            public void onSuccess(VisaInfo data) {
                hideLoadingDialog();
                // Visa type decides the next screen: FUND_VISA goes to VisaConfirmActivity, any
                // other type, including null, goes to the legacy confirm screen.
                Visa visa = data.getVisa();
                //新的基金签证
                if (visa.isFundVisa()) {
                    jumpToVisaConfirmActivity(visa);
                } else {//旧码表签证
                    jumpToLegacyVisaConfirmActivity(visa);
                }
            }

            @Override
            public void onFail(HelperError error) {
                hideLoadingDialog();
                // VisaErrorCode gives a specific message for known codes; a null result falls back
                // to the observer's default failure handling.
                String errorCodeTips = VisaErrorCode.getErrorTips(error.getErrorCode());
                if (errorCodeTips != null) {
                    ToastUtil.showErrorToast(errorCodeTips);
                } else {
                    super.onFail(error);
                }
            }
        });
    }

    @Override
    protected void setTopTitleBar() {
        titleLeftText.setText(R.string.close);
        titleLeftText.setTextColor(getResources().getColor(R.color.text_gray_8e));
        setAlo7Title(R.string.visa_recharge);
        setRightTitle(R.string.next_step);
        ViewUtil.setVisible(titleRightLayout);
        ViewUtil.setGone(titleLeftIcon);
    }

    private void jumpToLegacyVisaConfirmActivity(Visa visa) {
        getActivityJumper()
                .add(VISA, visa)
                .add("KEY_STUDENT", student)
                .add(KEY_CARD, activateCode)
                .to(LegacyVisaConfirmActivity.class)
                .requestCode(REQUEST_ADD_VISA)
                .jump();
    }

    private void jumpToVisaConfirmActivity(Visa visa) {
        getActivityJumper()
                .add(VISA, visa)
                .add("KEY_STUDENT", student)
                .add(KEY_CARD, activateCode)
                .to(VisaConfirmActivity.class)
                .requestCode(REQUEST_ADD_VISA)
                .jump();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful confirm closes this screen; a cancelled or failed confirm leaves the
        // teacher here to try another code.
        if (requestCode == REQUEST_ADD_VISA && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction("AddVisaActivity.ACTION_ADD_VISA");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
