/*
 * Shows a blocking privacy-policy dialog whose text links to the service terms page, and handles
 * the agree and disagree choices. Agreeing stores a configuration flag, closes the dialog and runs
 * the caller's callback. Disagreeing opens a second dialog that either finishes the activity or
 * opens the terms page. Every occurrence of the privacy title string inside the dialog text
 * becomes a coloured link to that same terms page.
 */
package com.alvivel.axt.utils;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.about.ServiceTermsActivity;
import com.alvivel.axt.dialog.Alo7DialogFragment;
import com.alvivel.axt.dialog.BaseDialogFragment;
import com.alvivel.axt.dialog.DialogViewHolder;
import com.alvivel.axt.dialog.ViewConvertListener;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyDialogUtil {

    public static void showPrivacyPolicyDialog(AppCompatActivity activity, OnPrivacyPolicyAgreeCallback onPrivacyPolicyAgreeCallback) {
        // A missing or finishing activity cannot host the fragment, so nothing is shown and the
        // callback never runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Alo7DialogFragment alo7DialogFragment =
                Alo7DialogFragment.init()
                        .setLayoutId(R.layout.dialog_privacy_policy)
                        .setConvertListener(
                                new ViewConvertListener() {
                                    @Override
                                    protected void convertView(
                                            DialogViewHolder holder, BaseDialogFragment dialog) {
                                        holder.setOnClickListener(
                                                R.id.tv_agree_policy,
                                                v -> {

                                                    // Agreement is recorded under a fixed configuration
                                                    // key before the dialog is dismissed; the callback
                                                    // is optional and skipped when null.
                                                    AxtConfiguration.put("terms_update_in_2.21.1", true);
                                                    dialog.dismiss();
                                                    if (onPrivacyPolicyAgreeCallback != null) {
                                                        onPrivacyPolicyAgreeCallback.onPrivacyPolicyAgree();
                                                    }
                                                });
                                        // The policy dialog is not dismissed on disagree, so the
                                        // follow-up dialog opens on top of it and it stays open
                                        // beneath.
                                        holder.setOnClickListener(
                                                R.id.tv_disagree_policy,
                                                v -> showDialogAgain(activity));
                                        TextView contentTextView = (TextView) holder.getView(R.id.tv_policy_content);
                                        // LinkMovementMethod is needed for the ClickableSpans set
                                        // in the text to receive taps; without it the link text
                                        // shows its colour but does nothing.
                                        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                                        holder.setText(R.id.tv_policy_content, getSpannableStringBuilder(activity));
                                    }
                                })
                        .setBackCancelable(false);

        alo7DialogFragment.show(activity.getSupportFragmentManager());
    }

    private static void showDialogAgain(AppCompatActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Alo7Dialog disagreeDialog = new Alo7Dialog(activity);
        disagreeDialog
                .withContentView(R.layout.dialog_privacy_policy_again)
                .withLeft(activity.getString(R.string.still_disagree_privacy_policy), (dialog, which) -> {
                    disagreeDialog.dismiss();
                    activity.finish();
                })
                .withRight(activity.getString(R.string.see_privacy_policy), (dialog, which) -> {
                    disagreeDialog.dismiss();
                    jumpToServiceTermsActivity(activity);
                })
                .show();
    }

    private static SpannableStringBuilder getSpannableStringBuilder(AppCompatActivity activity) {
        String desContent = activity.getString(R.string.dialog_privacy_policy_content);
        String subStr = activity.getString(R.string.user_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desContent);

        // Every start index of the privacy title within the full text gets its own clickable span
        // and colour span of the title's length.
        List<Integer> subStringIndex = getSubStringIndex(desContent, subStr);
        for (Integer index : subStringIndex) {
            spannableStringBuilder.setSpan(
                    getClickableSpan(activity), index, index + subStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.alo7_blue)),
                    index,
                    index + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private static List<Integer> getSubStringIndex(String desStr, String subStr) {
        List<Integer> subStringIndex = new ArrayList<>();
        for (int i = 0 ; i < desStr.length() ; i++) {
            // The first test keeps a match inside the string. The second accepts i only when the
            // next occurrence starts exactly there, so overlapping matches are kept too. For
            // "abab" and "ab" the loop yields 0 and 2; at i = 1 the next match is at 2, so nothing
            // is added.
            if (i <= desStr.length() - subStr.length() && desStr.indexOf(subStr, i) == i) {
                subStringIndex.add(desStr.indexOf(subStr, i));
            }
        }
        return subStringIndex;
    }

    private static ClickableSpan getClickableSpan(AppCompatActivity activity) {

        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The tapped view goes through the shared multiple-click guard before the terms
                // page opens.
                AxtViewUtil.preventViewMultipleClick(widget);

                jumpToServiceTermsActivity(activity);
            }
        };
    }

    private static void jumpToServiceTermsActivity(AppCompatActivity activity) {
        Bundle bundle = new Bundle();
        // The disagree dialog and the clickable links both open the terms page with this same
        // agreement type in the bundle.
        bundle.putString("AGREEMENT_TYPE", "ALO7PRIVACY");
        ActivityUtil.jump(activity, ServiceTermsActivity.class, bundle);
    }

    public interface OnPrivacyPolicyAgreeCallback {
        /**
         * Invoked from the agree button's click handler, after the flag is stored and the dialog
         * is dismissed.
         */
        void onPrivacyPolicyAgree();
    }


}
