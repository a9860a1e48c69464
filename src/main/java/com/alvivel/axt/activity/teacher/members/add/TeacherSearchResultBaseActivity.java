/*
 * Base screen for showing a search result and inviting it. The class id comes from intent extras,
 * subclasses set delegate and content in init, and the invite button calls delegate.invite. On
 * success, invited returns a RESULT_OK intent filled in by setReturnedData.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityTeacherSearchResultBaseBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public abstract class TeacherSearchResultBaseActivity extends MainFrameActivity {

    /**
     * Request code 34, used to open result and create screens;
     * TeacherSearchStudentActivity.onActivityResult matches it.
     */
    public static final int REQUEST_INVENT = 34;
    protected ActivityTeacherSearchResultBaseBinding binding;
    TeacherInvite delegate;
    String clazzId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding= ActivityTeacherSearchResultBaseBinding.inflate(getLayoutInflater())).getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.ll_teacher_search_result_base);
        setLayoutMode();
        Intent intent = getIntent();
        clazzId = intent.getStringExtra("clazz_id");
        init();
        binding.inventBtn.setOnClickListener(view -> {
            if (delegate != null) {
                delegate.invite();
            }
        });

    }

    /**
     * By default the user info view is laid out on two lines; subclasses may override this.
     */
    protected void setLayoutMode() {
        binding.userInfo.adjustToTwoLine();
    }


    abstract void init();

    protected abstract void setReturnedData(Intent data);

    protected void invited() {
        hideLoadingDialog();
        Toast.makeText(TeacherSearchResultBaseActivity.this, getString(R.string.invite_succ), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("TeacherSearchResultBaseActivity.ACTION_INVITE");
        // Subclasses add their payload before the result is set, so the caller receives it in the
        // same intent.
        setReturnedData(intent);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
