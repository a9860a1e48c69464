/*
 * Builds, but does not show, a confirmation dialog with the student name, the last recharge date
 * when there is one, and the visa's name and duration. The caller adds the buttons and calls show,
 * as VisaConfirmActivity does.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDateTimeUtils;

public class VisaDialog {
    public static Alo7Dialog createVisaConfirmDialog(Context context, Visa visa, String studentName) {
        final Alo7Dialog visaConfirmDialog = new Alo7Dialog(context);

        View view = LayoutInflater
                .from(context).inflate(R.layout.view_charge_dialog_content, visaConfirmDialog.getCustomContainer(), false);
        TextView contentTitle = view.findViewById(R.id.content_title);
        TextView contentSubTitle = view.findViewById(R.id.content_sub_title);
        TextView contentItemTitle = view.findViewById(R.id.content_item_title);
        TextView contentItemSubTitle = view.findViewById(R.id.content_item_sub_title);

        contentTitle.setText(context.getString(R.string.charge_for, studentName));
        // An empty or missing last recharge date hides the subtitle row. Otherwise the date is
        // shown in the yyyy.MM.dd format.
        if (!TextUtils.isEmpty(visa.getLastRechargeDateTime())) {
            contentSubTitle.setVisibility(View.VISIBLE);
            contentSubTitle.setText(context.getString(R.string.recent_charge_time, AxtDateTimeUtils
                    .formatISO2DateTime(visa.getLastRechargeDateTime(), "yyyy.MM.dd")));
        } else {
            contentSubTitle.setVisibility(View.GONE);
        }
        contentItemTitle.setText(visa.getName());
        contentItemSubTitle.setText(visa.getPeriodDurationString());
        visaConfirmDialog.withIcon(R.drawable.pic_popup_purchase).withTitle(context.getString(R.string.charge_info_confirm))
                .withContentView(view);
        return visaConfirmDialog;
    }
}
