/*
 * Lets a teacher fill in a new class's icon, main course, assist courses, start and end dates and
 * description, then create the class on the server. All edits go into one ClazzV2 model, read from
 * the intent in handleBundleData; onCreate reads that model, so it must already be set. Each
 * sub-screen opens with its own request code and receives the model. onActivityResult merges what
 * each sub-screen returns back into the model and the views. Saving sends the model to
 * TeacherHelper2.createClazz and, on success, opens PreviewClazzActivity with the class the server
 * returned.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ClazzDetailEditBinding;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class CreateClazzSettingClazzInfoActivity extends MainFrameActivity {
    private static final int DEFAULT_CLAZZ_DURATION = 3;
    private final DateTime NOW  = AxtDateTimeUtils.getNow();
    /**
     * NOW and END_DATE are computed when each instance is created.
     * For example, NOW on 15 January gives an END_DATE of 15 April.
     */
    private final DateTime END_DATE  = NOW.plusMonths(DEFAULT_CLAZZ_DURATION);
    /**
     * Holds every edit made on this screen and is sent to each sub-screen and to the create call.
     * The assist-course result can replace it as a whole.
     */
    private ClazzV2 currentClazz;
    /**
     * The four request codes must stay distinct, because onActivityResult tells results apart only
     * by these values.
     */
    private int REQUEST_GET_CLAZZ_ICON = 0x40;
    private int REQUEST_GET_COURSE = 0x41;
    private int REQUEST_GET_ASSIST_COURSE = 0x43;
    private int REQUEST_SET_DESC = 0x42;

    private ClazzDetailEditBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClazzDetailEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.ll_clazz_detail_edit);
        // Published school classes only get a random icon, and both date rows are hidden. Other
        // classes also get default dates of today and three months later, which are then shown in
        // the date rows.
        if (currentClazz.isPublishSchoolClazz()) {
            initPublicClazz();
            ViewUtil.setGone(binding.clazzBeginTimeLayout);
            ViewUtil.setGone(binding.clazzEndTimeLayout);
        } else {
            initPrivateClazz();
            binding.clazzBeginTimeLayout.setTextNormal(currentClazz.getStartTime());
            binding.clazzEndTimeLayout.setTextNormal(currentClazz.getEndTime());
        }
        binding.clazzInfoIconLayout.setOnClickListener(this::chooseClazzIcon);
        binding.clazzInfoCourse.setOnClickListener(this::chooseCategory);
        binding.clazzInfoAssistCourse.setOnClickListener(this::clazzInfoCourseClick);
        binding.clazzBeginTimeLayout.setOnClickListener(this::chooseClazzBeginTime);
        binding.clazzEndTimeLayout.setOnClickListener(this::chooseClazzEndTime);
        binding.clazzInfoClazzDescLayout.setOnClickListener(this::setClazzDesc);
        titleRightLayout.setOnClickListener(this::createClazz);
    }

    /**
     * Does everything the public setup does, then stores NOW and END_DATE in the model as the
     * default start and end dates.
     */
    private void initPrivateClazz() {
        initPublicClazz();
        currentClazz.setStartTime(AxtDateTimeUtils.getDateStr(NOW));
        currentClazz.setEndTime(AxtDateTimeUtils.getDateStr(END_DATE));
    }

    private void initPublicClazz() {
        // Takes the first entry of the random icon map: its value is the drawable shown now, and
        // its key is the icon id stored in the model.
        Map.Entry<String, Integer> iconId = AxtImageUtil.getRandomClazzIcon().entrySet().iterator().next();
        binding.clazzIcon.setImageResource(iconId.getValue());
        currentClazz.setIconId(iconId.getKey());
    }

    @Override
    protected void handleBundleData() {
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
    }

    @Override
    protected void setTopTitleBar() {
        setRightTitle(R.string.save);
        ViewUtil.setVisible(titleRightLayout);
        setAlo7Title(R.string.clazz_info);
    }

    void chooseClazzIcon(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(ChooseClazzIconActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .requestCode(REQUEST_GET_CLAZZ_ICON)
                .jump();
    }

    void chooseCategory(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(ChooseCategoryActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .requestCode(REQUEST_GET_COURSE)
                .jump();
    }

    protected void clazzInfoCourseClick(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(AssistCourseListActivity.class)
                .add("KEY_CLAZZ", currentClazz)
                .requestCode(REQUEST_GET_ASSIST_COURSE)
                .jump();
    }

    void chooseClazzBeginTime(View view) {
        preventViewMultipleClick(view);
        // The picker opens at the current start date. A chosen date after a non-blank end date is
        // refused with a toast, and the model and view stay unchanged.
        AxtDialogUtil.showDateChooserDialog(this, AxtDateTimeUtils.getDate(currentClazz.getStartTime()), new AxtDialogUtil.DateProcessor() {
            @Override
            public void processDate(DateTime dateTime) {
                String dateString = AxtDateTimeUtils.getDateStr(dateTime);
                // The order check compares the formatted date strings, so it follows calendar
                // order only when getDateStr's format sorts that way, as a year-month-day layout
                // does.
                if (StringUtils.isNotBlank(currentClazz.getEndTime()) &&
                        dateString.compareTo(currentClazz.getEndTime()) > 0) {
                    ToastUtil.showToast(getResources().getString(R.string.start_date_cannot_later_than_finish_date));
                    return;
                }
                binding.clazzBeginTimeLayout.setHintText(dateString);
                currentClazz.setStartTime(dateString);
            }
        });
    }

    void chooseClazzEndTime(View view) {
        preventViewMultipleClick(view);
        // Mirrors the start-date check: an end date earlier than a non-blank start date is
        // refused. Equal start and end dates pass both checks.
        AxtDialogUtil.showDateChooserDialog(this, AxtDateTimeUtils.getDate(currentClazz.getEndTime()), new AxtDialogUtil.DateProcessor() {
            @Override
            public void processDate(DateTime dateTime) {
                String dateString = AxtDateTimeUtils.getDateStr(dateTime);
                if (StringUtils.isNotBlank(currentClazz.getStartTime()) &&
                        currentClazz.getStartTime().compareTo(dateString) > 0) {
                    ToastUtil.showToast(getResources().getString(R.string.start_date_cannot_later_than_finish_date));
                    return;
                }
                binding.clazzEndTimeLayout.setHintText(dateString);
                currentClazz.setEndTime(dateString);
            }
        });
    }

    /**
     * The description editor reads the current text under KEY_TEXT and returns the edited text
     * under the same key.
     */
    void setClazzDesc(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(EditClazzDescriptionActivity.class)
                .add("KEY_TEXT", currentClazz.getTeachingDesc())
                .requestCode(REQUEST_SET_DESC)
                .jump();
    }

    /**
     * Sends the model as it stands; no field is checked here before the request.
     */
    void createClazz(View view) {
        preventViewMultipleClick(view);
        TeacherHelper2.getInstance().createClazz(currentClazz)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<ClazzV2>(this) {
                    @Override
                    public void onSuccess(ClazzV2 data) {
                        createClazzSucc(data);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // Reaching the server's class limit gets its own message; any other error
                        // falls back to the observer's default handling.
                        if (StringUtils.equals(error.getErrorCode(), "clazz.limited_size")) {
                            ToastUtil.showErrorToast(getString(R.string.your_own_clazz_count_upto_limit));
                        } else {
                            super.onFail(error);
                        }
                    }
                });
    }

    private void createClazzSucc(ClazzV2 data) {
        // Hides the loading dialog and opens the preview with the server's copy of the class, not
        // the local model.
        this.hideLoadingDialog();
        getActivityJumper().to(PreviewClazzActivity.class).add("KEY_CLAZZ", data).jump();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The icon result is checked before RESULT_OK because the icon screen reports its outcome
        // through its own result codes, which differ from RESULT_OK.
        if (REQUEST_GET_CLAZZ_ICON == requestCode) {
            // 48: a local image was picked, 49: one of the default icons was chosen
            if (ChooseClazzIconActivity.RESPONSE_CUSTOM_IMAGE == resultCode) {
                // Only one icon source is kept: a local image clears the icon id, and a default
                // icon clears the local path.
                currentClazz.setIconId(null);
                currentClazz.setIconLocalPath(data.getStringExtra("KEY_FILE_PATH"));
                AxtImageUtil.loadLocalImageFile(currentClazz.getIconLocalPath(), binding.clazzIcon);
            } else if (ChooseClazzIconActivity.RESPONSE_DEFAULT_IMAGE == resultCode) {
                currentClazz.setIconId(data.getStringExtra("KEY_ICON_ID"));
                // The icon id string is parsed as an integer to look up its drawable, so the
                // returned id must be numeric.
                binding.clazzIcon.setImageResource(AxtImageUtil.DEFAULT_CLAZZ_ICON_MAP.get(Integer.valueOf(currentClazz.getIconId())));
                currentClazz.setIconLocalPath(null);
            }
        } else if (RESULT_OK == resultCode) {
            if (REQUEST_GET_COURSE == requestCode) {
                CourseV2 course = (CourseV2) data.getSerializableExtra("KEY_COURSE");
                binding.clazzInfoCourse.setTextNormal(course.getName());
                // If the newly chosen main course is also in the self-learning list, it is removed
                // there, so one course is not both main and assist. The assist label is then
                // refreshed with the new count.
                if (currentClazz.getSelfLearningCourseIds().contains(course.getId())) {
                    currentClazz.getSelfLearningCourses().remove(course);
                }
                assistCourseDisplay();
                currentClazz.setMainCourse(course);
            } else if (REQUEST_SET_DESC == requestCode) {
                currentClazz.setTeachingDesc(data.getStringExtra("KEY_TEXT"));
                binding.clazzInfoClazzDescLayout.setTextNormal(currentClazz.getTeachingDesc());
            } else if (REQUEST_GET_ASSIST_COURSE == requestCode) {
                // The assist screen returns a whole class model, which replaces the current one
                // rather than only its course list.
                currentClazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
                if (null != currentClazz) {
                    assistCourseDisplay();
                }
            }
        }
    }

    private void assistCourseDisplay(){
        // Shows a prompt when there are no assist courses, otherwise the count; for example, three
        // courses format x_course with 3.
        binding.clazzInfoAssistCourse.setTextNormal(CollectionUtil.isEmpty(currentClazz.getSelfLearningCourses())
                ? getString(R.string.pls_choose_assist_course)
                : getString(R.string.x_course, currentClazz.getSelfLearningCourses().size()));
    }
}
