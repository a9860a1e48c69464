/*
 * Collects an SMS verification code and a password to bind the phone number passed in through the
 * PHONE_NUM extra. onCreate starts a 60-second countdown; when it ends, the countdown label
 * becomes the entry point for requesting a new code, and repeated expiries reveal a customer
 * service prompt. One TextWatcher checks both inputs on every edit and enables the two finish
 * buttons only when both are valid. Requests go through an InformationHelper obtained from
 * HelperCenter with event keys, and the replies arrive at the @OnEvent methods with matching keys.
 * A successful bind logs in with the returned user.
 */
package com.alvivel.axt.activity.settings.accountbind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSession;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.User;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.InformationHelper;
import com.alvivel.axt.utils.AxtDialogUtil;

public class BindPhoneNumberActivity extends MainFrameActivity {

    public static final String BIND_MOBILE = "BIND_MOBILE";
    public static final String BIND_MOBILE_ERR = "BIND_MOBILE_ERR";
    /**
     * Intent extra key read in onCreate for the number to bind.
     */
    public static final String PHONE_NUM = "PHONE_NUM";
    public static final String ASK_FOR_BIND_MOBILE_SMS_RESPONSE = "ASK_FOR_BIND_MOBILE_SMS_RESPONSE";
    public static final String ASK_FOR_BIND_MOBILE_SMS_RESPONSE_ERR = "ASK_FOR_BIND_MOBILE_SMS_RESPONSE_ERR";

    /**
     * Number of countdown expiries before the customer service prompt shows; with 2, it appears
     * when the second 60-second countdown ends.
     */
    private static final int GET_AUTH_CODE_FAILURE_THRESHOLD = 2;

    /**
     * These fields are assigned by BindPhoneNumberActivity_ViewBinding when ButterKnife.bind runs,
     * so they cannot be private.
     */
    @BindView(R.id.register_phone_num)
    TextView phone_no;
    @BindView(R.id.verify_code)
    EditText verify_code;
    @BindView(R.id.register_time_countdown)
    TextView time_cutdown;
    @BindView(R.id.pass_word)
    EditText pass_word;
    @BindView(R.id.show_password)
    CheckBox showPassword;
    @BindView(R.id.parent_register_finish)
    Button parentRegisterButton;
    @BindView(R.id.teacher_register_finish)
    Button teacherRegisterButton;
    @BindView(R.id.customer_service_prompt)
    protected LinearLayout customerServicePrompt;

    /**
     * The current countdown; a re-request replaces it with a new instance, so cancel must act on
     * the instance held here.
     */
    private MyCount mc;

    private String timeCutDown = "";
    /**
     * Counts countdown expiries, not server errors, and is never reset, so it keeps rising across
     * re-requests.
     */
    private int failureCounter = 0;


