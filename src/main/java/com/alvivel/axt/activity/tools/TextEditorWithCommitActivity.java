/*
 * Lets the user edit one text value of a student or parent, shows a live character counter against
 * a limit, and on save sends the change to the server and returns the updated object to the
 * caller. getBundle, run from setTopTitleBar, reads the intent extras into the shared fields
 * bundle, title, noticeText, maxLength, flag and either student or user; onCreate then fills the
 * views from those fields. TextWatcherListener recolours the counter and enables or disables save
 * on each change. RightTitleListener picks updateStudent or updateParent by flag, and the matching
 * @OnEvent method returns the result with RESULT_OK and closes the screen.
 */
package com.alvivel.axt.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.User;
import com.alvivel.axt.service.retrofitservice.helper.InformationHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;

public class TextEditorWithCommitActivity extends MainFrameActivity {

    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.notice)
    TextView notice;
    @InjectView(R.id.text_num)
    TextView text_num;

    String title = "";
    String noticeText = "";
    /**
     * Defaults that getBundle overwrites. Bundle.getInt returns 0 when the limit extra is absent,
     * and with a limit of 0 any non-blank text counts as over the limit.
     */
    int maxLength = 20;
    Bundle bundle;


    public static final String KEY_IS_CHINESENAME = "KEY_IS_CHINESENAME";
    public static final String KEY_TEXT_BEFORE_EDIT = "KEY_TEXT_BEFORE_EDIT";
    public static final String KEY_EDITOR_PAGE_TITLE = "KEY_EDITOR_PAGE_TITLE";
    public static final String KEY_EDITOR_NOTICE = "KEY_EDITOR_NOTICE";
    public static final String KEY_EDITOR_MAXLENGTH = "KEY_EDITOR_MAXLENGTH";
    public static final String KEY_IS_PARENT_NAME = "\u00a0KEY_IS_PARENT_NAME";
    public static final String KEY_FLAG = "KEY_FLAG";
    public static final String FLAG_UPDATE_STUDENT = "FLAG_UPDATE_STUDENT";
    public static final String FLAG_UPDATE_PARENT = "FLAG_UPDATE_PARENT";
    /**
     * Holds FLAG_UPDATE_STUDENT or FLAG_UPDATE_PARENT, which decides whether student or user is
     * loaded and which update runs on save. Any other value leaves both objects null and makes
     * save do nothing.
     */
    private String flag;
    private Student student;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        ButterKnife.inject(this);

        lib_title_right_layout.setOnClickListener(new RightTitleListener());
        // The filter's limit is Integer.MAX_VALUE, so typing is never cut off. maxLength is
        // enforced only by turning the counter red and disabling save.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        // The watcher is attached before the initial setText below, so the starting text also gets
        // its counter colour and save-button state.
        edit.addTextChangedListener(new TextWatcherListener());

        // bundle and noticeText are set only by getBundle, which setTopTitleBar calls, so
        // setTopTitleBar must have run before this line or bundle is still null here.
        notice.setText(noticeText);
        String textBeforeEdit = bundle.getString(KEY_TEXT_BEFORE_EDIT);
        edit.setText(textBeforeEdit == null ? "" : textBeforeEdit);

        // Example: the starting text "Tom" with a limit of 20 shows "3/20"; the selection then
        // places the cursor after the last character.
        text_num.setText(edit.getText().toString().length() + "/" + maxLength);
        edit.setSelection(edit.getText().length());
    }

    @Override
    protected void setTopTitleBar() {
        // Runs first because title, and the fields that onCreate reads afterwards, are filled
        // here.
        getBundle();
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_text.setText(R.string.save);
        lib_title_middle_text.setText(title);
        setLeftTitleToCancel();
    }


    private void getBundle() {
        bundle = getIntent().getExtras();
        title = bundle.getString(KEY_EDITOR_PAGE_TITLE);
        noticeText = bundle.getString(KEY_EDITOR_NOTICE);
        maxLength = bundle.getInt(KEY_EDITOR_MAXLENGTH);
        flag = bundle.getString(KEY_FLAG);
        if (flag.equals(FLAG_UPDATE_STUDENT)) {
            student = (Student) bundle.get("KEY_STUDENT");
        } else if (flag.equals(FLAG_UPDATE_PARENT)) {
            user = (User) bundle.get("KEY_USER");
        }
    }

    private String getContentText() {
        String content = edit.getText().toString();
        return content;
    }

    class RightTitleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewUtil.preventViewMultipleClick(v, 1000);
            // When offline, a tap only shows an error toast; the edited text stays in the field
            // and nothing is sent.
            if (Device.isNetworkConnected()) {
                if (flag.equals(FLAG_UPDATE_STUDENT)) {
                    updateStudent();
                } else if (flag.equals(FLAG_UPDATE_PARENT)) {
                    updateParent();
                }
            } else {
                AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
            }
        }
    }

    private void updateParent() {
        // When KEY_IS_PARENT_NAME is true the text becomes the name, otherwise it becomes the
        // email; the other fields of user are sent as they were.
        if (bundle.getBoolean(KEY_IS_PARENT_NAME)) {
            user.setName(getContentText());
        } else {
            user.setEmail(getContentText());
        }
        // The helper tag here and the @OnEvent name on setFlagUpdateParent are the same string,
        // trailing space included, and that match routes the response back. Errors are reported
        // under UPDATE_PARENT_INFO_ERR.
        InformationHelper informationHelper = getHelper("UPDATE_PARENT_INFO ", InformationHelper.class);
        informationHelper.setErrorCallbackEvent("UPDATE_PARENT_INFO_ERR");
        // gender is passed as null when user has none, otherwise it is converted with
        // Integer.valueOf.
        Integer gender = user.getGender() == null ? null : Integer.valueOf(user.getGender());
        informationHelper.updateUserBaseinfo(user.getName(), gender, user.getEmail());
        showProgressDialog();
    }

    private void updateStudent() {
        // KEY_IS_CHINESENAME chooses between the Chinese and the English name; the whole student
        // object is then sent with updateChildById.
        if (bundle.getBoolean(KEY_IS_CHINESENAME)) {
            student.setChineseName(getContentText());
        } else {
            student.setEnglishName(getContentText());
        }
        ParentHelper parentHelper = getHelper("UPDATE_CHILD_INFO", ParentHelper.class);
        parentHelper.updateChildById(student);
        showProgressDialog();
    }

    @OnEvent("UPDATE_CHILD_INFO")
    public void setUpdateChildInfo(Student student) {
        hideProgressDialog();
        Intent data = new Intent();
        data.putExtra("KEY_STUDENT", student);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnEvent("UPDATE_PARENT_INFO ")
    public void setFlagUpdateParent(User user) {
        hideProgressDialog();
        Intent data = new Intent();
        data.putExtra("KEY_USER", user);
        setResult(RESULT_OK, data);
        finish();
    }

    class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isEnableSaveButton;
            boolean isTextOverLimit;

            String str = getContentText();
            int changedLength = getContentText().length();

            int textColorBlack = getResources().getColor(R.color.black);
            int textColorRed = getResources().getColor(R.color.red);

            // Save is enabled only for non-blank text within the limit, and isTextOverLimit is the
            // exact negation, so blank text also shows red. With a limit of 20: "   " shows 3/20
            // in red with save off, 21 letters show 21/20 in red with save off, and "Ann" shows
            // 3/20 in black with save on.
            isEnableSaveButton = !str.trim().isEmpty() && changedLength <= maxLength;
            isTextOverLimit = str.trim().isEmpty() || changedLength > maxLength;

            text_num.setText(str.length() + "/" + maxLength);

            text_num.setTextColor(isTextOverLimit ? textColorRed : textColorBlack);
            notice.setTextColor(isTextOverLimit ? textColorRed : textColorBlack);

            setRightButtonEnabled(isEnableSaveButton);

            if (bundle.getString(KEY_EDITOR_PAGE_TITLE).equals(getString(R.string.email)) &&
                    !str.matches("^[a-z0-9A-Z]+([_\\.][a-z0-9A-Z]+)*[_\\.]?@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                setRightButtonEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
