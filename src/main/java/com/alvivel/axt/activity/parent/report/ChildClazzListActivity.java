/*
 * Shows a list of a student's classes, which it gets whole from the launching intent rather than
 * loading. handleBundleData reads the serialized class list and the Student. onCreate hands both
 * to a ChildClazzListAdapter bound to the injected ListView, and the title bar shows the student's
 * display name with its right-hand button hidden.
 */
package com.alvivel.axt.activity.parent.report;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.view.ChildClazzListAdapter;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Student;

import java.util.List;

public class ChildClazzListActivity extends MainFrameActivity {
    @InjectView(R.id.child_clazz_list)
    ListView childClazzList;

    Student student;

    List<Clazz> clazzList;

    public static final String KEY_CHILD_CLAZZ_LIST = "KEY_CHILD_CLAZZ_LIST";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // By the time this returns, childClazzList must be injected and clazzList and student must
        // be set, because the next three lines use them.
        super.onCreate(savedInstanceState, R.layout.activity_child_clazz_list);
        ChildClazzListAdapter adapter = new ChildClazzListAdapter(this);
        adapter.setData(clazzList, student);
        childClazzList.setAdapter(adapter);
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        ViewUtil.setGone(lib_title_right_layout);
        lib_title_middle_text.setText(student.getDisplayName());
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // This needs extras on the intent, or getExtras() returns null. The value is cast
        // unchecked, so a different Serializable under KEY_CHILD_CLAZZ_LIST fails only when the
        // adapter reads the list.
        clazzList = (List<Clazz>) getIntent().getExtras().getSerializable(KEY_CHILD_CLAZZ_LIST);
        student = getModelFromIntent(Student.class);
    }
}
