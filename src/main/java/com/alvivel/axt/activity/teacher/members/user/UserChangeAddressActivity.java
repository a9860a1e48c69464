/*
 * Lets the user edit an address in one text field and returns the edited text to the caller as an
 * activity result. The starting text comes from the intent extra read in handleBundleData and is
 * put into the field during onCreate. A length listener keeps a character counter and the Save
 * button's enabled state up to date. Tapping Save returns the text under NEW_ADDRESS with
 * RESULT_OK and finishes.
 */
package com.alvivel.axt.activity.teacher.members.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityUserChangeAreaBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import org.apache.commons.lang3.StringUtils;

public class UserChangeAddressActivity extends MainFrameActivity {

    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String NEW_ADDRESS = "NEW_ADDRESS";
    public static final int REQUEST_CODE = 1;
    private static final int MAXLENGTH = 50;

    private String address;
    private ActivityUserChangeAreaBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserChangeAreaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_user_change_area);

        // isBlank also counts whitespace-only text as empty, so Save starts disabled until the
        // length listener below enables it.
        if (StringUtils.isBlank(binding.edit.getText().toString())) {
            setRightButtonEnabled(false);
        }

        // The counter shows MAXLENGTH minus the reported value. A value of 45 shows 5/50 and
        // enables Save, while a value of 50 shows 0/50 and disables it.
        binding.edit.setMaxLength(MAXLENGTH, maxLength -> {
            binding.textNum.setText((MAXLENGTH - maxLength) + "/" + MAXLENGTH);
            if (maxLength < MAXLENGTH) {
                setRightButtonEnabled(true);
            } else {
                setRightButtonEnabled(false);
            }
        });

        // address is null when the caller passed no KEY_USER_ADDRESS extra or when
        // handleBundleData has not run by this point, and the field then stays empty.
        if (address != null) {
            binding.edit.setText(address);
        }

        // Places the cursor after any prefilled text.
        binding.edit.setSelection(binding.edit.getText().toString().length());
        View rightLayoutView = findViewById(R.id.lib_title_right_layout);
        rightLayoutView.setOnClickListener(this::clickRightTitle);
    }

    @Override
    protected void handleBundleData() {
        Intent intent = getIntent();
        address = intent.getStringExtra("KEY_USER_ADDRESS");
    }

    @Override
    protected void setTopTitleBar() {
        setLeftTitleToCancel();
        ViewUtil.setVisible(titleRightLayout);
        setAlo7Title(R.string.change_address);
        setRightTitle(R.string.save);
    }

    protected void clickRightTitle(View view) {
        preventViewMultipleClick(view);
        Intent intent = new Intent();
        intent.setAction("UserChangeAddressActivity.ACTION_CLICK_RIGHT_TITLE");
        intent.putExtra(NEW_ADDRESS, getContentText());
        setResult(RESULT_OK, intent);
        finish();
    }

    private String getContentText() {
        return binding.edit.getText().toString();
    }
}
