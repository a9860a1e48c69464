/*
 * Previews the homework items chosen for one class and publishes them, either now or at a
 * scheduled date and time. getData reads the items and class from the launch extras. The switch
 * turns scheduled mode on or off, and the date and time pickers change the schedule. The confirm
 * dialog calls assignHomework, which sends one create request. The CREATE_HOMEWORK_SUCC handler
 * caches the schedule, posts HomeworkPublishedEvent and closes the screen. In scheduled mode, the
 * shared fields date and timeStr build the publish string that the list, the pickers and the
 * request all use.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityConfirmClazzHomeworkAssignBinding;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.dto.DataToAssignHomework;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.teacher.TeacherHelperRefactorV1;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ConfirmClazzHomeworkAssignActivity extends MainFrameActivity{
    protected final static String CREATE_HOMEWORK_SUCC = "CREATE_HOMEWORK_SUCC";
    public final static String KEY_DATA_TO_ASSIGN = "KEY_DATA_TO_ASSIGN";
    protected List<DataToAssignHomework> dataToAssignHomeworks = new ArrayList<>();
    protected ActivityConfirmClazzHomeworkAssignBinding binding;
    private String clazzId;
    /**
     * When true, a request is sent even if the item list is empty.
     */
    private boolean isNoHomeworkThisWeek;
    private boolean isPublishOnTime;
    private String timeStr;
    private DateTime date;
    /**
     * Prefix of a per-class cache key. It is absent before the first scheduled publish, true after
     * the first and false after any later one (see savePublishAtTimeStr).
     */
    private static final String IS_ON_TIME_FIRST = "IS_ON_TIME_FIRST";
    /**
     * Appended to "yyyy-MM-dd HH:mm" to give the seconds field of the publish string.
     */
    private static final String SECOND = ":00";
    private KeyValueCacheManager keyValueCaches = KeyValueCacheManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmClazzHomeworkAssignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_homework_publish_on_time_detail);
        binding.publishDate.setTitleWrapContent();
        binding.publishTime.setTitleWrapContent();
        binding.publishDate.setOnClickListener(this::setPublishDateLayout);
        binding.publishTime.setOnClickListener(this::setPublishTime);
        getData();
        publishHomework();
        switchListener();
    }

    protected void getData() {
        Bundle bundle = getIntent().getExtras();
        // Assumes the extras and this list are present, because assignHomework and the confirm
        // dialog call size and get on it.
        dataToAssignHomeworks = (List<DataToAssignHomework>)bundle.getSerializable(KEY_DATA_TO_ASSIGN);
        clazzId = bundle.getString("KEY_CLAZZ_ID");
        String clazzName = (String) bundle.get("KEY_CLAZZ_NAME");
        if (clazzName != null) {
            setDoubleLineMiddleTitle(getString(R.string.publish_homework_preview),clazzName);
        }
        isNoHomeworkThisWeek = bundle.getBoolean("KEY_IS_NO_HOMEWORK_THIS_WEEK");
        // Immediate mode: the list is drawn with the current time and the flag false. The switch
        // passes true with the scheduled time.
        binding.homeworkList.loadCourseList(AxtDateTimeUtils.getNowWithTimeStr(), dataToAssignHomeworks, false);
    }


    private void switchListener() {
        binding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPublishOnTime = true;
                    setDateAndTimeVisible();
                    // date and timeStr must be set before getPublishedAtStr runs on the next line,
                    // because that method formats both.
                    setInitTime();
                    binding.homeworkList.loadCourseList(getPublishedAtStr(), dataToAssignHomeworks, true);
                    AxtUtil.setViewToBottum(binding.publishTime, binding.scrollLayout,
                            AxtUtil.getScreenHeight(ConfirmClazzHomeworkAssignActivity.this), binding.scrollLayout, 10);

                } else {
                    isPublishOnTime = false;
                    setDateAndTimeGone();
                    binding.homeworkList.loadCourseList(AxtDateTimeUtils.getNowWithTimeStr(), dataToAssignHomeworks, false);
                }
            }
        });
    }

    private void setInitTime() {

        String lastScheduledHomeworkPublishTime = keyValueCaches.getLastScheduledHomeworkPublishTime(this.clazzId);
        // Falls back to tomorrow at the current system time when this class has never scheduled a
        // homework or no last publish time is cached.
        if(keyValueCaches.getBooleanByKey(IS_ON_TIME_FIRST+this.clazzId) ==null ||
                TextUtils.isEmpty(lastScheduledHomeworkPublishTime)){

            //Show system time
            date = AxtDateTimeUtils.getNow().plusDays(1);
            binding.publishDate.setTextNormal(changeDateToString());
            timeStr = AxtDateTimeUtils.getCurrentSystemTime();
        }else{
            //Show last publish time
            timeStr = lastScheduledHomeworkPublishTime.substring(11,16);
            date = AxtDateTimeUtils.getDateAfterSeveralWeeksLatestAfterNow(lastScheduledHomeworkPublishTime);
            binding.publishDate.setTextNormal(changeDateToString());
        }
        this.setTextWithWeekToPublishTime(timeStr);
    }

    private String changeDateToString() {
        return date.toString(getString(R.string.year_mon_day));
    }

    private void setTextWithWeekToPublishTime(String time) {
        // Prefixes the time with the week text built from the date, so the time label shows the
        // day as well as the hour.
        binding.publishTime.setTextNormal(AxtDateTimeUtils.setWeek(date.toString("yyyy-MM-dd")) + " " + time);
    }

    public void publishHomework() {
        binding.confirmPublishBtn.setOnClickListener(view -> showConfirmDialog());
    }

    public void showConfirmDialog() {
        final Alo7Dialog dialog = new Alo7Dialog(this);
        // Reads the category name from the first row of the rendered list, so the list must have
        // at least one row when the dialog opens.
        String category_name = ((TextView) binding.homeworkList.getCourseList().getChildAt(0).
                findViewById(R.id.category_name)).getText().toString();
        String content = getString(R.string.will_release_homework
                ,getString(isPublishOnTime ? R.string.scheduled_homework : R.string.homework), category_name);
        dialog.withIcon(R.drawable.ic_popup_book)
                .withContent(content)
                .withLeft(getString(R.string.cancel_assign))
                .withRight(getString(R.string.confirm_assign),
                        (dialogInterface, which) -> {
                            dialog.dismiss();
                            assignHomework();
                        }
                ).show();
    }

    public void assignHomework() {
        // With no items and no "no homework this week" flag, nothing is sent and no message is
        // shown.
        if (dataToAssignHomeworks.size() > 0 || isNoHomeworkThisWeek) {

            showLoadingDialog(getString(R.string.uploading_please_wait));
            HomeWork homeWork = new HomeWork();
            homeWork.setClazzId(clazzId);
            if(isPublishOnTime){
                homeWork.setPublishedAt(getPublishedAtStr());
            }else{
                // A null publish time marks the homework for immediate release.
                homeWork.setPublishedAt(null);
            }

            // The configuration chooses between two helpers that share the same call shape and
            // event key, so createHomeworkSucc handles both.
            if(AxtConfigUtil.hasV3()) {
                getHelper(CREATE_HOMEWORK_SUCC,
                        TeacherHelperRefactorV1.class).createHomeworks(homeWork, DataToAssignHomework.changeDataForRemote(dataToAssignHomeworks),
                        isNoHomeworkThisWeek);
            }else{
                getHelper(CREATE_HOMEWORK_SUCC,
                        HomeworkHelper.class).createHomeworks(homeWork, DataToAssignHomework.changeDataForRemote(dataToAssignHomeworks),
                        isNoHomeworkThisWeek);
            }
        }
    }

    private String getPublishedAtStr(){
        // Example: date 2 days ahead and timeStr "08:30" give "<yyyy-MM-dd> 08:30:00".
        return getDateAndTimeStr() + SECOND;
    }

    private void savePublishAtTimeStr(){
        // Moves the per-class flag from absent to true on the first scheduled publish and from
        // true to false on the second. After that it stays false.
        if(keyValueCaches.getBooleanByKey(IS_ON_TIME_FIRST+this.clazzId) ==null){
            keyValueCaches.saveKeyAndValue(IS_ON_TIME_FIRST+this.clazzId, true);
        }else{
            if(keyValueCaches.getBooleanByKey(IS_ON_TIME_FIRST+this.clazzId)){
                keyValueCaches.saveKeyAndValue(IS_ON_TIME_FIRST+this.clazzId, false);
            }
        }
    }

    private String getDateAndTimeStr() {
        return date.toString("yyyy-MM-dd") + " " + timeStr;
    }

    private void setDateAndTimeGone() {
        ViewUtil.setGone(binding.publishDate);
        ViewUtil.setGone(binding.publishTime);
    }

    private void setDateAndTimeVisible() {
        ViewUtil.setVisible(binding.publishDate);
        ViewUtil.setVisible(binding.publishTime);
    }

    public void setPublishDateLayout(View v) {
        preventViewMultipleClick(v);
        // The chooser opens on the current date. A choice updates the date label and the weekday
        // in the time label, and redraws the list with the new publish string.
        AxtDialogUtil.showDateChooserDialog(this, date, selectedDate -> {
            date = selectedDate;
            binding.publishDate.setTextNormal(changeDateToString());
            setTextWithWeekToPublishTime(timeStr);
            binding.homeworkList.loadCourseList(getPublishedAtStr(), dataToAssignHomeworks, true);
        });
    }

    public void setPublishTime(View v) {
        // The picker starts from the current scheduled date and time. Its callback keeps the
        // chosen time in timeStr, so later date changes keep it.
        AxtUtil.setTimeWithMinite(AxtDateTimeUtils.getDateWithTime(getPublishedAtStr()), binding.publishTime.getValueTextView(), this,
                AxtUtil.Constants.minusDataOfAssignHomework, new Function<DateTime, Void>() {
                    @Override
                    public Void apply(DateTime dateTime) {
                        timeStr = AxtDateTimeUtils.getTimeStr(dateTime);
                        binding.publishTime.setTextNormal(timeStr);
                        setTextWithWeekToPublishTime(timeStr);
                        binding.homeworkList.loadCourseList(getPublishedAtStr(), dataToAssignHomeworks, true);
                        return null;
                    }
                });
    }

    @OnEvent(CREATE_HOMEWORK_SUCC)
    public void createHomeworkSucc(HomeworksWithMeta homeworksWithMeta,String clazzId) {
        hideLoadingDialog();

        // The schedule is cached only for scheduled publishes, so setInitTime can start the next
        // schedule from it.
        if(isPublishOnTime){
            savePublishAtTimeStr();
            keyValueCaches.saveLastScheduledHomeworkPublishTime(clazzId, getPublishedAtStr());
        }
        // The send-message toast is shown only for immediate publishes. Scheduled ones always get
        // the plain success toast.
        if (homeworksWithMeta.hasSendMessage() && !isPublishOnTime) {
            showSendMessageToast();
        } else {
            Toast.makeText(this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
        }
        // Only the first returned homework is announced in the event.
        final HomeWork homeWork = homeworksWithMeta.getHomeworks().get(0);

        if (homeWork != null) {
            EventBus.getDefault().post(new HomeworkPublishedEvent(homeWork.getId(), homeWork.getName(), null));
        } else {
            // If the first homework is null, the loading dialog is already hidden but the screen
            // stays open and no event is posted.
            return;
        }

        finish();
    }

}
