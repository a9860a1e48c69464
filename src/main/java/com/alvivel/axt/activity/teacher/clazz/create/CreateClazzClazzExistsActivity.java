/*
 * Lists the existing classes the server matched for a class the teacher is creating, so the
 * teacher can ask to join one or create the class anyway. The list and the class to be created
 * arrive as intent extras. Each card shows the class's name, student count, code and teachers,
 * plus a school line built from the class to be created. A card's button is disabled when the
 * current user already teaches there; otherwise it sends a join request, and success returns to
 * the main screen. The create button passes the class on unchanged to the settings screen.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityCreateClazzClazzExistsBinding;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CreateClazzClazzExistsActivity extends MainFrameActivity {

    private ActivityCreateClazzClazzExistsBinding binding;
    /**
     * Replaced by the KEY_CLAZZ_LIST extra in handleBundleData.
     */
    private List<ClazzV2> clazzs = Lists.newArrayList();
    private ClazzV2 clazzToBeCreated;
    /**
     * Built once from the class to be created and shown on every card, not from each card's own
     * class.
     */
    private String schoolNameAndLocationStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateClazzClazzExistsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.main_scroll_view);

        // initDisplayData reads clazzToBeCreated, so handleBundleData must have loaded the extras
        // before this point.
        initDisplayData();

        ExistClazzAdapter existClazzAdapter = new ExistClazzAdapter();
        binding.existClazzCardListView.setAdapter(existClazzAdapter);
        existClazzAdapter.setDataList(clazzs);
        existClazzAdapter.notifyDataSetChanged();
        // Runs after the adapter has its data, so the list's height is worked out from all of its
        // rows inside the scroll view.
        AxtViewUtil.setListViewHeightBasedOnChildren(binding.existClazzCardListView);
        setScrollViewUp(binding.mainScrollView);

        binding.createClazz.setOnClickListener(v -> jumpToCreateClazz());

    }

    @Override
    protected void handleBundleData() {
        clazzs = (List<ClazzV2>) getIntent().getExtras().getSerializable("KEY_CLAZZ_LIST");
        clazzToBeCreated = (ClazzV2) getIntent().getExtras().getSerializable("KEY_CLAZZ");
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.create_clazz);
    }

    private void initDisplayData() {
        // School name, a space and the class area of the class to be created.
        schoolNameAndLocationStr = StringUtils.join(new String[]{clazzToBeCreated.getSchoolName(), " ", clazzToBeCreated.getClazzArea()});
        // The title puts the school name and the class's display name into the
        // clazz_already_has_teacher string.
        String displayNames = StringUtils.join(new String[]{clazzToBeCreated.getSchoolName(), " ", clazzToBeCreated.getDisplayName()});
        binding.title.setText(String.format(getString(R.string.clazz_already_has_teacher), displayNames));
    }

    protected void jumpToCreateClazz() {
        getActivityJumper()
                .to(CreateClazzSettingClazzInfoActivity.class)
                .add("KEY_CLAZZ", clazzToBeCreated)
                .jump();
    }


    /**
     * The card's class is captured for its id in the request; the same button is rewired each time
     * the card is drawn.
     */
    private void enableJoinClazzBtn(Button btn, ClazzV2 clazz) {
        btn.setText(R.string.apply_join_clazz);
        btn.setClickable(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                TeacherHelper2.getInstance()
                        .applyJoinClazz(clazz.getId())
                        .compose(RxHelper.rxCompletableSchedulerHelper(CreateClazzClazzExistsActivity.this, true))
                        .subscribe(new EmptyResponseObserver(CreateClazzClazzExistsActivity.this) {
                            @Override
                            public void onSuccess() {
                                applyJoinClazzSucc();
                            }

                            @Override
                            public void onFail(HelperError error) {
                                // A duplicate-teacher error code gets its own toast; any other
                                // error goes to the observer's default handling.
                                if (StringUtils.equals(error.getErrorCode(), "clazz.teacher_duplicated")) {
                                    ToastUtil.showErrorToast(getString(R.string.your_already_in_clazz));
                                } else {
                                    super.onFail(error);
                                }
                            }
                        });
            }
        });
    }

    private void applyJoinClazzSucc() {
        DialogUtil.showToast(getString(R.string.join_clazz_apply_has_sent));
        // After the toast, the teacher leaves for the main screen.
        getActivityJumper().to(MainActivity.class)
                .jump(true);
    }

    class ExistClazzAdapter extends CommonBaseAdapter<ClazzV2> {

        public ExistClazzAdapter() {
            super(R.layout.list_item_exist_clazz_card);
        }

        @Override
        public void onDrawItemView(View view, ClazzV2 clazz) {
            ImageView clazzIcon = (ImageView) $(view, R.id.clazz_icon);
            TextView clazzName = (TextView) $(view, R.id.clazz_name);
            TextView clazzCode = (TextView) $(view, R.id.clazz_code);
            TextView schoolLocation = (TextView) $(view, R.id.school_name_and_locatioin);
            Button joinClazzBtn = (Button) $(view, R.id.apply_join_clazz);
            TextView teachers = (TextView) $(view, R.id.teacher_names);

            ImageUtil.loadToImageView(clazz.getIcon(), clazzIcon);
            // Joins the display name, a space and the student count in parentheses with no
            // separator, so a class named Class 2 with 30 students shows "Class 2 (30)".
            clazzName.setText(StringUtils.join(new Serializable[]{clazz.getDisplayName(), " ", "(", clazz.getStudentCount(), ")"}));
            clazzCode.setText(String.format(getString(R.string.clazz_code_colon), clazz.getCode()));
            schoolLocation.setText(schoolNameAndLocationStr);

            StringBuffer teacherNamesStr = new StringBuffer();

            if (CollectionUtil.isNotEmpty(clazz.getTeachers())) {
                for (TeacherV2 teacherV2 : clazz.getTeachers()) {
                    // Each name is followed by "、 " and the last separator is cut below, so A and
                    // B give "A、 B", and no teachers give an empty string.
                    teacherNamesStr.append(teacherV2.getDisplayName()).append("、 ");
                }
            }

            teachers.setText(StringUtils.substringBeforeLast(teacherNamesStr.toString(), "、"));

            // The current user's role id decides the button: a disabled "already in class" label
            // or an active join button.
            if (clazz.isTeacherInClazz(AxtApplication.getCurrentUserRoleId())) {
                joinClazzBtn.setText(R.string.already_in_clazz);
                joinClazzBtn.setClickable(false);
            } else {
                enableJoinClazzBtn(joinClazzBtn, clazz);
            }
        }
    }
}
