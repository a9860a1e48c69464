/*
 * Shows a read-only summary of a Visa passed in the intent under "visa". Its name becomes both the
 * screen title and the heading. The duration row is hidden for permanent visas, the date row shows
 * the start date, and the level and description rows appear only when those fields are not empty.
 * Without the extra, nothing is filled in.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityVisaDetailBinding;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import org.apache.commons.lang3.StringUtils;

public class VisaDetailActivity extends MainFrameActivity {

    private ActivityVisaDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
    }

    private void initData() {
        // Uses the same "visa" key as VisaConfirmActivity, so a caller can pass the same
        // Serializable object to either screen.
        Visa visa = (Visa) getIntent().getSerializableExtra("visa");
        if (visa != null) {

            setAlo7Title(visa.getName());
            binding.verifyMetaTitle.setText(visa.getName());

            if (visa.isForever()) {
                binding.verifyMetaTimeLength.setVisibility(View.GONE);
            } else {
                binding.verifyMetaTimeLength.setVisibility(View.VISIBLE);
                binding.verifyMetaTimeLength.setText(visa.getPeriodDurationString());
            }

            // Unlike the confirm screen, this row uses the visa's actual start date rather than
            // its default activation date.
            binding.verifyMetaTime.setText(String.format(getString(R.string.recharge_verify_meta_time), AxtDateTimeUtils.formatISO2DateTime
                    (visa.getStartDateTime(), getString(R.string.format_cn_date))));

            if (StringUtils.isNotEmpty(visa.getCourseSeriesWithLevel())) {
                binding.verifyMetaLevel.setVisibility(View.VISIBLE);
                binding.verifyMetaLevel.setText(Html.fromHtml(
                        getString(R.string.recharge_verify_meta_level, visa.getCourseSeriesWithLevel())));
            } else {
                binding.verifyMetaLevel.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(visa.getDescription())) {
                binding.verifyMetaContent.setVisibility(View.VISIBLE);
                binding.verifyMetaContent.setText(
                        Html.fromHtml(getString(R.string.recharge_verify_meta_desc, visa.getDescription())));
            } else {
                binding.verifyMetaContent.setVisibility(View.GONE);
            }
        }
    }
}
