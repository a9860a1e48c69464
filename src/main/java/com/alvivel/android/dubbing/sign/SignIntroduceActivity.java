/*
 * Shows the sign-up activity description screen. It sets a light status bar and the title, then
 * copies the "dubbing_sign_date" intent extra into the date text view.
 */
package com.alvivel.android.dubbing.sign;

import android.os.Bundle;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivitySingIntroduceBinding;
import com.alvivel.android.library.activity.BaseViewBindingActivity;

public class SignIntroduceActivity extends BaseViewBindingActivity<ActivitySingIntroduceBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBarColor();
        setAlo7Title(getString(R.string.activity_description));
        String signDate = getIntent().getStringExtra("dubbing_sign_date");
        mBinding.tvSignDate.setText(signDate);
    }

    @Override
    protected ActivitySingIntroduceBinding createViewBinding() {
        return ActivitySingIntroduceBinding.inflate(getLayoutInflater());
    }
}
