/*
 * Lets the user type feedback, shows a live character count and posts the text to the server. The
 * text watcher keeps the counter, its colour and the submit button's enabled state in step with
 * the edit field. Submitting non-blank text calls postQuestion. On success a toast is shown and
 * the screen closes half a second later.
 */
package com.alvivel.axt.activity.base.about;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityFeedbackBinding;
import com.alvivel.axt.model.QuestionResponse;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FeedbackActivity extends MainFrameActivity {
    public static final int REQUEST_CODE = 1;
    /**
     * The counter turns red only when the length equals exactly this value.
     */
    private static final int MAX_LENGTH = 200;
    private ActivityFeedbackBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_feedback);
        // The first count uses trimmed text, while the watcher later counts the raw text, spaces
        // included.
        binding.textNum.setText(getString(R.string.suggest_length, binding.edit.getText().toString().trim().length()));
        binding.edit.addTextChangedListener(new TextWatcherListener());
        // Puts the cursor after any prefilled text.
        binding.edit.setSelection(binding.edit.getText().toString().length());
        binding.btnSubmit.setOnClickListener(this::clickRightTitle);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.feedback);
    }

    protected void clickRightTitle(View v) {
        preventViewMultipleClick(v);
        String content = binding.edit.getText().toString();
        // Blank or whitespace-only input sends nothing and shows nothing. Non-blank input is sent
        // untrimmed under "content".
        if (!StringUtils.isBlank(content)) {
            Map<String, Object> args = new HashMap<>();
            args.put("content", content);

            TeacherHelper2.getInstance().postQuestion(args)
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<QuestionResponse>(this) {
                        @Override
                        public void onSuccess(QuestionResponse response) {
                            feedbackSuccess();
                        }
                    });
        }
    }

    public void feedbackSuccess() {
        ToastUtil.showSuccessToast(this.getString(R.string.submit_succ));
        // Delays finishing by 500 ms so the success toast is shown before the screen closes. The
        // Handler is bound to the calling thread's looper.
        new Handler().postDelayed(this::finish, 500L);
    }

    class TextWatcherListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String content = getContentText();
            binding.textNum.setText(getString(R.string.suggest_length, content.length()));
            // E.g. at 199 characters the counter is gray, and at 200 it turns red.
            binding.textNum.setTextColor(getResources().getColor(
                    content.length() == MAX_LENGTH ? R.color.red : R.color.gray_88));
            // The button is enabled only when some non-whitespace text exists, which matches the
            // blank check in clickRightTitle.
            binding.btnSubmit.setEnabled(!content.trim().isEmpty());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private String getContentText() {
        return binding.edit.getText().toString();
    }
}
