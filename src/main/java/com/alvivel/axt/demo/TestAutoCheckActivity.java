/*
 * A debug screen that builds a web page URL from a class or task id typed in by the user, picks
 * its pattern by the scene extra given at launch, and asks for confirmation before opening it.
 * Every branch appends the saved access token as a query parameter.
 */
package com.alvivel.axt.demo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.HomeWorkPreviewActivity;

public class TestAutoCheckActivity extends MainFrameActivity {
    EditText clazzIdEditText;
    Button submitBtn;
    EditText taskIdEditText;
    String scene;
    public static final String KEY_SCENE = "KEY_SCENE";
    public static final String PUBLISHED_TASK = "published";//已发布
    public static final String UNPUBLISHED_TASK = "unpublished";//未发布
    public static final String CREATE_TASK = "create";//创建


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_auto_check);
        // Read once here; the click handler below switches on this value on each press.
        scene = getIntent().getStringExtra(KEY_SCENE);
        clazzIdEditText = (EditText) findViewById(R.id.input_clazz_id);
        taskIdEditText = (EditText) findViewById(R.id.input_task_id);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(view -> {
            String url = "";
            // CREATE_TASK takes the class id field and the other two scenes take the task id
            // field; a scene matching no case leaves url empty, and the dialog is still shown.
            switch (scene) {
                case CREATE_TASK: {
                    url = getString(R.string.ocr_task_entry_url) + clazzIdEditText.getText().toString() + "&accessToken=" + JWTHandler.getSavedAccessToken();
                    break;
                }
                case PUBLISHED_TASK: {
                    url = "https://sandbox-h5.demo.example/pb/pb_ai_teacher/#/done_tasks/" + taskIdEditText.getText().toString() + "?accessToken=" + JWTHandler.getSavedAccessToken();
                    break;
                }
                case UNPUBLISHED_TASK: {
                    url = "https://sandbox-h5.demo.example/pb/pb_ai_teacher/#/tasks/" + taskIdEditText.getText().toString() + "?accessToken=" + JWTHandler.getSavedAccessToken();
                    break;
                }

            }
            // url is reassigned in the switch, so the lambda below must capture this effectively
            // final copy.
            String finalUrl = url;
            DialogUtil.showAlert(this, "确认跳转至", url, "go", "cancel", (dialog, which) -> {
                // Only the confirm button opens the preview screen with the URL; cancel just
                // closes the dialog.
                getActivityJumper().to(HomeWorkPreviewActivity.class).add("sourceUrl",finalUrl).jump();

                dialog.dismiss();
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        });

      }
}
