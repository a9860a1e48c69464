/*
 * Second registration step: shows the phone number passed under PHONE_NUM, collects an SMS
 * verification code and a password, and submits them through OauthHelper. A 60-second MyCount
 * timer starts on create. When it expires, the countdown label becomes clickable and offers to
 * resend the code, which restarts the timer; from the second expiry on, the customer service
 * prompt is shown. Both finish buttons are enabled only while both inputs pass validation, checked
 * again on every edit. Back and the title's left area ask for confirmation before leaving.
 */
package com.alvivel.axt.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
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

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSession;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.retrofitservice.helper.AuthHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.OauthHelper;

public class RegisterActivity extends MainFrameActivity {
	public static final String PHONE_NUM = "PHONE_NUM";
	public static final String KEY_IS_FROM_REGISTER = "KEY_IS_FROM_REGISTER";
	@BindView(R.id.verify_code)
	EditText verify_code;
	@BindView(R.id.pass_word)
	EditText pass_word;
	@BindView(R.id.show_password)
	CheckBox showPassword;
	@BindView(R.id.teacher_register_finish)
	protected Button teacherRegisterFinish;
	@BindView(R.id.parent_register_finish)
	protected Button parentRegisterFinish;
	@BindView(R.id.customer_service_prompt)
	protected LinearLayout customerServicePrompt;
	@BindView(R.id.register_phone_num)
	TextView phone_no;
	@BindView(R.id.register_time_countdown)
	TextView time_cutdown;
	/**
	 * The current countdown. Each resend replaces it with a new instance, and onDestroy cancels it
	 * so no tick or finish callback touches the views afterwards.
	 */
	private MyCount mc;
	public static final String GET_VERIFY_CODE = "GET_VERIFY_CODE";
	public static final String GET_VERIFY_CODE_ERROR = "GET_VERIFY_CODE_ERROR";
	public static final String REGISTER = "REGISTER";
	public static final String REGISTER_ERR = "REGISTER_ERR";
	/**
	 * Countdown length in milliseconds, used with ticks every 1000 ms.
	 */
	public static final int DEFAULT_TIME = 60000;
	private String timeCutDown = "";

	/**
	 * Counts countdown expiries, not failed requests. It is never reset, so each resend cycle that
	 * runs out adds to it.
	 */
	private int failureCounter = 0;

	/**
	 * With a threshold of 2, the first onFinish raises the counter to 1 with no prompt. The second
	 * raises it to 2, which meets the threshold and shows the prompt.
	 */
	private static final int GET_AUTH_CODE_FAILURE_THRESHOLD = 2;

	/**
	 * One watcher is shared by the code and password fields, so any edit to either re-runs
	 * ButtonEnable.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int oldLength, int newLength) {

		}
		@Override
		public void onTextChanged(CharSequence charSequence, int start, int oldLength, int newLength) {

		}
		@Override
		public void afterTextChanged(Editable editable) {
			ButtonEnable();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);

		String phone_no_str = "";
		if (getIntent().getExtras() != null) {
			// Without extras the shown phone number stays empty, and that empty text is what
			// regist() and getVerifyCode() send.
			phone_no_str = getIntent().getExtras().getString(PHONE_NUM);
		}
		phone_no.setText(phone_no_str);

		// The countdown starts at once without requesting a code here. getVerifyCode() is called
		// only from the resend dialog.
		mc = new MyCount(DEFAULT_TIME, 1000);
		mc.start();

		lib_title_right_layout.setVisibility(View.INVISIBLE);
		verify_code.addTextChangedListener(mTextWatcher);
		pass_word.addTextChangedListener(mTextWatcher);
		showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// After the input type changes, setCursor places the cursor at the end of the
					// current text.
					pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					setCursor();
					buttonView.setButtonDrawable(R.drawable.icon_show_password);
				} else {
					pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					setCursor();
					buttonView.setButtonDrawable(R.drawable.icon_dont_show_password);
				}
			}
		});
	}

	private void setCursor() {
		CharSequence pwdEdit = pass_word.getText();
		// The cast works because EditText.getText() returns an Editable, which is a Spannable.
		Selection.setSelection((Spannable) pwdEdit, pwdEdit.length());
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the pending countdown so its callbacks do not update views after
		// destroy.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	@OnClick({ R.id.teacher_register_finish , R.id.parent_register_finish})
	public void onRegisterFinishClick(View view) {
		// The teacher and parent buttons send the same request; the clicked view is not used.
		regist();
	}

	@OnClick(R.id.lib_title_left_layout)
	public void onLeftLayoutClick(View view) {
		// The title bar's left area shows the same confirmation as the back key.
		showDialog();
	}

	private void showDialog() {
		// The dialog has an empty title. The first listener only dismisses the dialog, and the
		// second finishes the activity.
		DialogUtil.showAlert("",
				getString(R.string.register_back_prompt),
				getString(R.string.register_back_prompt_wait),
				getString(R.string.back), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						finish();
					}
				});
	}

	void regist() {
		// Sends the current text of the phone, code and password views. The result comes back as
		// the REGISTER event to setRegister, and the progress dialog is shown right after the
		// call.
		HelperCenter.get(OauthHelper.class, this, REGISTER).register(phone_no.getText().toString(),
				verify_code.getText().toString(),
				pass_word.getText().toString());
		showProgressDialog(getString(R.string.processing_please_wait));
	}

	@OnEvent(REGISTER)
	public void setRegister (UserDTO userDTO) {
		// Runs encodeSecureToken on the returned user's token before building the legacy session.
		// That session is then mapped to the newer session type and set as current.
		User user = userDTO.getUser();
		String tokenDecode = User.encodeSecureToken(user.secure_token);
		user.secure_token = tokenDecode;
		AxtSession currentSession = new AxtSession(user);
		AxtApplication.setCurrentSession(AxtSessionV2.mapFromLegacySession(currentSession), true);
		// After the session is set, the user is recorded along with the DTO's extra info, and a
		// "register_succ" log event is sent.
		UserManager.getInstance().createUserWithAdditionInfo(userDTO);
		DefaultKibanaLogEvent.create().setName("register_succ").send();
	}

	private boolean checkVerifyCodeInput() {
		// Passes only for exactly 4 characters: "123" and "12345" fail. The characters themselves
		// are not checked.
		return !(Validator.isEmpty(verify_code.getText().toString()) ||
				verify_code.getText().toString().length() != 4);
	}

	// Password must be 5-20 characters of ASCII letters and digits
	private boolean checkPassWordInput(String passWord) {
		if (Validator.isEmpty(passWord)) {
			return false;
		}
		// Both bounds are inclusive: lengths 5 and 20 pass, 4 and 21 fail.
		if (passWord.length() < 5 || passWord.length() > 20) {
			return false;
		}
		for (int i = 0; i < passWord.length(); i++) {
			// Characters are tested against ASCII ranges, so "abc_12" fails on '_' and accented
			// letters are rejected too.
			if ((passWord.charAt(i) >= '0' && passWord.charAt(i) <= '9')
					|| (passWord.charAt(i) >= 'a' && passWord.charAt(i) <= 'z')
					|| (passWord.charAt(i) >= 'A' && passWord.charAt(i) <= 'Z')) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	private void ButtonEnable() {
		// The two buttons always share one state: both enabled or both disabled.
		if (checkPassWordInput(pass_word.getText().toString()) && checkVerifyCodeInput()) {
			teacherRegisterFinish.setEnabled(true);
			parentRegisterFinish.setEnabled(true);
		} else {
			teacherRegisterFinish.setEnabled(false);
			parentRegisterFinish.setEnabled(false);
		}

	}

	@OnEvent(GET_VERIFY_CODE)
	public void getCode(DataMap success) {
	}

	/**
	 * Success arrives as GET_VERIFY_CODE to the empty getCode handler. Errors are routed as
	 * GET_VERIFY_CODE_ERROR to getCodeError.
	 */
	void getVerifyCode() {
		AuthHelper authHelper = HelperCenter.get(AuthHelper.class, this, GET_VERIFY_CODE);
		authHelper.getVerifyCode(phone_no.getText().toString());
		authHelper.setErrorCallbackEvent(GET_VERIFY_CODE_ERROR);
	}

