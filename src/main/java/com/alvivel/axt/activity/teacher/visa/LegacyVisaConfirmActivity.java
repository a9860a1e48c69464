/*
 * Confirmation screen for a visa that is not a fund visa, opened by AddVisaActivity with the
 * student, visa and activation code. It shows the student and visa details, asks for confirmation
 * in a dialog, then calls activateVisa with the passport id and code. On success a dialog's
 * complete button sets RESULT_OK and finishes, which lets AddVisaActivity close as well; on
 * failure the screen stays open.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityLegacyVisaConfirmBinding;
import com.alvivel.axt.service.aofc.AOFCEmptyResponseObserver;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LegacyVisaConfirmActivity extends MainFrameActivity {
    private String activateCode;

    private StudentV2 student;
    private Visa visa;
    private ActivityLegacyVisaConfirmBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLegacyVisaConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_recharge_confirm);
        // Reads student and visa, so handleBundleData must already have filled them or this throws
        // a NullPointerException.
        setUI();

        binding.btnConfirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                // The confirm button only opens the dialog; activation starts from the dialog's
                // own confirm button.
                showFundVisaVerifyDialog(visa);
            }
        });
    }

    @Override
    protected void handleBundleData() {
        student = (StudentV2) getBaseJsonModelFromIntent("KEY_STUDENT");
        // Keys match AddVisaActivity.KEY_CARD and AddVisaActivity.VISA; the visa arrives as a
        // Serializable extra.
        activateCode = getIntent().getStringExtra("KEY_CARD");
        visa = (Visa) getIntent().getSerializableExtra("visa");
    }

    private void showFundVisaVerifyDialog(final Visa visa) {
        final Alo7Dialog visaConfirmDialog = VisaDialog.createVisaConfirmDialog(this, visa, student.getDisplayName());
        visaConfirmDialog
                .withLeft(getString(R.string.recharge_ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        visaConfirmDialog.dismiss();
                        rechargeActivate();
                    }
                })
                .withRight(getString(R.string.cancel))
                .show();
    }

    private void setUI() {
        ImageUtil.loadToImageView(student.getDisplayAvatarUrl(), binding.roundAvatar);
        binding.buttonStudentName.setHint(student.getDisplayName());
        binding.buttonStudentPasswordId.setHint(student.getPassportId());
        binding.visaName.setText(visa.getName());
        binding.rechargeDuration.setHint(visa.getPeriodDuration());
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.confirm_recharge_info);
    }

    /**
     * 签证充值确认请求
     */
    public void rechargeActivate() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("passportId", student.getPassportId());
        map.put("activateCode", activateCode);
        // The key is sent with a null value, which HashMap allows, so the request carries no
        // chosen activation time.
        map.put("activeDateTime", null);
        AOFCHelper.getInstance().activateVisa(map).subscribe(new AOFCEmptyResponseObserver(this) {
            @Override
            public void onSuccess() {
                hideLoadingDialog();
                // Success dialog shows the visa name; the result is set only when complete is
                // tapped, not when the request succeeds.
                final Alo7Dialog alo7Dialog = new Alo7Dialog(LegacyVisaConfirmActivity.this);
                alo7Dialog.withIcon(R.drawable.pic_popup_purchase)
                        .withTitle(getString(R.string.recharge_success))
                        .withContent(visa.getName())
                        .withNeutral(getString(R.string.complete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alo7Dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("LegacyVisaConfirmActivity.ACTION_RECHARGE_ACTIVATE");
                                // AddVisaActivity checks only the request and result codes, so the
                                // action string is not needed to close it.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onFail(HelperError error) {
                hideLoadingDialog();
                // Same mapping as in AddVisaActivity: a specific tip for known error codes,
                // otherwise the default handling; no result is set.
                String errorCodeTips = VisaErrorCode.getErrorTips(error.getErrorCode());
                if (errorCodeTips != null) {
                    ToastUtil.showErrorToast(errorCodeTips);
                } else {
                    super.onFail(error);
                }
            }
        });
    }
}
