/*
 * Collects the details for a new class and sends the teacher to the next creation screen. The
 * teacher first picks a school in a chooser screen. The result in onActivityResult resets a
 * CreatedClazzInfo and switches the form between two layouts: a private one, where the class name
 * is typed, and a public one, where a level, a grade from a list dialog and a class name from a
 * second screen are picked. onDataSetChanged redraws the rows from CreatedClazzInfo and
 * currentGrade. The title's next-step button runs jumpToNextStep, which validates the info, turns
 * it into a ClazzV2 and either opens the settings screen or first asks the server for matching
 * classes.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.base.account.BindMobileFromAccountBindActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.databinding.ActivityCreateClazzBinding;
import com.alvivel.axt.event.BindPhone;
import com.alvivel.axt.model.School;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RoutingTable.ROUTE_CREATE_CLAZZ)
public class CreateClazzActivity extends MainFrameActivity {

    /**
     * Request code for the class-name chooser; its RESULT_OK result carries the name under
     * KEY_CLAZZ_NAME.
     */
    public static final int REQUEST_CLAZZ = 2;

    /**
     * Request code for the school chooser; its result carries the school id, name, level and
     * public flag.
     */
    public static final int REQUEST_SCHOOL = 3;

    private ActivityCreateClazzBinding binding;

    /**
     * Filled in intData; index 0 holds the private label and index 1 the public label, and
     * onDataSetChanged relies on that order.
     */
    private String[] schoolTypeItems;
    private String[] primarySchoolGradeItems;
    private String[] middleSchoolGradeItems;
    private String[] highSchoolGradeItems;

    /**
     * Index of the row picked in the grade dialog, or -1 when none is picked; onDataSetChanged
     * maps it to the stored grade.
     */
    int currentGrade = -1;

    /**
     * Holds the form's values; it is updated field by field and never reassigned, and its clear()
     * also resets currentGrade.
     */
    private CreatedClazzInfo createdClazzInfo = new CreatedClazzInfo();
    /**
     * Replaced by a fresh model from createdClazzInfo on each next step; that model is what the
     * following screens receive.
     */
    private ClazzV2 currentClazz = new ClazzV2();
    private SchoolV2 currentSchool = new SchoolV2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateClazzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_create_clazz);
        setRightTitle(getString(R.string.next_step));
        binding.etForEdit.setMaxLength(30,null,true);
        // Registered here so a BindPhone event from the phone binding flow can continue to the
        // school chooser; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding.etForEdit.setOnClickListener(this::inputClazzNameClick);
        binding.buttonClazzSchool.setOnClickListener(this::clazzSchoolClick);
        binding.buttonClazzGrade.setOnClickListener(this::clazzGradeClick);
        binding.buttonClazzChooseClazz.setOnClickListener(this::clazzChooseClazzClick);
        titleRightLayout.setOnClickListener(this::jumpToNextStep);
        intData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Tapping the name field only checks the level precondition, which shows a toast for a public
     * school with no level yet.
     */
    protected void inputClazzNameClick(View v) {
        isValidateForChooseSchool();
    }

    /**
     * Makes the school type row visible once a school has been picked, then lays out and fills the
     * rows for that type.
     */
    protected void initViewBySchoolType(boolean isPublicSchool) {
        ViewUtil.setVisible(binding.buttonClazzType);
        if (isPublicSchool) {
            initPublicClazzView();
        } else {
            initPrivateClazzView();
        }
        onDataSetChanged();
    }

    protected void clazzSchoolClick(View v) {
        preventViewMultipleClick(v);
        // The school chooser opens only for a user with a mobile phone number; otherwise the bind
        // prompt is shown and the jump waits for the BindPhone event.
        if (TextUtils.isEmpty(AxtApplication.getCurrentSession().getUser().getMobilePhone())){
            showPhoneBindTipsDialog();
        }else {
            jumpToTeacherChooseValidSchoolActivity();
        }
    }

    /**
     * Runs on the main thread after phone binding and continues where clazzSchoolClick stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhone bindPhone){
        jumpToTeacherChooseValidSchoolActivity();
    }

    private void jumpToTeacherChooseValidSchoolActivity() {
        getActivityJumper().to(TeacherChooseValidSchoolActivity.class)
                .requestCode(REQUEST_SCHOOL)
                .jump();
    }

    /**
     * Confirm dismisses the dialog and opens the phone binding screen with bind_phone_reverse set;
     * cancel only closes it.
     */
    private void showPhoneBindTipsDialog() {
        Alo7Dialog alo7Dialog = new Alo7Dialog(this);
        alo7Dialog.withIcon(R.drawable.pic_popup_book);
        alo7Dialog.withTitle(getString(R.string.bind_mobile));
        alo7Dialog.withContent(getString(R.string.bind_mobile_validate_tips));
        alo7Dialog.withLeft(getString(R.string.cancel));
        alo7Dialog.withRight(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alo7Dialog.dismiss();
                getActivityJumper()
                        .add("bind_phone_reverse",true)
                        .to(BindMobileFromAccountBindActivity.class).jump();
            }
        }).show();
    }

    protected void clazzGradeClick(View v) {
        preventViewMultipleClick(v);
        if (!isValidateForChooseSchool()) {
            return;
        }
        // getSchoolLevel returns the level's display name from SchoolLevel.toString, so the
        // comparisons below match display names; with no level it returns an empty string, which
        // matches none, so no dialog opens.
        String schoolLevelName = createdClazzInfo.getSchoolLevel();
        String[] items = null;
        if (SchoolLevel.PRIMARY_SCHOOL.toString().equals(schoolLevelName)) {
            items = primarySchoolGradeItems;
        } else if (SchoolLevel.MIDDLE_SCHOOL.toString().equals(schoolLevelName)) {
            items = middleSchoolGradeItems;
        } else if (SchoolLevel.HIGH_SCHOOL.toString().equals(schoolLevelName)) {
            items = highSchoolGradeItems;
        } else {
            return;
        }
        // The picked row index is kept as it is; onDataSetChanged turns it into the grade number.
        DialogUtil.showListDialog(this, null, items, (dialog, which) -> {
            currentGrade = which;
            onDataSetChanged();
        });
    }

    /**
     * Fails with a toast only for a public school whose level is still null; private schools
     * always pass.
     */
    private boolean isValidateForChooseSchool() {
        if (createdClazzInfo.isPublicSchool  && createdClazzInfo.schoolLevel == null){
            DialogUtil.showToast(getString(R.string.please_choose_school_level_first));
            return false;
        }
        return true;
    }

    protected void clazzChooseClazzClick(View v) {
        preventViewMultipleClick(v);
        if (!isValidateForChooseSchool()) {
            return;
        }

        getActivityJumper().to(ChooseClazzNameActivity.class)
                .requestCode(REQUEST_CLAZZ)
                .jump();
    }

    protected void jumpToNextStep(View view) {
        preventViewMultipleClick(view, 2000);
        // A private school's name comes from the text field; a public school's name was already
        // set by the class-name chooser.
        if (!createdClazzInfo.isPublicSchool) {
            createdClazzInfo.clazzName = binding.etForEdit.getText().toString();
        }
        if (!isValidateClazzInfo()) {
            return;
        }

        currentClazz = createdClazzInfo.toClazzModel();
        // The model's own isPrivateSchoolClazz check decides whether to skip the server lookup for
        // existing classes.
        if (currentClazz.isPrivateSchoolClazz()) {
            getActivityJumper()
                    .to(CreateClazzSettingClazzInfoActivity.class)
                    .add("KEY_CLAZZ", currentClazz)
                    .jump();
        } else {
            // Asks the server for existing classes matching the model; on success updateUI picks
            // the next screen.
            TeacherHelper2.getInstance()
                    .getExistsClazzs(currentClazz)
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<List<ClazzV2>>(this) {
                        @Override
                        public void onSuccess(List<ClazzV2> clazzs) {
                            updateUI(clazzs);
                        }
                    });
        }
    }

    /**
     * A non-empty list goes to the exists screen together with the model, so the teacher can join
     * a class or still create one; an empty list goes straight to the settings screen.
     */
    private void updateUI(List<ClazzV2> clazzV2List) {
        if (clazzV2List.size() > 0) {
            getActivityJumper().to(CreateClazzClazzExistsActivity.class)
                    .add("KEY_CLAZZ_LIST", (Serializable) clazzV2List)
                    .add("KEY_CLAZZ", currentClazz)
                    .jump();
        } else {
            getActivityJumper()
                    .to(CreateClazzSettingClazzInfoActivity.class)
                    .add("KEY_CLAZZ", currentClazz)
                    .jump();
        }
    }

    protected void intData() {
        // Order matters: onDataSetChanged reads index 0 as private and index 1 as public.
        schoolTypeItems = new String[]{getString(R.string.private_school), getString(R.string.public_school)};

        primarySchoolGradeItems = getResources().getStringArray(R.array.primary_school_grades);
        middleSchoolGradeItems = getResources().getStringArray(R.array.middle_school_grades);
        highSchoolGradeItems = getResources().getStringArray(R.array.high_school_grades);
        // Links currentSchool to the initial currentClazz so the id set in onActivityResult
        // reaches that model.
        currentClazz.setSchool(currentSchool);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(getString(R.string.create_clazz));
    }


    /**
     * Private layout: the school row and the typed name are shown, and the level, grade and
     * class-name chooser rows are hidden.
     */
    private void initPrivateClazzView() {
        ViewUtil.setVisible(binding.buttonClazzSchool);
        ViewUtil.setVisible(binding.buttonClazzNameInput);
        ViewUtil.setGone(binding.buttonClazzLevel);
        ViewUtil.setGone(binding.buttonClazzGrade);
        ViewUtil.setGone(binding.buttonClazzChooseClazz);
    }

    /**
     * Public layout: the school, level, grade and class-name chooser rows are shown, and the typed
     * name is hidden.
     */
    private void initPublicClazzView() {
        ViewUtil.setVisible(binding.buttonClazzSchool);
        ViewUtil.setVisible(binding.buttonClazzLevel);
        ViewUtil.setVisible(binding.buttonClazzGrade);
        ViewUtil.setVisible(binding.buttonClazzChooseClazz);
        ViewUtil.setGone(binding.buttonClazzNameInput);
    }

    /**
     * Redraws the rows from createdClazzInfo; each row shows its hint label when its value is
     * blank and the value otherwise.
     */
    protected void onDataSetChanged() {
        if (createdClazzInfo.isPublicSchool()) {
            binding.buttonClazzType.setValueText(schoolTypeItems[1]);
            initPublicClazzView();
            String gradeStr = null;
            // The grade number differs from the row index by level: row 0 gives grade 1 for
            // primary and high school but grade 0 for middle school. With no level or no pick, the
            // grade keeps its old value and the grade row shows its hint.
            if (createdClazzInfo.schoolLevel != null && currentGrade != -1) {
                switch (createdClazzInfo.schoolLevel) {
                    case PRIMARY_SCHOOL: {
                        gradeStr = primarySchoolGradeItems[currentGrade];
                        createdClazzInfo.grade = currentGrade + 1;
                        break;
                    }
                    case MIDDLE_SCHOOL: {
                        gradeStr = middleSchoolGradeItems[currentGrade];
                        createdClazzInfo.grade = currentGrade;
                        break;
                    }
                    case HIGH_SCHOOL: {
                        gradeStr = highSchoolGradeItems[currentGrade];
                        createdClazzInfo.grade = currentGrade + 1;
                        break;
                    }
                }
            }
            binding.buttonClazzSchool.showHintOrText(StringUtils.isBlank(createdClazzInfo.getSchoolName()), getString(R.string.clazz_school_label), createdClazzInfo.getSchoolName());
            binding.buttonClazzGrade.showHintOrText(StringUtils.isBlank(gradeStr), getString(R.string.clazz_grade_label), gradeStr);
            binding.buttonClazzLevel.showHintOrText(createdClazzInfo.schoolLevel == null, getString(R.string.clazz_level_label), createdClazzInfo.getSchoolLevel());
            binding.buttonClazzChooseClazz.showHintOrText(StringUtils.isBlank(createdClazzInfo.getClazzName()), getString(R.string.clazz_name_label_choice), createdClazzInfo.getClazzName());

        } else {
            binding.buttonClazzType.setValueText(schoolTypeItems[0]);
            initPrivateClazzView();
            binding.buttonClazzSchool.showHintOrText(StringUtils.isBlank(createdClazzInfo.getSchoolName()), getString(R.string.clazz_school_label), createdClazzInfo.getSchoolName());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled chooser leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCHOOL: {
                    // Clearing first drops the level, grade and class name of any earlier school
                    // so they can't mix with the new one.
                    createdClazzInfo.clear();
                    String schoolId = data.getStringExtra("KEY_SCHOOL_ID");
                    String schoolName = data.getStringExtra("KEY_SCHOOL_NAME");
                    String schoolLevelStr = data.getStringExtra("KEY_SCHOOL_LEVEL");
                    boolean isPublicSchool = data.getBooleanExtra("KEY_IS_PUBLIC_SCHOOL", false);
                    createdClazzInfo.isPublicSchool = isPublicSchool;
                    createdClazzInfo.schoolId = schoolId;
                    createdClazzInfo.schoolName = schoolName;
                    // valueOf matches the constant name, such as PRIMARY_SCHOOL, not the display
                    // name; any other or missing value throws. The exception is caught, so the
                    // level stays null and isValidateForChooseSchool later stops a public school
                    // with a toast.
                    try {
                        createdClazzInfo.schoolLevel = SchoolLevel.valueOf(schoolLevelStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentSchool.setId(schoolId);
                    initViewBySchoolType(isPublicSchool);
                    break;
                }
                case REQUEST_CLAZZ: {
                    String clazzName = data.getStringExtra("KEY_CLAZZ_NAME");
                    createdClazzInfo.clazzName = clazzName;
                    // Redraws so the class-name row shows the chosen name.
                    onDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Shows one toast and returns false when a required value is missing: the class name and
     * school name for both types, plus a grade of 0 or more for a public school.
     */
    public boolean isValidateClazzInfo() {
        boolean valid = true;
        if (createdClazzInfo.isPublicSchool) {
            if (StringUtils.isBlank(createdClazzInfo.clazzName) || StringUtils.isBlank(createdClazzInfo.schoolName) || createdClazzInfo.grade < 0) {
                valid = false;
                DialogUtil.showToast(getString(R.string.school_grade_name_must_not_be_empty));
            }
        } else {
            if (StringUtils.isBlank(createdClazzInfo.clazzName) || StringUtils.isBlank(createdClazzInfo.schoolName)) {
                valid = false;
                DialogUtil.showToast(getString(R.string.school_clazz_name_must_not_be_empty));
            }
        }
        return valid;
    }

    /**
     * Levels of a public school; toString returns the level's display name, not the constant name.
     */
    public enum SchoolLevel {
        PRIMARY_SCHOOL, MIDDLE_SCHOOL, HIGH_SCHOOL;
        private static Map<SchoolLevel, String> schoolLevelToName = Maps.newHashMap();
        /**
         * Read once when the enum is initialized; the display names are built from its string
         * resources at that moment and never refreshed.
         */
        private static Context context = AxtApplication.getContext();

        static {
            schoolLevelToName.put(PRIMARY_SCHOOL, context.getString(R.string.primary_school));
            schoolLevelToName.put(MIDDLE_SCHOOL, context.getString(R.string.middle_school));
            schoolLevelToName.put(HIGH_SCHOOL, context.getString(R.string.high_school));
        }

        @Override
        public String toString() {
            return schoolLevelToName.get(this);
        }
    }

    /**
     * Inner class, so clear() and getDisplayName reach the activity's currentGrade and
     * currentClazz.
     */
    class CreatedClazzInfo extends ViewModel implements Serializable {

        private boolean isPublicSchool;
        private SchoolLevel schoolLevel;
        private String clazzName;
        private String schoolName;
        private String schoolId;

        /**
         * -1 means no grade yet; isValidateClazzInfo rejects it for a public school.
         */
        private int grade = -1;

        public boolean isPublicSchool() {
            return isPublicSchool;
        }

        public String getSchoolLevel() {
            if (schoolLevel == null) {
                return "";
            } else {
                return schoolLevel.toString();
            }
        }

        public void setSchoolLevel(SchoolLevel schoolLevel) {
            this.schoolLevel = schoolLevel;
        }

        public String getClazzName() {
            return clazzName;
        }


        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        /**
         * Leaves isPublicSchool as it is; onActivityResult sets it right after clearing.
         */
        public void clear() {
            this.schoolLevel = null;
            this.schoolName = "";
            this.clazzName = "";
            this.schoolId = "";
            this.grade = -1;
            currentGrade = -1;
        }

        public int getGrade() {
            return grade;
        }


        /**
         * Builds a new ClazzV2 with its own SchoolV2 from the stored id and name; the school name
         * is set both on the class and on the school model.
         */
        public ClazzV2 toClazzModel() {
            ClazzV2 clazzV2 = new ClazzV2();
            clazzV2.setType(getSchoolTypeCode(isPublicSchool, schoolLevel));
            clazzV2.setGrade(grade);
            clazzV2.setName(clazzName);
            SchoolV2 schoolModel = new SchoolV2();
            schoolModel.setId(schoolId);
            schoolModel.setName(schoolName);

            clazzV2.setSchoolName(schoolName);
            clazzV2.setSchool(schoolModel);
            clazzV2.setIconId("-4");
            return clazzV2;
        }

        /**
         * Empty without a class name; a public school's name is prefixed with currentClazz's grade
         * name and a space.
         */
        public String getDisplayName() {
            if (Strings.isNullOrEmpty(clazzName)) {
                return "";
            }

            if (isPublicSchool) {
                return currentClazz.getGradeName() + " " + clazzName;
            } else {
                return clazzName;
            }
        }

        /**
         * Private schools map to PRIVATE_SCHOOL whatever the level; public schools map their level
         * to the matching School.SchoolType code.
         */
        public int getSchoolTypeCode(final boolean isPublicSchool, final SchoolLevel schoolLevel) {
            int schoolType = 0;
            if (isPublicSchool) {
                switch (schoolLevel) {
                    case PRIMARY_SCHOOL: {
                        schoolType = School.SchoolType.PRIMARY_SCHOOL.toInt();
                        break;
                    }
                    case MIDDLE_SCHOOL: {
                        schoolType = School.SchoolType.MIDDLE_SCHOOL.toInt();
                        break;
                    }
                    case HIGH_SCHOOL: {
                        schoolType = School.SchoolType.HIGH_SCHOOL.toInt();
                        break;
                    }
                }
            } else {
                schoolType = School.SchoolType.PRIVATE_SCHOOL.toInt();
            }
            return schoolType;
        }
    }

}
