/*
 * Shows the about screen: version, statement with the current year, and links to feedback, update
 * check, privacy terms, service terms and the support hotline. Each link is a click handler bound
 * in onCreate and forwards to another screen, the upgrade controller or a dialog.
 */
package com.alvivel.axt.activity.base.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityAboutBinding;
import com.alvivel.axt.update.UpgradeController;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class AboutAxtActivity extends MainFrameActivity {
    private ActivityAboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setAlo7Title(R.string.about_axt);
        // The version name is appended straight after the localized "version" label, with nothing
        // in between.
        binding.version.setText(getString(R.string.version) + CommonApplication.getVersionName());
        // The current calendar year fills the statement's format argument, so the text stays
        // current without a resource change.
        binding.aboutStatement.setText(getString(R.string.statement_one, Calendar.getInstance().get(Calendar.YEAR)));
        judgeClient();
        binding.feedback.setOnClickListener(this::feedbackClick);
        binding.checkUpdate.setOnClickListener(this::checkUpdate);
        binding.privacyTerms.setOnClickListener(this::privacyTerms);
        binding.serviceTerms.setOnClickListener(this::serviceTerms);
        binding.hotline.setOnClickListener(this::hotline);
    }

    /**
     * Always sets the same icon resource.
     */
    void judgeClient() {
        binding.iconAxt.setBackgroundResource(R.drawable.icon_with_text);
    }

    void feedbackClick(View view) {
        ActivityUtil.jump(this, FeedbackActivity.class);
    }

    void checkUpdate(View view) {
        UpgradeController.checkUpgradeByUserInteract(this);
    }

    void privacyTerms(View view) {
        // Both terms links open the same activity and differ only in the agreement type passed.
        ServiceTermsActivity.navigatedFrom(this, ServiceTermsActivity.ALO7_PRIVACY);
    }

    void serviceTerms(View view) {
        ServiceTermsActivity.navigatedFrom(this, ServiceTermsActivity.USER_AGREEMENT);
    }

    void hotline(View view) {
        // Ignores further taps for 1000 ms so that only one dialog opens.
        ViewUtil.preventViewMultipleClick(view, 1000);

        // The message is "<hotline label>: <number>" followed by the working hours on a new line.
        // Cancel only dismisses the dialog.
        DialogUtil.showAlert(this, getString(R.string.hotline_title), StringUtils.join(getString(R.string.hotline), ": ",
                getString(R.string.hotline_number), "\n", getString(R.string.customer_service_work_time)),
                getString(R.string.cancel), getString(R.string.call),
                (di, which) -> di.dismiss(),
                (di, which) -> {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + getString(R.string.hotline_number)));
                        startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        DialogUtil.showToast(getString(R.string.not_support_dial_phone));
                    }
                });
    }
}
