/*
 * Shows a confirmation screen for activating a card-based visa for one student, then sends the
 * activation request. handleBundleData reads the student, activation code and Visa from the intent
 * and sets activeDateTime to the visa's default activation date, and initData fills the layout
 * from those values. Tapping the date link fetches the current time through syncTime and opens a
 * date picker; onDateSet then replaces activeDateTime and the shown date. The right title button
 * opens a confirmation dialog, and confirming calls rechargeActivate, which posts the student,
 * code and activeDateTime, returns RESULT_OK on success and turns known error codes into toasts.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityVisaConfirmBinding;
import com.alvivel.axt.fragment.DatePickerFragment;
import com.alvivel.axt.service.aofc.AOFCEmptyResponseObserver;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelperV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class VisaConfirmActivity extends MainFrameActivity implements DatePickerFragment.OnDateSetListener {

    private StudentV2 student;
    /**
     * Sent unchanged as the activateCode request parameter. It is never checked for null or empty
     * here.
     */
    private String activateCode;
    private Visa visa;
    /**
     * Starts as the visa's default activation date and is replaced by each onDateSet call.
     * rechargeActivate sends the value held at the moment it runs, so a date picked before
     * confirming is used. It stays null if no visa was passed.
     */
    private String activeDateTime;
    private ActivityVisaConfirmBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisaConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.sv_recharge_confirm);
        // initData reads visa and student without loading them itself, so handleBundleData must
        // already have filled them. With no visa the layout is left as inflated.
        initData();
        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);

                // Without a visa there is nothing to confirm, so the tap does nothing.
                if (visa != null) {
                    showFundVisaVerifyDialog(visa);
                }
            }
        });

        // onVerifyClick checks the view id, so only this date link opens the picker.
        binding.verifyMetaUpdateTime.setOnClickListener(this::onVerifyClick);
    }

    @Override
    protected void handleBundleData() {
        // student is dereferenced without null checks in initData and the dialog, so the intent
        // must carry it whenever it carries a visa.
        student = (StudentV2) getBaseJsonModelFromIntent("KEY_STUDENT");
        activateCode = getIntent().getStringExtra("KEY_CARD");
        visa = (Visa) getIntent().getSerializableExtra("visa");
        if (visa != null) {
            // The same default date is the first value sent as offsetActiveDateTime and the
            // earliest date the picker allows.
            activeDateTime = visa.getDefaultActiveDateTime();
        }
    }

    private void showFundVisaVerifyDialog(Visa fundVisa) {
        Alo7Dialog visaConfirmDialog = VisaDialog.createVisaConfirmDialog(this, fundVisa, student.getDisplayName());
        visaConfirmDialog
                .withRight(getString(R.string.recharge_ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request starts, so the loading dialog shown
                        // by rechargeActivate appears on its own.
                        visaConfirmDialog.dismiss();
                        rechargeActivate(fundVisa);
                    }
                })
                .withLeft(getString(R.string.cancel)).show();
    }

    public void rechargeActivate(Visa fundVisa) {
        // Both the success and failure callbacks hide this loading dialog again.
        showLoadingDialog(false);
        String passportId = student.getPassportId();
        Map<String, String> params = new HashMap<>();
        params.put("passportId", passportId);
        params.put("activateCode", activateCode);
        params.put("offsetActiveDateTime", activeDateTime);
        AOFCHelper.getInstance().activateVisa(params).subscribe(new AOFCEmptyResponseObserver(this) {
            @Override
            public void onSuccess() {
                VisaConfirmActivity.this.hideLoadingDialog();
                new Alo7Dialog(VisaConfirmActivity.this).withIcon(R.drawable.pic_popup_purchase)
                        .withTitle(VisaConfirmActivity.this.getString(R.string.recharge_success)).withContent(fundVisa.getName())
                        .withNeutral(VisaConfirmActivity.this.getString(R.string.complete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // The caller gets RESULT_OK with this action only after the user
                                // taps the complete button in the success dialog, not as soon as
                                // the request succeeds.
                                intent.setAction("VisaConfirmActivity.ACTION_RECHARGE_ACTIVATE");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFail(HelperError error) {
                VisaConfirmActivity.this.hideLoadingDialog();
                // A known card error becomes a specific toast. Any other code makes getErrorTips
                // return null, and the base observer's handling runs instead.
                String errorTips = VisaErrorCode.getErrorTips(error.getErrorCode());
                if (errorTips != null) {
                    ToastUtil.showErrorToast(errorTips);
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
        ViewUtil.setGone(titleLeftIcon);
    }

    private void initData() {
        if (visa != null) {
            // With no last recharge date, the title format takes only the student name. Otherwise
            // the first argument is the last recharge date in the Chinese date format and the
            // second is the name.
            if (StringUtils.isEmpty(visa.getLastRechargeDateTime())) {

                binding.verifyTitle.setText(Html.fromHtml(String.format(getString(R.string.recharge_verify_title_no_time), student.getDisplayName())));

            } else {

                binding.verifyTitle.setText(Html.fromHtml(
                        String.format(getString(R.string.recharge_verify_title), AxtDateTimeUtils.formatISO2DateTime
                                (visa.getLastRechargeDateTime(), getString(R.string.format_cn_date)), student.getDisplayName())));
            }

            binding.verifyMetaTitle.setText(visa.getName());

            // Permanent visas hide the duration row, because there is no period to show.
            if (visa.isForever()) {
                binding.verifyMetaTimeLength.setVisibility(View.GONE);
            } else {
                binding.verifyMetaTimeLength.setVisibility(View.VISIBLE);
                binding.verifyMetaTimeLength.setText(visa.getPeriodDurationString());
            }

            // Shows the default activation date. onDateSet later overwrites this text with a
            // numeric year, month and day format.
            binding.verifyMetaTime.setText(String.format(getString(R.string.recharge_verify_meta_time), AxtDateTimeUtils.formatISO2DateTime
                    (visa.getDefaultActiveDateTime(), getString(R.string.format_cn_date))));

            binding.verifyMetaUpdateTime.setText(Html.fromHtml(getString(R.string.recharge_modify_date)));

            // The level and description rows appear only when their text is not empty. Their text
            // goes through Html.fromHtml, so the string resources may carry markup.
            if (StringUtils.isNotEmpty(visa.getCourseSeriesWithLevel())) {
                binding.verifyMetaLevel.setVisibility(View.VISIBLE);
                binding.verifyMetaLevel.setText(Html.fromHtml(
                        getString(R.string.recharge_verify_meta_level, visa.getCourseSeriesWithLevel())));
            } else {
                binding.verifyMetaLevel.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(visa.getDescription())) {
                binding.verifyMetaContent.setVisibility(View.VISIBLE);
                binding.verifyMetaContent.setText(Html.fromHtml(
                        getString(R.string.recharge_verify_meta_desc, visa.getDescription())));
            } else {
                binding.verifyMetaContent.setVisibility(View.GONE);
            }
        }
    }

    public void onVerifyClick(View view) {
        if (view.getId() == R.id.verify_meta_update_time) {
            showDatePickerDialog();
        }
    }

    private void showDatePickerDialog() {
        UploadHelperV2.getInstance().syncTime().compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<DateTime>(this) {
                    @Override
                    public void onSuccess(final DateTime iSODateTimeNow) {
                        // If either the visa or the returned time is missing, no picker opens.
                        if (visa != null && iSODateTimeNow != null) {
                            // The activation date can be moved up to six months past the default one
                            DateTime activeStartDate = DateTime.parse(visa.getDefaultActiveDateTime());
                            // Joda's plusMonths clamps to the last valid day, so the 31st plus six
                            // months lands on the 30th when the target month has only 30 days.
                            DateTime activeEndDate = activeStartDate.plusMonths(6);
                            DatePickerFragment.newInstance(activeStartDate, iSODateTimeNow, activeEndDate)
                                    .show(getSupportFragmentManager(), DatePickerFragment.class.getName());
                        }
                    }
                });
    }

    @Override
    public void onDateSet(final int year, final int month, final int dayOfMonth) {
        // The picked day is formatted as yyyy-MM-dd at hour and minute zero, then turned into the
        // local date-time string that the request sends as offsetActiveDateTime.
        String dateTime = AxtDateTimeUtils.formatDateTime(year, month, dayOfMonth, 0, 0, "yyyy-MM-dd");
        activeDateTime = AxtDateTimeUtils.dateToLocalDateTimeStr(dateTime);
        // The values are shown exactly as the picker passed them in, with no reformatting.
        binding.verifyMetaTime.setText(String
                .format(getString(R.string.recharge_verify_meta_number_time), year, month, dayOfMonth));
    }

}
