/*
 * Screen where a parent links a child to a class, either by typing the class code or by scanning a
 * class QR code. handleBundleData reads the student and the source code from the intent. A typed
 * code goes through ClazzHelper, whose success and failure events arrive at getClazzSucc and
 * getClazzFailed. A scan result comes back through onActivityResult into jumpToJoinClazz. Both
 * paths open ChildAddClazzWithInfoAndJoinActivity, and a join returned with RESULT_OK under
 * request 16 finishes this screen with RESULT_OK too.
 */
package com.alvivel.axt.activity.parent.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.TextViewUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.android.library.assist.ActivityJumper;
import com.alvivel.axt.activity.assist.JumpUtil;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.event.kibana.model.CrashKibanaLogEvent;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class AddChildToClazzFromRegisterActivity extends MainFrameActivity {
    @InjectView(R.id.clazz_code_edit_text)
    EditText clazzCodeEditText;
    @InjectView(R.id.what_is_clazz_code)
    TextView whatIsClazzCode;
    @InjectView(R.id.next_step)
    Button nextStep;
    @InjectView(R.id.qr_code_layout)
    LinearLayout qrCodeLayout;

    private static final String GET_CLAZZ_BY_CODE = "GET_CLAZZ_BY_CODE";
    private static final String GET_CLAZZ_BY_CODE_FAILED = "GET_CLAZZ_BY_CODE_FAILED";
    /**
     * The child being linked, read from the intent; its passport id goes with every join jump.
     */
    protected Student student;
    private boolean isFromRegister;
    public static final int REQUEST_QR_CODE = 24;
    public static final String FROM_ACTIVITY_CODE = "FROM_ACTIVITY_CODE";
    /**
     * Values of the FROM_ACTIVITY_CODE extra; a missing extra reads as 0, which matches neither
     * value.
     */
    public static final int FROM_REGISTER = 1;
    public static final int FROM_PERSONAL_CENTER = 2;
    private int fromActivityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_add_child_to_clazz);
        // getExtras() must be non-null here, so the activity has to be started with extras.
        isFromRegister = getIntent().getExtras().getBoolean("KEY_IS_FROM_REGISTER");
        // fromActivityCode is filled by handleBundleData, so this check relies on that having run
        // before this line. It also hides the skip button that setTopTitleBar made visible.
        if (fromActivityCode == FROM_PERSONAL_CENTER) {
            ViewUtil.setInVisible(lib_title_right_layout);
        }

        // the next button is only enabled for an 8-character clazz code
        TextViewUtil.toggleEnableByCallable(nextStep, clazzCodeEditText, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (clazzCodeEditText.getText().toString().length() == 8) {
                    nextStep.setBackgroundResource(R.drawable.long_green_btn);
                    nextStep.setEnabled(true);
                    return true;
                }

                // Any other length, such as 7 or 9 characters, ends in the gray, disabled state;
                // 'AB12CD34' would turn the button green.
                nextStep.setBackgroundResource(R.drawable.long_gray_button);
                nextStep.setEnabled(false);
                return false;
            }
        });

    }

    @Override
    protected void handleBundleData() {
        student = getModelFromIntent(Student.class);
        fromActivityCode = getIntent().getExtras().getInt(FROM_ACTIVITY_CODE);
    }

    @Override
    protected void setTopTitleBar() {
        // The left area is hidden and made unclickable, so the way out is the skip button on the
        // right, which opens the parent home tab.
        ViewUtil.setInVisible(lib_title_left_layout);
        lib_title_middle_text.setText(R.string.child_join_clazz);

        lib_title_left_layout.setClickable(false);
        enableRightLayout();
        ViewUtil.setVisible(lib_title_right_icon);
        lib_title_right_text.setText(R.string.skip);
        lib_title_right_icon.setBackgroundResource(R.drawable.lib_arrow_right_white);
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated within 1000 ms are ignored, so home is not opened twice.
                ViewUtil.preventViewMultipleClick(v, 1000);
                ActivityUtil.jump(AddChildToClazzFromRegisterActivity.this, ParentTabHomeActivity.class);
            }
        });
    }

    @OnClick(R.id.qr_code_layout)
    public void setQrCodeLayout() {
        Exception exception;
        // A failure to start the scanner is sent as a crash log event instead of propagating.
        try {
            JumpUtil.scanQRCode(this, REQUEST_QR_CODE, getString(R.string.clazz_qr_code));
        } catch (Exception e) {
            exception = e;
            CrashKibanaLogEvent.create().setStackTrace(exception).send();
        }
    }

    @OnClick(R.id.next_step)
    public void goToClazzDetail(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        String clazzCode = clazzCodeEditText.getText().toString();
        // Blank input is reported with a prompt instead of a request.
        if (StringUtils.isBlank(clazzCode)) {
            DialogUtil.showAlert("", getString(R.string.search_clazz));
        } else {
            ClazzHelper clazzHelper = getHelper(GET_CLAZZ_BY_CODE, ClazzHelper.class);
            clazzHelper.setErrorCallbackEvent(GET_CLAZZ_BY_CODE_FAILED);
            clazzHelper.getClazzListByCode(clazzCode);
            // The dialog is shown after the request is sent, and both result handlers hide it.
            showProgressDialogCancelByTimeout("");
        }
    }

    @OnEvent(GET_CLAZZ_BY_CODE)
    public void getClazzSucc(List<Clazz> clazzList) {
        hideProgressDialog();

        if (clazzList.isEmpty()) {
            DialogUtil.showAlert("", getString(R.string.join_clazz_clazz_not_found));
            return;
        }

        // Only the first class of the result is forwarded, and an empty list is reported as no
        // class found.
        ActivityJumper jumper = getActivityJumper().to(ChildAddClazzWithInfoAndJoinActivity.class)
                .add("KEY_CAN_JOIN", true)
                .add("KEY_PASSPORT_ID", student.getPassportId())
                .add("KEY_CLAZZ", clazzList.get(0))
                .add("KEY_STUDENT", student)
                .add(FROM_ACTIVITY_CODE, fromActivityCode)
                .add("KEY_IS_FROM_REGISTER", isFromRegister);

        // Only the personal-center path waits for a result, which lets onActivityResult close this
        // screen after the join.
        if (fromActivityCode == FROM_PERSONAL_CENTER) {
            jumper.requestCode(16);
        }

        jumper.jump();
    }

    @OnEvent(GET_CLAZZ_BY_CODE_FAILED)
    public void getClazzFailed(HelperError helperError) {
        hideProgressDialog();
        // A not-found HTTP error means no class has that code; any other error is shown as a
        // network loading failure.
        if (helperError.isHTTPNotFound()) {
            DialogUtil.showAlert("", getString(R.string.join_clazz_clazz_not_found));
        } else {
            DialogUtil.showAlert("", getString(R.string.loading_error_from_net));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful join from request 16 passes RESULT_OK back up and finishes this screen.
        if (RESULT_OK == resultCode && 16 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }

        if (requestCode == REQUEST_QR_CODE) {
            Log.e("扫描结果", "反馈结果");

            // Without result data or extras, a scan result is dropped.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The class study list refresh is posted before the join screen is opened.
                postRefreshStudyListOfClazzFragment();

                jumpToJoinClazz(bundle);
            }
        }
    }

    protected void jumpToJoinClazz(Bundle bundle) {
        if (bundle.getSerializable("KEY_RESULT") instanceof Clazz) {
            Clazz clazz = (Clazz) bundle.getSerializable("KEY_RESULT");
            // Unlike getClazzSucc, this bundle carries no KEY_STUDENT and no FROM_ACTIVITY_CODE,
            // and request code 16 is used on every path.
            Bundle bundleParam = new Bundle();
            bundleParam.putBoolean("KEY_CAN_JOIN", true);
            bundleParam.putString("KEY_PASSPORT_ID", student.getPassportId());
            bundleParam.putBoolean("KEY_IS_FROM_REGISTER", isFromRegister);
            bundleParam.putSerializable("KEY_CLAZZ", clazz);
            ActivityUtil.jump(this, ChildAddClazzWithInfoAndJoinActivity.class, 16, bundleParam);
        }
    }
}