	@Override
	public void onBackPressed() {
		// The back key never leaves directly; it shows the confirmation dialog.
		showDialog();
	}

	@OnEvent(GET_VERIFY_CODE_ERROR)
	public void getCodeError(HelperError error) {
		// A 403 shows the over-times alert and cancels the countdown. It then gives the label its
		// expired look without running onFinish, so failureCounter does not grow in this case.
		if (error.isHttpCode403()) {
			DialogUtil.showAlert(getString(R.string.information),
					getString(R.string.register_get_verify_code_over_times));
			mc.cancel();
			time_cutdown.setClickable(true);
			time_cutdown.setText(getString(R.string.register_unreceived_sms));
			time_cutdown.setTextColor(getResources().getColor(R.color.theme_color_teacher));
		} else {
			DialogUtil.showAlert(getString(R.string.information), getString(R.string.loading_error_from_net));
		}
	}

	/**
	 * Drives the countdown label. Each tick shows the remaining whole seconds and disables clicks.
	 * Expiry switches to the unreceived-SMS text, counts the expiry and installs the resend
	 * handler.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			time_cutdown.setClickable(true);
			time_cutdown.setText(R.string.register_unreceived_sms);
			time_cutdown.setTextColor(getResources().getColor(R.color.theme_color_teacher));
			failureCounter ++;
			// The prompt also requires isActive() to hold at the moment of expiry.
			if (failureCounter >= GET_AUTH_CODE_FAILURE_THRESHOLD && isActive()) {
				ViewUtil.setVisible(customerServicePrompt);
			}

			final String[] items = { getString(R.string.register_rereceived_sms) };
			// A new listener is installed on every expiry, replacing the previous one.
			time_cutdown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					ViewUtil.preventViewMultipleClick(clickedView, 1000);
					// The list dialog has a single item, resending the code, and any choice in it
					// runs the resend below.
					DialogUtil.showListDialog(RegisterActivity.this,
							"", items, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The old timer is cancelled before a new 60-second one
									// starts, so only one countdown updates the label at a time.
									mc.cancel();
									getVerifyCode();
									mc = new MyCount(DEFAULT_TIME, 1000);
									mc.start();
								}
							});
				}
			});
		}

		@Override
		public void onTick(long millisUntilFinished) {
			timeCutDown = RegisterActivity.this.getString(R.string.register_time_cutdown);
			timeCutDown = String
					.format(timeCutDown, millisUntilFinished / 1000);
			time_cutdown.setText(timeCutDown);
			time_cutdown.setTextColor(getResources().getColor(R.color.light_gray));
			time_cutdown.setClickable(false);
		}
	}
}
