/*
 * A screen listing the parents bound to a student, taken as a serialized list from the launching
 * Intent's parent_ids extra. onCreate inflates the view binding, adjusts the top and bottom
 * margins, and sets the adapter only when the list is not empty, so a missing or empty extra
 * leaves the list blank. ParentAdapter draws each row with the parent's name, formatted mobile
 * number and avatar, and hides the item layout's extra description and invited label.
 */
package com.alvivel.axt.activity.teacher.members;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityStudentBindParentBinding;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.ArrayList;
import java.util.List;

public class StudentBindParentActivity extends MainFrameActivity {

    private ActivityStudentBindParentBinding binding;
    /**
     * Replaced in onCreate by the Intent extra, which makes it null if the extra is absent.
     */
    List<Parent> parents = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStudentBindParentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_student_bind_parent);

        // Raw cast: the extra's elements are taken to be Parent objects and are not checked here.
        parents = (List)getIntent().getSerializableExtra("parent_ids");

        if(CollectionUtil.isNotEmpty(parents)) {
            CommonBaseAdapter<Parent> parentAdapter = new ParentAdapter();
            parentAdapter.setDataList(parents);
            binding.parentList.setAdapter(parentAdapter);
        }
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();

        setAlo7Title(R.string.title_binded_parents);
    }

    class ParentAdapter extends CommonBaseAdapter<Parent> {
        public ParentAdapter() {
            super(R.layout.activity_student_bind_parent_item);
        }

        @Override
        public int getPositionByItem(Parent object) {
            return super.getPositionByItem(object);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public void onDrawItemView(View convertListView, Parent parent) {
            ImageView userIcon = (ImageView) $(convertListView, R.id.user_icon);
            TextView userName = (TextView) $(convertListView, R.id.user_name);
            TextView current_account = (TextView) $(convertListView, R.id.user_account);
            TextView next_account = (TextView) $(convertListView, R.id.user_extra_desc);
            TextView has_account = (TextView) $(convertListView, R.id.has_invented);
            // Both views are hidden on every draw, so a recycled row can't keep a state left from
            // another use.
            next_account.setVisibility(View.GONE);
            has_account.setVisibility(View.GONE);
            userName.setText(parent.getDisplayName());
            current_account.setVisibility(View.VISIBLE);
            // The mobile string resource is used as a format pattern, with the phone number as its
            // argument.
            current_account.setText(String.format(StudentBindParentActivity.this.getString(R.string.mobile),parent.getMobilePhone()));
            parent.loadIconUrl(userIcon);
        }
    }

}
