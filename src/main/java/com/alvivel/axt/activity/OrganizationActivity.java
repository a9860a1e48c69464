/*
 * Shows the first organization returned by OrganizationManager: name, description, phone and logo.
 * The fetch runs on the io scheduler and the result is applied on the main thread. An empty list
 * or an error shows a toast and closes the screen. The subscription is kept so that onDestroy can
 * dispose of it if the screen closes before the result arrives.
 */
package com.alvivel.axt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityOrganizationBinding;
import com.alvivel.axt.manager.OrganizationManager;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrganizationActivity extends BaseAppCompatActivity {

    private ActivityOrganizationBinding binding;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrganizationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);

        // The screen's own back image, since the shared title bar is hidden in setTopTitleBar.
        binding.imgBack.setOnClickListener(v -> onBackClick());

        getOrgInfo();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // Hides the shared title layout; this screen draws its own header with the back image.
        ViewUtil.setGone(titleLayout);
    }

    private void getOrgInfo() {
        disposable = OrganizationManager.getInstance().asyncGetOrganization()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(orgList -> {
            // Only the first element is shown; any further organizations are ignored.
            if( orgList.size() > 0 ) {
                Organization organization = orgList.get(0);
                // Captured once, so a tap dials the same number that is displayed.
                String phoneNumber = organization.getSchoolMobilePhone();
                binding.tvOrgName.setText(organization.getName());
                binding.tvOrgDesc.setText(organization.getSchoolDescription());
                binding.tvOrgPhone.setText(organization.getSchoolMobilePhone());
                binding.tvOrgPhone.setOnClickListener(view -> {
                    // An empty phone makes the tap do nothing. ACTION_DIAL only opens the dialer
                    // with the number filled in, and it starts only when some app can handle it,
                    // which avoids ActivityNotFoundException.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(intent);
                        }
                    }
                });
                binding.tvOrgDesc.setText(organization.getSchoolDescription());
                // Glide tied to this activity, so the load follows its lifecycle.
                Glide.with(this)
                        .load(organization.getHdLogo())
                        .into(binding.imgOrgLogo);
            } else {
                ToastUtil.showToast(getString(R.string.organization_unavailable));
                finish();
            }
        }, throwable -> {
            ToastUtil.showToast(getString(R.string.organization_unavailable));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callback from touching views or calling finish after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public void onBackClick() {
        finish();
    }
}
