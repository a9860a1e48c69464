/*
 * Shows the parents bound to one child. onCreate reads the child's passport id from the intent
 * extras, requests that child through ParentHelper under the GET_CHILD_BY_PID event key and shows
 * a progress dialog. The @OnEvent handler with the same key receives the Student, hides the dialog
 * and feeds the student's parents into the inner adapter, which draws each row using that same
 * passport id.
 */
package com.alvivel.axt.activity.parent.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.adapter.CommonBaseAdapter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindedParentActivity extends BaseChildClazzActivity<ParentHelper> {

    @InjectView(R.id.binded_list)
    ListView binded_list;
    public static final String GET_CHILD_BY_PID = "GET_CHILD_BY_PID ";
    ParentBindedAdapter bindedAdapter = new ParentBindedAdapter();
    String passportId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_binded);
        ButterKnife.inject(this);
        // A missing KEY_PASSPORT_ID extra leaves passportId null, and that null is then sent in
        // the query.
        passportId = getIntent().getExtras().getString("KEY_PASSPORT_ID");
        getHelper(GET_CHILD_BY_PID, ParentHelper.class).queryChildByPassportId(passportId);
        showProgressDialog("");
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.title_binded_parents);
    }

    @OnEvent(GET_CHILD_BY_PID)
    public void getGetBindedParents(Student student) {
        hideProgressDialog();
        bindedAdapter.setDataList(student.getParents());
        binded_list.setAdapter(bindedAdapter);
    }

    class ParentBindedAdapter extends CommonBaseAdapter<Parent> {

        public ParentBindedAdapter() {
            super(R.layout.list_item_binded);
        }

        @Override
        public void onDrawItemView(View view, Parent model) {
            TextView parent_name = (TextView) $(view, R.id.parent_name);
            TextView binded_number = (TextView) $(view, R.id.binded_number);
            CircleImageView avatar_img = (CircleImageView) $(view, R.id.avatar_img);
            // Reads the outer passportId, so the name shown depends on which child the screen was
            // opened for.
            parent_name.setText(model.getBindDisplayName(passportId));
            binded_number.setText(model.getFuzzyMobilePhone());
            model.loadIconUrl(avatar_img);
        }
    }
}
