/*
 * Shows a class's settings and sends each edit to the server. currentClazz and isFromClazzDetail
 * are read from the intent in handleBundleData and must be set before onCreate reaches initView,
 * which dereferences currentClazz. Each row either opens a dialog or starts another activity with
 * a request code. The dialog callbacks and onActivityResult change currentClazz and then call
 * updateClazzInActivity, whose server reply replaces currentClazz and redraws the screen through
 * initView. Leaving through the title button or back returns the class to the caller, with a
 * distinct result code once the main course has changed.
 */
package com.alvivel.axt.activity.teacher.clazz.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.clazz.create.AssistCourseListActivity;
import com.alvivel.axt.activity.teacher.clazz.create.ChooseCategoryActivity;
import com.alvivel.axt.activity.teacher.clazz.create.ChooseClazzIconActivity;
import com.alvivel.axt.activity.teacher.clazz.create.ClazzTwoDemensionCodeActivity;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.create.EditClazzDescriptionActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.databinding.ActivityBaseUpdateClazzBinding;
import com.alvivel.axt.manager.SchoolManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class BaseUpdateClazzActivity extends MainFrameActivity {
    /**
     * Only when true can the quit button be visible; it also needs the class to be neither ended
     * nor operation-forbidden.
     */
    private boolean isFromClazzDetail;
    /**
     * Working copy of the class: edits change it in place before the upload, and a successful
     * server reply replaces the whole object.
     */
    protected ClazzV2 currentClazz;
    public static final String KEY_IS_QUIT_CLAZZ = "KEY_IS_QUIT_CLAZZ";
    /**
     * Request codes for the activities started here; onActivityResult dispatches on them when the
     * result is RESULT_OK.
     */
    public static final int REQUEST_GET_CLAZZ_ICON = 64;
    public static final int REQUEST_GET_COURSE = 65;

    public static final int REQUEST_SET_DESC = 66;
    public static final int REQUEST_UPDATE_CLAZZ_NAME = 67;
    public static final int REQUEST_GET_ASSIST_COURSE = 68;
    /**
     * Returned to the caller in place of RESULT_OK when the main course was changed during this
     * visit.
     */
    public static final int COURSE_CHANGED_RESULT_CODE = 69;
    /**
     * Set only by a main-course result and never cleared, so it decides the result code for the
     * rest of this activity's life.
     */
    private boolean isCourseChange;

    /**
     * Grade name lists loaded in onCreate; gradeClick picks one by the class's school level.
     */
    private String[] primarySchoolGradeItems;
    private String[] middleSchoolGradeItems;
    private String[] highSchoolGradeItems;

    protected ActivityBaseUpdateClazzBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and the listeners below touch any row.
        binding = ActivityBaseUpdateClazzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.sv_base_update_clazz);

        primarySchoolGradeItems = getResources().getStringArray(R.array.primary_school_grades);
        middleSchoolGradeItems = getResources().getStringArray(R.array.middle_school_grades);
        highSchoolGradeItems = getResources().getStringArray(R.array.high_school_grades);

        // initView sets the quit button's enabled state, and the check below sets its visibility;
        // both apply.
        initView();
        // setInVisible hides the button but keeps its space in the layout.
        if (!isFromClazzDetail || currentClazz.isClazzEnd() || currentClazz.getIsOperationForbidden()) {
            ViewUtil.setInVisible(binding.btnQuitClazz);
        } else {
            ViewUtil.setVisible(binding.btnQuitClazz);
        }

        // Neither branch disables the grade row.
        if (currentClazz.isClazzEnd()) {//1结束的班级:基本信息、课程和图标都不可编辑
            disableEditClazzBasicInfo();
            binding.clazzInfoCourse.makeDisabled();//课程选择
            binding.clazzInfoAssistCourse.makeDisabled();//辅助课程
            binding.clazzInfoIconLayout.setEnabled(false);//公立班级图标选择
            // Hiding the arrow keeps the locked icon row from looking tappable.
            binding.clazzInfoIconLayout.findViewById(R.id.right_arrow4).setVisibility(View.GONE);
        } else if (currentClazz.getIsOperationForbidden()) {//2账户冻结后的班级:基本信息不可编辑
            disableEditClazzBasicInfo();
        }

        // The handler names are crossed: the assist-course row opens AssistCourseListActivity
        // through clazzInfoCourseClick, and the main-course row opens ChooseCategoryActivity
        // through clazzInfoCourseCategoryLayoutClick.
        titleLeftLayout.setOnClickListener(this::libTitleLeftLayoutClick);
        binding.btnQuitClazz.setOnClickListener(view -> setBtnQuitClazz());
        binding.finishDate.setOnClickListener(this::finishDateClick);
        binding.twoDimensionCodeLayout.setOnClickListener(this::twoDimensionCodeClick);
        binding.startDate.setOnClickListener(this::startDateClick);
        binding.clazzDescribe.setOnClickListener(this::clazzDescribeClick);
        binding.clazzInfoAssistCourse.setOnClickListener(this::clazzInfoCourseClick);
        binding.clazzInfoCourse.setOnClickListener(this::clazzInfoCourseCategoryLayoutClick);
        binding.grade.setOnClickListener(this::gradeClick);
        binding.clazzName.setOnClickListener(this::clazzNameClick);
        binding.clazzInfoIconLayout.setOnClickListener(this::clazzIconClick);
    }

    /**
     * Locks the name, both dates and the description, and removes the QR-code row. The class ID,
     * school and area rows are not touched.
     */
    private void disableEditClazzBasicInfo() {
        binding.clazzName.makeDisabled();
        binding.startDate.makeDisabled();
        binding.finishDate.makeDisabled();
        binding.clazzDescribe.makeDisabled();

        binding.twoDimensionCodeLayout.setEnabled(false);
        binding.twoDimensionCodeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.clazz_setting_clazz);
        ViewUtil.setVisible(titleLeftLayout);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
        // Bundle.getBoolean returns false when the key is absent, so a caller that leaves it out
        // gets a hidden quit button.
        isFromClazzDetail = getIntent().getExtras().getBoolean("KEY_IS_FROM_CLAZZ_DETAIL");
    }

    /**
     * Fills the rows from currentClazz. It runs from onCreate and again after every successful
     * update, and both subclasses wrap it.
     */
    public void initView() {
        ImageUtil.loadToImageView(currentClazz.getIcon(), binding.clazzIcon);

        binding.clazzName.setValueText(currentClazz.getName());
        binding.clazzId.setValueText(currentClazz.getCode());
        binding.clazzDescribe.setValueText(currentClazz.getTeachingDesc());

        // When the class has no school object, one is looked up locally by schoolId. stripToEmpty
        // turns a null id into an empty string, so the lookup never gets null.
        if (currentClazz.getSchool() == null) {
            SchoolV2 school = SchoolManagerV2.getInstance().queryForId(StringUtils.stripToEmpty(currentClazz.getSchoolId()));
            currentClazz.setSchool(school);
        }
        binding.school.setValueText(currentClazz.getSchoolName());

        binding.area.setValueText(currentClazz.getClazzArea());

        if (currentClazz.getMainCourse() == null) {
            binding.clazzInfoCourse.setValueText(getString(R.string.please_choose_a_course_optional));
        } else {
            binding.clazzInfoCourse.setValueText(currentClazz.getMainCourse().getName());
        }

        // Quitting is enabled only when the class has more than one teacher. With one teacher the
        // button is disabled and the notice is shown, unless the class has ended; then the notice
        // is hidden but the button stays disabled. With two teachers the button is enabled and no
        // notice is shown. A null or empty teacher list leaves both as the layout has them.
        if (CollectionUtil.isNotEmpty(currentClazz.getTeachers())) {
            if (currentClazz.getTeachers().size() > 1) {
                setQuiteClazzEnable();
            } else {
                setQuiteClazzDisable();
            }

            if (currentClazz.getTeachers().size() > 1 || currentClazz.isClazzEnd()) {
                ViewUtil.setGone(binding.quitClazzNotice);
            } else {
                ViewUtil.setVisible(binding.quitClazzNotice);
                setQuiteClazzDisable();
            }
        }

        // With three self-learning courses, for example, the row shows the x_course text formatted
        // with 3.
        if (CollectionUtil.isEmpty(currentClazz.getSelfLearningCourses())) {
            binding.clazzInfoAssistCourse.setValueText(getString(R.string.pls_choose_assist_course));
        } else {
            binding.clazzInfoAssistCourse.setValueText(getString(R.string.x_course, currentClazz.getSelfLearningCourses().size()));
        }
    }

    private void setQuiteClazzEnable() {
        binding.btnQuitClazz.setTextColor(getResources().getColor(R.color.dark_gray));
        binding.btnQuitClazz.setClickable(true);
        binding.btnQuitClazz.setEnabled(true);
    }

    private void setQuiteClazzDisable() {
        binding.btnQuitClazz.setTextColor(getResources().getColor(R.color.text_hint));
        binding.btnQuitClazz.setClickable(false);
        binding.btnQuitClazz.setEnabled(false);
    }

    /**
     * Asks for confirmation first. On confirm it calls the server's quit endpoint, and only a
     * successful completion closes the screen through setTeacherQuitClazz. Cancel just dismisses
     * the dialog.
     */
    protected void setBtnQuitClazz() {
        DialogUtil.showAlert(
                this,
                "",
                getString(R.string.confirm_drop_clazz),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TeacherHelper2.getInstance().quitClazz(currentClazz.getId())
                                .compose(RxHelper.rxCompletableSchedulerHelper(BaseUpdateClazzActivity.this, true))
                                .subscribe(new EmptyResponseObserver(BaseUpdateClazzActivity.this) {
                                    @Override
                                    public void onSuccess() {
                                        setTeacherQuitClazz();
                                    }
                                });
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns RESULT_OK, like a normal exit, so the caller tells a quit apart by the
     * KEY_IS_QUIT_CLAZZ extra.
     */
    public void setTeacherQuitClazz() {
        Intent intent = new Intent();
        intent.setAction("BaseUpdateClazzActivity.ACTION_TEACHER_QUIT_CLAZZ");
        intent.putExtra(KEY_IS_QUIT_CLAZZ, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Always hands back the current class: with COURSE_CHANGED_RESULT_CODE after a main-course
     * change, otherwise with RESULT_OK.
     */
    protected void libTitleLeftLayoutClick(View view) {
        preventViewMultipleClick(view);
        Intent intent = new Intent();
        intent.setAction("BaseUpdateClazzActivity.ACTION_LEFT_TITLE");
        intent.putExtra("KEY_CLAZZ", currentClazz);
        if (isCourseChange) {
            setResult(COURSE_CHANGED_RESULT_CODE, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isCourseChange) {
            Intent intent = new Intent();
            intent.setAction("BaseUpdateClazzActivity.ACTION_BACK");
            intent.putExtra("KEY_CLAZZ", currentClazz);
            setResult(COURSE_CHANGED_RESULT_CODE, intent);
        }
        super.onBackPressed();
    }

    /**
     * The icon picker answers with its own result codes rather than RESULT_OK, so the icon
     * branches of onActivityResult check resultCode, not requestCode.
     */
    protected void clazzIconClick(View view) {
        preventViewMultipleClick(view);
        getActivityJumper()
                .to(ChooseClazzIconActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .requestCode(REQUEST_GET_CLAZZ_ICON)
                .jump();
    }

    /**
     * The name entered comes back under EditTextActivity.KEY_CONTENT with
     * REQUEST_UPDATE_CLAZZ_NAME.
     */
    protected void clazzNameClick(View view) {
        EditTextActivity.start(this, getString(R.string.clazz_name), 60, currentClazz
                .getName(), REQUEST_UPDATE_CLAZZ_NAME);
    }

    protected void gradeClick(View view) {
        preventViewMultipleClick(view);

        // The level is matched by its string form against the CreateClazzActivity.SchoolLevel
        // values. Any other level returns without opening a dialog.
        String schoolLevel = currentClazz.getSchoolLevel().toString();
        String[] gradeItems;
        if (CreateClazzActivity.SchoolLevel.PRIMARY_SCHOOL.toString().equals(schoolLevel)) {
            gradeItems = primarySchoolGradeItems;
        } else if (CreateClazzActivity.SchoolLevel.MIDDLE_SCHOOL.toString().equals(schoolLevel)) {
            gradeItems = middleSchoolGradeItems;
        } else if (CreateClazzActivity.SchoolLevel.HIGH_SCHOOL.toString().equals(schoolLevel)) {
            gradeItems = highSchoolGradeItems;
        } else {
            return;
        }
        DialogUtil.showListDialog(this, null, gradeItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The grade is changed only for public-school classes, but the update is sent in
                // every case. Middle school stores the list index as it is, so the first item is
                // grade 0. Other levels store index + 1, so for primary school the second item
                // (which = 1) becomes grade 2.
                if (currentClazz.isPublishSchoolClazz()) {
                    if (CreateClazzActivity.SchoolLevel.MIDDLE_SCHOOL.toString().equals(schoolLevel)) {
                        currentClazz.setGrade(which);
                    } else {
                        currentClazz.setGrade(which + 1);
                    }
                }
                updateClazzInActivity();
            }
        });
    }

    protected void clazzInfoCourseCategoryLayoutClick(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(ChooseCategoryActivity.class).add("KEY_CLAZZ", currentClazz).requestCode(REQUEST_GET_COURSE).jump();
    }

    protected void clazzInfoCourseClick(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(AssistCourseListActivity.class).add("KEY_CLAZZ", currentClazz).requestCode(REQUEST_GET_ASSIST_COURSE).jump();
    }

    /**
     * The current description goes out under KEY_TEXT, and the edited text comes back under the
     * same key.
     */
    protected void clazzDescribeClick(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(EditClazzDescriptionActivity.class).add("KEY_TEXT", currentClazz.getTeachingDesc()).requestCode(REQUEST_SET_DESC)
                .jump();
    }

    protected void startDateClick(View view) {
        preventViewMultipleClick(view);
        // A picked time earlier than now is rejected.
        AxtDialogUtil.showDateChooserDialog(this, AxtDateTimeUtils.getDateByISO8601Format(currentClazz.getStartTime()), dateTime -> {
            Date date = new Date();
            if (dateTime.getMillis() < date.getTime()) {
                ToastUtil.showToast(getResources().getString(R.string.select_date_error));
                return;
            }
            String startTime = AxtDateTimeUtils.getDateTimeString(dateTime);
            // The check compares the two formatted strings, not dates, against the finish row's
            // text; a blank finish row skips it.
            if (StringUtils.isNotBlank(binding.finishDate.getValueText()) && startTime.compareTo(binding.finishDate.getValueText()) > 0) {
                ToastUtil.showToast(getResources().getString(R.string.start_date_cannot_later_than_finish_date));
                return;
            }
            // The row shows the formatted string, while the model stores the picked time's
            // toString form.
            String startTimeShowInDetail = dateTime.toString();
            binding.startDate.setValueText(startTime);
            currentClazz.setStartTime(startTimeShowInDetail);
            updateClazzInActivity();
        });
    }

    protected void finishDateClick(View view) {
        preventViewMultipleClick(view);
        AxtDialogUtil.showDateChooserDialog(this, AxtDateTimeUtils.getDateByISO8601Format(currentClazz.getEndTime()), dateTime -> {
            Date date = new Date();
            if (dateTime.getMillis() < date.getTime()) {
                ToastUtil.showToast(getResources().getString(R.string.select_date_error));
                return;
            }
            String finishTime = AxtDateTimeUtils.getDateTimeString(dateTime);
            // A blank start row skips the ordering check.
            if (StringUtils.isNotBlank(binding.startDate.getValueText()) && binding.startDate.getValueText().compareTo(finishTime) > 0) {
                ToastUtil.showToast(getResources().getString(R.string.start_date_cannot_later_than_finish_date));
                return;
            }
            // The stored end is moved to the last time of the picked day, so the class runs
            // through that whole day.
            String finishTimeShowInDetail = AxtDateTimeUtils.setLastTimeOfDate(dateTime).toString();
            binding.finishDate.setValueText(finishTime);
            currentClazz.setEndTime(finishTimeShowInDetail);
            updateClazzInActivity();
        });
    }

    /**
     * No request code is passed, so nothing from this screen reaches onActivityResult.
     */
    protected void twoDimensionCodeClick(View view) {
        getActivityJumper().to(ClazzTwoDemensionCodeActivity.class).add("KEY_CLAZZ", currentClazz).jump();
    }

    /**
     * Sends the whole currentClazz, not just the changed field. Only the success path is handled
     * here: the server copy replaces currentClazz and initView redraws every row. On failure,
     * currentClazz keeps the local edit until a later reply replaces it.
     */
    protected void updateClazzInActivity() {
        TeacherHelper2.getInstance().updateClazz(currentClazz).compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<ClazzV2>(this) {
                    @Override
                    public void onSuccess(ClazzV2 clazz) {
                        currentClazz = clazz;
                        initView();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 这里要把所有的修改都请求一次后台
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {

            switch (requestCode) {
            case REQUEST_GET_ASSIST_COURSE:
                // The assist-course screen returns an entire class object, which replaces
                // currentClazz before the upload.
                currentClazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
                updateClazzInActivity();
                break;
            case REQUEST_GET_COURSE:
                // Set before the upload, so the caller is told of the change even if the update
                // fails.
                isCourseChange = true;
                CourseV2 mainCourse = (CourseV2) data.getExtras().getSerializable("KEY_COURSE");
                currentClazz.updateMainCourse(mainCourse);
                updateClazzInActivity();
                break;
            case REQUEST_SET_DESC:
                String clazzDesc = data.getStringExtra("KEY_TEXT");
                currentClazz.setTeachingDesc(clazzDesc);
                updateClazzInActivity();
                break;
            case REQUEST_UPDATE_CLAZZ_NAME:
                String name = data.getStringExtra(EditTextActivity.KEY_CONTENT);
                currentClazz.setName(name);
                updateClazzInActivity();
                break;
            default:
                break;
            }

        } else if (ChooseClazzIconActivity.RESPONSE_CUSTOM_IMAGE == resultCode) {// 选择了本地图片作为班级图标
            currentClazz.setIconLocalPath(data.getStringExtra("KEY_FILE_PATH"));
            currentClazz.setIconId(null);
            AxtImageUtil.loadLocalImageFile(currentClazz.getIconLocalPath(), binding.clazzIcon);
            updateClazzInActivity();
        } else if (ChooseClazzIconActivity.RESPONSE_DEFAULT_IMAGE == resultCode) {// 选择了默认模板图标
            currentClazz.setIconId(data.getStringExtra("KEY_ICON_ID"));
            // The icon id string is parsed as an Integer key into DEFAULT_CLAZZ_ICON_MAP; a null
            // or non-numeric id makes Integer.valueOf throw NumberFormatException.
            binding.clazzIcon.setImageResource(AxtImageUtil.DEFAULT_CLAZZ_ICON_MAP.get(Integer.valueOf(currentClazz.getIconId())));
            currentClazz.setIconLocalPath(null);
            updateClazzInActivity();
        }
    }
}