    /**
     * Attached to both the code field and the password field, so an edit in either one recomputes
     * the button state.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            ButtonEnable();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Expects the launching intent to carry extras with PHONE_NUM; the label set here is read
        // back as the number for both bind and SMS requests.
        String phoneNum = getIntent().getExtras().getString(PHONE_NUM);
        phone_no.setText(phoneNum);
        // 60 seconds in 1-second steps: onTick fires about once a second with the time remaining,
        // and onFinish fires after the full minute.
        mc = new MyCount(60 * 1000, 1000);
        mc.start();
        lib_title_middle_text.setText(R.string.register_fill_in_phone);
        //hind right
        lib_title_right_layout.setVisibility(View.INVISIBLE );

        verify_code.addTextChangedListener(mTextWatcher);
        pass_word.addTextChangedListener(mTextWatcher);

        // Switches the field between visible and masked password input and swaps the checkbox icon
        // to match.
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    buttonView.setButtonDrawable(R.drawable.icon_show_password);
                } else {
                    pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    buttonView.setButtonDrawable(R.drawable.icon_dont_show_password);
                }
            }

        });
        // Shows the teacher finish button; both finish buttons lead to the same bind call.
        ViewUtil.setVisible(teacherRegisterButton); //老师端的注册

    }


    @OnClick({R.id.parent_register_finish, R.id.teacher_register_finish})
    public void onRegisterFinishClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        bind();
    }


    @OnClick(R.id.lib_title_left_layout)
    public void onLeftLayoutClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        showDialog();
    }


    /**
     * 返回弹出告警窗口.
     */
    private void showDialog() {

        // Empty title; the first button only dismisses the dialog, while the second opens
        // AskForVerifyCodeActivity, cancels the countdown so its callbacks stop updating this
        // screen, and finishes.
        DialogUtil.showAlert("", getString(R.string.register_back_prompt),
                getString(R.string.register_back_prompt_wait),
                getString(R.string.back),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.jump(BindPhoneNumberActivity.this, AskForVerifyCodeActivity.class);
                        mc.cancel();
                        finish();
                    }
                });
    }

    /**
     * 倒记时的动画
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Replaces the countdown with the not-received text in the theme color; the click
            // listener set below turns the label into the control for requesting a new code.
            time_cutdown.setText(R.string.register_unreceived_sms);
            time_cutdown.setTextColor(getResources().getColor(R.color.theme_color_teacher));
            // 获取验证码失败
            failureCounter++;

            // 多次获取验证码失败后，显示找客服注册。
            if (failureCounter >= GET_AUTH_CODE_FAILURE_THRESHOLD && isActive()) {
                ViewUtil.setVisible(customerServicePrompt);
            }

            // A single-item list; choosing it cancels the timer, asks for a new SMS and starts a
            // fresh 60-second countdown, whose ticks make the label unclickable again.
            final String[] items = {getString(R.string.register_rereceived_sms)};
            time_cutdown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    DialogUtil.showListDialog(BindPhoneNumberActivity.this, "",
                            items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mc.cancel();
                                    getVerifyCode();
                                    mc = new MyCount(60 * 1000, 1000);
                                    mc.start();
                                }
                            });
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining whole seconds into the label; for example, 45300 ms left shows
            // 45. Setting clickable to false on each tick undoes the clickability that the
            // listener from an earlier onFinish gave the label.
            timeCutDown = getString(R.string.register_time_cutdown);
            timeCutDown = String.format(timeCutDown, millisUntilFinished / 1000);
            time_cutdown.setText(timeCutDown);
            time_cutdown.setTextColor(getResources().getColor(R.color.light_gray));
            time_cutdown.setClickable(false);
        }

    }


    /**
     * 绑定手机号.
     */
    void bind() {
        // Registers this activity under BIND_MOBILE for success and BIND_MOBILE_ERR for errors,
        // then sends the phone number from the label, the code, the password, the device id and
        // the client type.
        InformationHelper creditBehaviorHelper = HelperCenter.get(InformationHelper.class, this, BIND_MOBILE);
        creditBehaviorHelper.setErrorCallbackEvent(BIND_MOBILE_ERR);
        creditBehaviorHelper.bindMobilePhone(phone_no.getText().toString(),verify_code.getText().toString(),pass_word.getText().toString(), Device.getDeviceId(), AxtApplication.getClientType());
        showProgressDialog(getString(R.string.processing_please_wait));
    }


    /**
     * 绑定手机成功后，直接使用该用户登录.
     */
    @OnEvent(BIND_MOBILE)
    public void setBindMobile(User user) {
        // The token is re-encoded with User.encodeSecureToken before the user is wrapped in a
        // legacy AxtSession and mapped into the current session form.
        user.secure_token = User.encodeSecureToken(user.secure_token);
        AxtApplication.setCurrentSession(AxtSessionV2.mapFromLegacySession(new AxtSession(user)), true);
    }

    @OnEvent(BIND_MOBILE_ERR)
    public void setBindMobileErr(HelperError e) {

        // A generic network error toast appears for every error; 403 adds the
        // verify-code-over-times toast, and 409 adds an alert that the number is already bound.
        AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
        if (e.isHttpCode403()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.register_get_verify_code_over_times));
        } else if (e.getHTTPCode() == 409){
            DialogUtil.showAlert("", getString(R.string.phone_number_binded));
        }
    }

    /**
     * 验证码 4 位数字
     *
     * @return
     */
    private boolean checkVerifyCodeInput() {
        // Checks only that the input is non-empty and exactly 4 characters long; the characters
        // themselves are not inspected.
        return !Validator.isEmpty(verify_code.getText().toString()) && verify_code.getText().toString().length() == 4;
    }

    /**
     * 字母加数字验证. 长度验证：5-20个字符。型验证：数字，字母区分大小写，无特殊字符
     *
     * @param password
     * @return
     */
    private boolean checkPassWordInput(String password) {
        // Rejects empty input, lengths outside 5 to 20 inclusive, and any character outside ASCII
        // 0-9, a-z and A-Z; for example, abc12 passes, abc1 fails on length, and abc_12 fails at
        // the underscore.
        if (Validator.isEmpty(password)) {
            return false;
        } else if (password.length() < 5 || password.length() > 20) {
            return false;
        } else {
            for (int i = 0; i < password.length(); i++) {
                if (password.charAt(i) >= '0' && password.charAt(i) <= '9')
                    continue;
                if (password.charAt(i) >= 'a' && password.charAt(i) <= 'z')
                    continue;
                if (password.charAt(i) >= 'A' && password.charAt(i) <= 'Z')
                    continue;
                return false;
            }
        }
        return true;
    }

    /**
     * 注册按钮是否可用验证
     */
    private void ButtonEnable() {
        // Both finish buttons share one state, enabled only when the password and the code both
        // pass.
        if (checkPassWordInput(pass_word.getText().toString()) && checkVerifyCodeInput()) {
            parentRegisterButton.setEnabled(true);
            teacherRegisterButton.setEnabled(true);
        } else {
            parentRegisterButton.setEnabled(false);
            teacherRegisterButton.setEnabled(false);
        }
    }


    /**
     * 停顿60秒之后 再次申请验证码使用
     */
    void getVerifyCode() {
        // Follows the same helper pattern as bind, using the SMS request keys; only the phone
        // number is sent.
        InformationHelper creditBehaviorHelper = HelperCenter.get(InformationHelper.class, this, ASK_FOR_BIND_MOBILE_SMS_RESPONSE);
        creditBehaviorHelper.setErrorCallbackEvent(ASK_FOR_BIND_MOBILE_SMS_RESPONSE_ERR);
        creditBehaviorHelper.getMobileSMS(phone_no.getText().toString());
        showProgressDialog(getString(R.string.processing_please_wait));

    }

    @OnEvent(ASK_FOR_BIND_MOBILE_SMS_RESPONSE)
    public void setAskForBindMobileSmsResponse(DataMap data) {
        // Hides the progress dialog opened by getVerifyCode and confirms which number the message
        // went to by formatting the label text into the string.
        hideProgressDialog();
        DialogUtil.showAlert("", getString(R.string.bing_phone_send_message, phone_no.getText()), getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @OnEvent(ASK_FOR_BIND_MOBILE_SMS_RESPONSE_ERR)
    public void setAskForBindMobileSmsResponseErr(HelperError e) {

        // 403 shows the binded toast and 401 shows the verify code error alert; any other code
        // shows nothing.
        if (e.isHttpCode403()) {
            DialogUtil.showToast(getString(R.string.binded));
        } else if (e.getHTTPCode() == 401){
            DialogUtil.showAlert("", getString(R.string.register_verify_code_error));
        }
    }
}
