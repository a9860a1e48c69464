/*
 * Lets a teacher pick homework package groups from one course, up to 8, and return their ids to
 * the calling screen. onCreate reads the class, unit type, preselected ids and allowed unit ids
 * from the extras, then fillView asks a course helper for the course detail; the helper answers
 * through the EVENT_GET_COURSE or EVENT_GET_COURSE_FAILED handlers. getCourse passes the course to
 * setUnit and loadBookData, which inflate one view per unit group, with a header row per
 * package-group type and a checkbox row per package group. Checkbox listeners keep
 * selectedHomeworkPackageGroups, selectUnitIds and the two running totals in step, and
 * enableButton redraws the confirm button and labels after each change. The confirm button returns
 * the chosen ids with result code 100.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityHomeworksContentBinding;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.model.BasePackageGroupModel;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.CourseHelperRefactor;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.AssignTaskPackageGroupItem;
import com.alvivel.axt.view.AssignTaskPackageItem;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class AssignHomeworkStructurePreviewActivity extends MainFrameActivity implements IAssignHomework {
    private static final String EVENT_GET_COURSE = "EVENT_GET_COURSE";
    private static final String EVENT_GET_COURSE_FAILED = "EVENT_GET_COURSE_FAILED";
    /**
     * disableAllCheckBoxes skips this many leading children of a unit group view, so only the rows
     * added after them are disabled.
     */
    private static final int STATIC_VIEW_COUNT = 2;

    private ActivityHomeworksContentBinding binding;

    /**
     * Unit ids from the extras; they pick which unit of each unit group is shown and which package
     * groups get a row.
     */
    List<String> unitIds;
    /**
     * Links each type header row to the item rows built under it; the header click handler walks
     * it, and loadBookData clears it before each rebuild.
     */
    Map<AssignTaskPackageGroupItem, List<AssignTaskPackageItem>> packageGroupAndTypeMap = new ConcurrentHashMap<>();
    // Select total count of items in HomeworkPackageGroups
    private int selectedTotalNum;
    /**
     * Sum of expected times of the checked package groups, raised and lowered together with
     * selectedTotalNum.
     */
    private int selectedTotalTime;
    private Course currentCourse;
    private String clazzId;
    private String currUnitType;
    /**
     * Package group ids chosen earlier by the caller; rows with these ids are checked as they are
     * built.
     */
    private List<String> selectedPGIds;

    /**
     * When true, loadBookData disables every checkbox and the confirm button stays clickable with
     * nothing selected.
     */
    private boolean isNoHomeworkThisWeek = false;

    /**
     * Keyed by package group id, valued with the course id of its unit; it outlives view rebuilds,
     * so initPackageGroupCheckBox can restore checked rows from it.
     */
    private Map<String, String> selectUnitIds = new ConcurrentHashMap<>();
    /**
     * Only cleared, in cleanChosenData.
     */
    private List<TeacherAssignClazzHomeworkActivity.UnitForCompare> unitForCompareList = new ArrayList<>();
    //选中的题包内容
    private List<HomeworkPackageGroup> selectedHomeworkPackageGroups = new ArrayList<>();

    /**
     * Header rows the user checked, in insertion order; after a rebuild they are matched to new
     * headers by tag, not by identity.
     */
    private Set<AssignTaskPackageGroupItem> selectedTypeViews = new LinkedHashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeworksContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_homeworks_content);
        // Without extras the method returns before any listener is set or any label is filled.
        Bundle bundle = this.getIntent().getExtras();
        if (null == bundle) {
            return;
        }

        clazzId = bundle.getString("KEY_CLAZZ_ID");
        currUnitType = bundle.getString("KEY_UNIT_TYPE");
        // These casts are unchecked; an absent key gives null, which the row builder checks for
        // selectedPGIds.
        selectedPGIds = (List<String>) bundle.getSerializable("selected_item");
        unitIds = (List<String>) bundle.getSerializable("KEY_INCLUDE_ITEM");
        binding.unitList.setVisibility(View.GONE);

        // Falls back to the display name passed in the extras when the class is not held by
        // ClazzManager.
        Clazz clazz = ClazzManager.getInstance().getClazzById(clazzId);

        if (clazz != null) {
            setDoubleLineMiddleTitle(getString(R.string.assign_homework), clazz.getDisplayName());
        } else {
            String className = bundle.getString("KEY_DISPLAY_NAME");
            setDoubleLineMiddleTitle(getString(R.string.assign_homework), className);
        }
        titleLeftText.setTextColor(getColorByResId(R.color.text_gray_8e));
        String courseId = bundle.getString("KEY_COURSE_ID");

        // Only starts the request; the rows are built later, when getCourse receives the result.
        fillView(courseId);
        binding.closeHintBtn.setOnClickListener(view -> {
            ViewUtil.setGone(binding.hintLayout);
        });
        // The label starts at 0 of 8; 8 is the selection cap that the checkbox handlers enforce.
        binding.workCount.setText(String.format(getString(R.string.has_choosed),
                String.valueOf(0), String.valueOf(8)));
        binding.timeDuration.setText(String.format(getString(R.string.total_time), 0));

        binding.confirmBtn.setOnClickListener(view -> {
            setConfirmBtn();
        });
        // Sets the starting state: with no selection the right button is disabled and the confirm
        // button is gray and not clickable.
        enableButton();
    }

    /**
     * Returns the selected ids in the order they were checked, plus the no-homework flag, with
     * result code 100, then closes the screen.
     */
    public void setConfirmBtn() {
        Intent intent = new Intent();
        intent.setAction("AssignHomeworkStructurePreviewActivity.ACTION_CONFIRM");
        intent.putExtra("selected_item", getSelectedItemIdList());
        intent.putExtra("KEY_IS_NO_EXERCISES", isNoHomeworkThisWeek);
        this.setResult(100, intent);
        finish();
    }

    /**
     * Ids follow selectedHomeworkPackageGroups, so check order is kept; the ArrayList is returned
     * as a Serializable extra.
     */
    private Serializable getSelectedItemIdList() {
        List<String> ids = new ArrayList<>();
        for (HomeworkPackageGroup homeworkPackageGroups : selectedHomeworkPackageGroups) {
            ids.add(homeworkPackageGroups.getId());
        }
        return (Serializable) ids;
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setVisible(titleMiddleLayout);
        setAlo7Title(R.string.assign_homework);
        setLeftTitleToCancel();
    }

    /**
     * A null course id sends no request and shows no loading dialog.
     */
    private void fillView(String courseId) {
        if (null == courseId) {
            return;
        }
        // Both helper versions register the same success and error events, so one pair of handlers
        // serves either path.
        if (AxtConfigUtil.hasV2()) {
            CourseHelperRefactor helper = getHelper(EVENT_GET_COURSE, CourseHelperRefactor.class);
            helper.setErrorCallbackEvent(EVENT_GET_COURSE_FAILED);
            helper.getCourseDetail(clazzId, courseId);
        } else {
            CourseHelper helper = getHelper(EVENT_GET_COURSE, CourseHelper.class);
            helper.setErrorCallbackEvent(EVENT_GET_COURSE_FAILED);
            helper.getCourseDetail(clazzId, courseId);
        }
        // The dialog is hidden by whichever of getCourse or getCourseFailed runs.
        showLoadingDialog();
    }

    /**
     * Shows when a package group was last published and locks its checkbox if that was today; an
     * empty date hides the label and shows the checkbox.
     */
    void showTime(String dayStr, AssignTaskPackageItem item) {
        if (StringUtils.isEmpty(dayStr)) {
            item.getX_days_ago_published().setVisibility(View.GONE);
            item.getCheckBox().setVisibility(View.VISIBLE);
        } else {
            long timestamp = AxtDateTimeUtils.getDateWithTime(dayStr).getMillis();
            // difference in days, with both times shifted by 8 hours
            int daysAgo = (int) ((AxtDateTimeUtils.getNow().getMillis() + 28800000L) / 86400000L - (timestamp + 28800000L) / 86400000L);
            // Today is tested with isToday, not with daysAgo; in the other branch a daysAgo of 0
            // keeps the label visible with its old text.
            if (AxtDateTimeUtils.isToday(timestamp)) {
                item.getX_days_ago_published().setVisibility(View.VISIBLE);
                item.getX_days_ago_published().setText(R.string.today_has_published);
                // A group published today cannot be picked again: its checkbox is disabled and
                // gets the disabled icon.
                item.getCheckBox().setButtonDrawable(R.drawable.icon_check_disable);
                item.getCheckBox().setEnabled(false);
            } else {
                item.setEnabled(true);
                item.getX_days_ago_published().setVisibility(View.VISIBLE);
                item.getCheckBox().setEnabled(true);
                if (daysAgo == 1) {
                    item.getX_days_ago_published().setText(R.string.yesterday_has_published);
                } else if (daysAgo == 2) {
                    item.getX_days_ago_published().setText(R.string.two_days_ago_has_published);
                } else if (daysAgo > 0) {
                    item.getX_days_ago_published().setText(String.format(getString(R.string.x_days_ago_published),
                            daysAgo));
                } else if (daysAgo < 0) {
                    item.getX_days_ago_published().setText(String.format(getString(R.string.x_days_after_published),
                            Math.abs(daysAgo)));
                }
            }
        }
    }

    @OnEvent(EVENT_GET_COURSE)
    public void getCourse(Clazz clazz) {
        hideLoadingDialog();
        currentCourse = clazz.getCourse();
        setUnit(currentCourse);
    }

    @OnEvent(EVENT_GET_COURSE_FAILED)
    public void getCourseFailed(HelperError helperError) {
        hideLoadingDialog();
        toastNetworkError(helperError);
    }

    /**
     * A null course builds nothing, so the unit list stays hidden as onCreate left it.
     */
    private void setUnit(Course course) {
        Stopwatch stopwatch = Stopwatch.createStarted();
        if (null != course) {
            // Hands the course to the helper's save before the rows are built from it.
            saveCourseAndCategory(course);
            loadBookData(course, currUnitType);
        }
        stopwatch.stop();
        stopwatch.elapsed(TimeUnit.MILLISECONDS);
    }

    /**
     * The right title button needs at least one selection; the hint layout shows only while the
     * selection holds a package group that containsSpecifiedPayPackageGroup reports.
     */
    private void enableButton() {
        if (selectedTotalNum > 0) {
            setRightButtonEnabled(true);
        } else {
            setRightButtonEnabled(false);
        }
        if (HomeworkPackageGroup.containsSpecifiedPayPackageGroup(selectedHomeworkPackageGroups)) {
            ViewUtil.setVisible(binding.hintLayout);
        } else {
            ViewUtil.setGone(binding.hintLayout);
        }
        setCountAndDuration();
    }

    /**
     * The confirm button also turns clickable with no selection when the no-homework flag is set.
     */
    private void setCountAndDuration() {
        if (selectedTotalNum > 0 || isNoHomeworkThisWeek) {
            binding.confirmBtn.setClickable(true);
            binding.confirmBtn.setBackgroundResource(R.drawable.short_blue_btn);
        } else {
            binding.confirmBtn.setClickable(false);
            binding.confirmBtn.setBackgroundResource(R.drawable.short_gray_btn);
        }
        binding.workCount.setText(String.format(getString(R.string.has_choosed),
                String.valueOf(selectedTotalNum), String.valueOf(8)));
        binding.timeDuration.setText(String.format(getString(R.string.total_time), selectedTotalTime));
    }

    @Override
    public void loadBookData() {
        loadBookData(currentCourse, currUnitType);
    }

    private void loadBookData(Course course, String currUnitType) {
        // Old rows and header links are dropped, but selectUnitIds is kept, so rows that are built
        // again come back checked.
        binding.unitList.removeAllViews();
        binding.unitList.setVisibility(View.VISIBLE);
        packageGroupAndTypeMap.clear();
        // With unit groups, each group adds at most one view; without them, one unnamed view is
        // built from the course-level map.
        if (CollectionUtil.isNotEmpty(course.getHomeworkUnitGroups())) {
            List<ViewGroup> groupViewList = Lists.newArrayList();
            for (HomeworkUnitGroupModel model : course.getHomeworkUnitGroups()) {
                List<CourseUnit> homeworkUnits = model.getHomeworkUnits();
                if (homeworkUnits == null) {
                    continue;
                }
                for (CourseUnit unit : homeworkUnits) {
                    // The first unit of the group found in unitIds picks the group; the break
                    // keeps the group from being added twice when several of its units match.
                    if (unitIds.contains(unit.getId())) {
                        ViewGroup unitGroupView = (ViewGroup) View.inflate(this, R.layout.assign_home_work_unitgroup_view, null);
                        TextView unitGroupName = unitGroupView.findViewById(R.id.unit_group_name);
                        unitGroupName.setText(model.getName());
                        // The map comes from the whole unit group, not from the matched unit; rows
                        // of other units are dropped later by the unitIds check in
                        // addPackgroupItem.
                        Map<Integer, BasePackageGroupModel.PackageGroupsInUnit> packageGroupsMap = model.getPackageGroupsMap(currUnitType);
                        addPackgroupItem(course.getId(), packageGroupsMap, unitGroupView, model, currUnitType);
                        // addPackgroupItem already adds the view to the unit list; this list is
                        // only used to disable the checkboxes below.
                        groupViewList.add(unitGroupView);
                        break; // 只取出一个
                    }
                }
            }
            if (isNoHomeworkThisWeek) {
                disableAllCheckBoxes(groupViewList);
            }
        } else {
            ViewGroup unitGroupView = (ViewGroup) View.inflate(this, R.layout.assign_home_work_unitgroup_view, null);
            TextView unitGroupName = unitGroupView.findViewById(R.id.unit_group_name);
            ViewUtil.setGone(unitGroupName);
            Map<Integer, BasePackageGroupModel.PackageGroupsInUnit> packageGroupsMap = course.getPackageGroupsMap(currUnitType);
            addPackgroupItem(course.getId(), packageGroupsMap, unitGroupView, null, currUnitType);
            if (isNoHomeworkThisWeek) {
                disableAllCheckBoxes(unitGroupView);
            }
        }
    }

    /**
     * Builds a query fragment from one package group. Example: package ids p1 and p2 in unit u1
     * give "&unitIds=u1&packageIds=p1,p2".
     */
    private String getParams(HomeworkPackageGroup packageGroup) {
        StringBuilder unitIdBuilder = new StringBuilder();
        StringBuilder packageIdBuilder = new StringBuilder();
        List<CourseUnit> units = new ArrayList<>();
        List<String> packageIds = new ArrayList<>();
        // The unit is added only when package ids exist, so a null id list gives an empty string.
        if (packageGroup.getHomeworkPackageIds() != null) {
            packageIds.addAll(packageGroup.getHomeworkPackageIds());
            units.add(packageGroup.getCourseUnit());
        }
        for (CourseUnit unit : units) {
            unitIdBuilder.append(unit.getId()).append(",");
        }
        for (String packageId : packageIds) {
            packageIdBuilder.append(packageId).append(",");
        }
        String unitIdTmp = unitIdBuilder.toString();
        String packageIdTmp = packageIdBuilder.toString();
        String result = "";
        // substring drops the trailing comma left by the append loops.
        if (!unitIdTmp.isEmpty()) {
            result += "&unitIds=" + unitIdTmp.substring(0, unitIdTmp.length() - 1);
        }
        if (!packageIdTmp.isEmpty()) {
            result += "&packageIds=" + packageIdTmp.substring(0, packageIdTmp.length() - 1);
        }
        return result;
    }

    /**
     * 根据 横向 表头，添加每个包组 体裁
     */
    private void addPackgroupItem(String courseId, Map<Integer, BasePackageGroupModel.PackageGroupsInUnit> packageGroupsMap, ViewGroup unitGroupView, HomeworkUnitGroupModel homeworkUnitGroupModel, String currUnitType) {

        // Each map entry is one package-group type; its key becomes part of the header tag, and
        // key 0 gets no visible header row.
        for (Iterator<Map.Entry<Integer, BasePackageGroupModel.PackageGroupsInUnit>> it = packageGroupsMap.entrySet().iterator(); it.hasNext(); ) {
            String newTag;
            if (homeworkUnitGroupModel != null) {
                // Tags join the course id, the unit group id if present, and then the type key;
                // for course c1, group g2 and key 3 the header tag is c1g23.
                newTag = courseId + homeworkUnitGroupModel.getId();
            } else {
                newTag = courseId;
            }
            List<AssignTaskPackageItem> assignTaskPackageItem = new ArrayList<>();   //包含当前包组item的集合
            Map.Entry<Integer, BasePackageGroupModel.PackageGroupsInUnit> entry = it.next();

            // Sorting before the loop sets the order in which rows are added.
            entry.getValue().sortHomeworkPageGroups();

            final AssignTaskPackageGroupItem assignTaskPackageGroupItem = new AssignTaskPackageGroupItem(this);

            // isDisGroupType is true for any non-empty map, so every non-zero key gets a header
            // row.
            if (isDisGroupType(packageGroupsMap, homeworkUnitGroupModel) && entry.getKey() != 0) {
                // 添加体裁型综合组
                Log.e("生成的视图对象：", assignTaskPackageGroupItem.toString());
                newTag = newTag + entry.getKey();
                Log.e("Tag", newTag);
                assignTaskPackageGroupItem.setTag(newTag);
                assignTaskPackageGroupItem.init();
                assignTaskPackageGroupItem.goneArrow();
                assignTaskPackageGroupItem.getUnitName().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                assignTaskPackageGroupItem.setUnitName(entry.getKey());
                // The icon is taken from the first package group of the entry, so the entry must
                // hold at least one.
                assignTaskPackageGroupItem.setTaskTypeIcon
                        (entry.getKey(), entry.getValue().getHomeworkPackageGroups().get(0).getVisaIconType());
                assignTaskPackageGroupItem.getExpend_time()
                        .setText(String.format(getString(R.string.homework_expend_time),
                                String.valueOf(entry.getValue().getTotalExpectedTime())));
                // Restores the header icon by tag from selectedTypeViews, since a rebuild creates
                // new header objects.
                initPackageTypeCheckBox(assignTaskPackageGroupItem);   //初始化 是否选中过
                clickPackageGroupTypeCheckbox(assignTaskPackageGroupItem, assignTaskPackageGroupItem.getCheckBox());
                unitGroupView.addView(assignTaskPackageGroupItem);
            }

            // 直接添加相应体裁到界面中
            for (final HomeworkPackageGroup packageGroup : entry.getValue().getHomeworkPackageGroups()) {

                if (!unitIds.contains(packageGroup.getHomeworkUnitId())) {
                    continue;
                }

                // Each item row goes into its own inflated wrapper; disableAllCheckBoxes handles a
                // wrapper whose first child is the item.
                ViewGroup contextView = (ViewGroup) View.inflate(this, R.layout.assign_homework_packgroup_view, null);
                AssignTaskPackageItem item = new AssignTaskPackageItem(this);

                item.init();
                item.setParentTag(newTag);
                // Even for key 0 the item is linked to a header object that is never shown, so the
                // parent icon updates still have a target.
                item.setParentView(assignTaskPackageGroupItem);
                // The header's children list decides the parent status read by
                // updatePackageTypeCheckBox.
                assignTaskPackageGroupItem.getChildrenView().add(item);

                if (packageGroup.isHasSubjectiveItem()) {
                    item.getUnitName().setText(Html.fromHtml(packageGroup.getCourseUnit().getName() + "<font color=#cdcdcd>" + getString(R.string.contain_subjective) + "</font> "));
                } else {
                    item.getUnitName().setText(packageGroup.getCourseUnit().getName());
                }
                item.getExpend_time().setText(String.format(getString(R.string.homework_expend_time), String.valueOf(packageGroup.getExpectedTime())));

                // Set CheckBox status & click logic
                initPackageGroupCheckBox(packageGroup, item);
                clickPackageGroupCheckbox(packageGroup, item);
                // Runs after the listener is set, so a checkbox disabled for today is skipped when
                // a header checks its children.
                showTime(packageGroup.getArrangedAt(), item);

                // Tapping the row, not the checkbox, opens the preview of the package group's
                // unit.
                item.setOnClickListener(v -> fetchPreviewUrl(packageGroup));
                if (isDisGroupType(packageGroupsMap, homeworkUnitGroupModel) && entry.getKey() != 0) {

                    // Rows under a visible header are indented by 15 dp.
                    item.setPadding(UnitUtil.dip2px(15), 0, 0, 0);
                }
                // The listener is already attached, so this setChecked runs the checked path and
                // counts the preselection; a row already checked from selectUnitIds does not
                // change, so it is not counted twice.
                if (selectedPGIds != null && selectedPGIds.contains(packageGroup.getId())) {
                    item.getCheckBox().setChecked(true);
                    item.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
                }

                assignTaskPackageItem.add(item);
                contextView.addView(item);
                unitGroupView.addView(contextView);

            }
            // Registers the header and its rows for every entry, including key 0, whose header is
            // never shown.
            if (isDisGroupType(packageGroupsMap, homeworkUnitGroupModel)) {
                packageGroupAndTypeMap.put(assignTaskPackageGroupItem, assignTaskPackageItem);
            }
        }
        // Refreshes the count, time and buttons after preselected rows were added.
        enableButton();
        binding.unitList.addView(unitGroupView);
    }

    /**
     * Nothing happens when the package group or its unit is null.
     */
    private void fetchPreviewUrl(HomeworkPackageGroup homeworkPackageGroup) {
        if (homeworkPackageGroup == null) {
            return;
        }
        CourseUnit courseUnit = homeworkPackageGroup.getCourseUnit();
        if (courseUnit == null) {
            return;
        }
        // Asks the server for a preview of the single course unit and opens the returned url in
        // the homework web view.
        List<String> idList = Collections.singletonList(courseUnit.getId());
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("courseUnitIds", idList);
        TeacherHelper2.getInstance().fetchStudyPlanPreviewUrl(clazzId,
                params).compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BaseJsonResponse>(this) {
            @Override
            public void onSuccess(BaseJsonResponse o) {
                // The url is read from the response meta under "url" and passed to the web view as
                // the extra "sourceUrl".
                String sourceUrl = (String) BaseJsonResponse.retrieveValueFromMeta(o, "url");
                getActivityJumper().add("sourceUrl", sourceUrl).to(WebViewWithJSBridgeForHomeworkActivity.class).jump();
            }

            @Override
            public void onFail(HelperError helperError) {
                super.onFail(helperError);
            }
        });

    }

    /**
     * The model argument is not read; only emptiness of the map decides.
     */
    private boolean isDisGroupType(Map<Integer, BasePackageGroupModel.PackageGroupsInUnit> packageGroupsMap, HomeworkUnitGroupModel model) {
        return packageGroupsMap.size() > 0;
    }

    /**
     * The change listener fires for user taps and for programmatic setChecked, which is how header
     * clicks update the totals one child at a time.
     */
    private void clickPackageGroupCheckbox(final HomeworkPackageGroup packageGroup, final AssignTaskPackageItem item) {
        item.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setPackageGroupCheckboxChecked(packageGroup, item);
                } else {
                    setPackageGroupCheckboxUnchecked(packageGroup, item);
                }
                enableButton();
                // The parent header icon is recomputed from all its children after each change.
                updatePackageTypeCheckBox(item);
            }
        });
    }

    private void setPackageGroupCheckboxChecked(HomeworkPackageGroup packageGroup, AssignTaskPackageItem item) {
        // At the cap the check is undone: the listener is detached so the uncheck does not run the
        // unchecked path and lower the totals, then it is attached again.
        if (selectedTotalNum == 8) {
            DialogUtil.showToast(getString(R.string.eight_max));
            item.getCheckBox().setOnCheckedChangeListener(null);
            item.getCheckBox().setChecked(false);
            clickPackageGroupCheckbox(packageGroup, item);
            item.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
        } else {
            // The group list, the id map and both totals change together; cleanChosenData resets
            // the same four.
            selectedHomeworkPackageGroups.add(packageGroup);
            selectUnitIds.put(packageGroup.getId(), packageGroup.getCourseUnit().getCourseId());
            addSelectNumAndTime(packageGroup.getExpectedTime());
            item.getCheckBox().setChecked(true);
            item.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
        }
    }

    private void setPackageGroupCheckboxUnchecked(HomeworkPackageGroup packageGroup, AssignTaskPackageItem item) {
        item.getCheckBox().setChecked(false);
        item.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
        // The totals drop on every uncheck, while removal from the lists runs only while
        // selectUnitIds is not empty.
        cuSelectNumAndTime(packageGroup.getExpectedTime());
        if (selectUnitIds.size() > 0) {
            selectedHomeworkPackageGroups.remove(packageGroup);
            selectUnitIds.remove(packageGroup.getId());
        }
    }


    /**
     * Runs on click, after the header checkbox has already toggled, so isChecked is the new state.
     */
    private void clickPackageGroupTypeCheckbox(final AssignTaskPackageGroupItem assignTaskPackageGroupItem, final CheckBox checkBox) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Map.Entry<AssignTaskPackageGroupItem, List<AssignTaskPackageItem>> packageGroupAndType : packageGroupAndTypeMap.entrySet()) {

                    String oldTag = (String) assignTaskPackageGroupItem.getTag();
                    String newTag = (String) packageGroupAndType.getKey().getTag();
                    // Only the entry whose header tag equals this header's tag is changed.
                    if (oldTag.equals(newTag)) {
                        Log.e("下面共有多少题包：", "" + packageGroupAndType.getValue().size());
                        if (checkBox.isChecked()) {
                            // Rejects when checking the rest would pass 8. Example: 4 children
                            // with 1 checked and 6 selected overall gives 4 - 1 + 6 = 9, so a
                            // toast is shown and the header is unchecked.
                            if (packageGroupAndType.getValue().size()
                                    - getAssignTaskPackageItemSelectedNumInPackageGroup(packageGroupAndType.getValue())
                                    + selectedTotalNum > 8) {
                                DialogUtil.showToast(getString(R.string.eight_max));
                                checkBox.setChecked(false);
                                // Returning here also skips enableButton, since nothing was
                                // counted.
                                return;
                            }
                            selectedTypeViews.add(assignTaskPackageGroupItem);
                            assignTaskPackageGroupItem.getCheckBox()
                                    .setButtonDrawable(R.drawable.icon_checked_blue);
                        } else {
                            selectedTypeViews.remove(assignTaskPackageGroupItem);
                            assignTaskPackageGroupItem.getCheckBox()
                                    .setButtonDrawable(R.drawable.icon_check_gray);
                        }
                        // Still true when the first test passed, because no child has changed
                        // since.
                        if (checkBox.isChecked()
                                && packageGroupAndType.getValue().size()
                                - getAssignTaskPackageItemSelectedNumInPackageGroup(packageGroupAndType.getValue())
                                + selectedTotalNum <= 8) {
                            for (AssignTaskPackageItem assignTaskPackageItem : packageGroupAndType.getValue()) {
                                // Disabled children, such as rows published today, are left
                                // unchecked; each enabled child runs its own listener and adds to
                                // the totals.
                                if (assignTaskPackageItem.getCheckBox().isEnabled()) {
                                    assignTaskPackageItem.getCheckBox().setChecked(true);
                                }
                            }
                        } else {
                            // Unchecking the header unchecks every checked child, and each
                            // listener lowers the totals.
                            for (AssignTaskPackageItem assignTaskPackageItem : packageGroupAndType.getValue()) {
                                if (assignTaskPackageItem.getCheckBox().isChecked()) {
                                    assignTaskPackageItem.getCheckBox().setChecked(false);
                                }
                            }
                        }
                    }
                }
                enableButton();
            }
        });
    }

    /**
     * Counts the checked rows in one header's list.
     */
    private int getAssignTaskPackageItemSelectedNumInPackageGroup(List<AssignTaskPackageItem> assignTaskPackageItemList) {
        int selectedNum = 0;
        for (AssignTaskPackageItem assignTaskPackageItem : assignTaskPackageItemList) {
            if (assignTaskPackageItem.getCheckBox().isChecked()) {
                selectedNum++;
            }
        }
        return selectedNum;
    }

    /**
     * Called before the change listener is attached, so restoring the checked state does not
     * change the totals.
     */
    private void initPackageGroupCheckBox(HomeworkPackageGroup packageGroup, AssignTaskPackageItem item) {
        if (this.selectUnitIds.containsKey(packageGroup.getId())) {
            item.getCheckBox().setChecked(true);
            item.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
        } else {
            item.getCheckBox().setChecked(false);
            item.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
        }
        updatePackageTypeCheckBox(item);
    }

    /**
     * Stops at the first tag match with the blue icon; each non-matching entry before it sets
     * gray, and an empty set leaves the icon as it is.
     */
    private void initPackageTypeCheckBox(final AssignTaskPackageGroupItem assignTaskPackageGroupItem) {
        for (AssignTaskPackageGroupItem selectedTypeView : selectedTypeViews) {
            Log.e("记录的view Tag:", "" + selectedTypeView.getTag());
            String oldTag = (String) selectedTypeView.getTag();
            String newTag = (String) assignTaskPackageGroupItem.getTag();
            if (oldTag.equals(newTag)) {
                assignTaskPackageGroupItem.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
                return;
            }
            assignTaskPackageGroupItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
        }
    }

    /**
     * SELECTED gives the checked icon, UNSELECTED the gray one, and any other status the
     * half-selected icon.
     */
    private void updatePackageTypeCheckBox(AssignTaskPackageItem item) {
        final AssignTaskPackageItem.status packageGroupItemStatus = item.getParentViewStatus();
        if (packageGroupItemStatus == AssignTaskPackageItem.status.SELECTED) {
            item.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
        } else if (packageGroupItemStatus == AssignTaskPackageItem.status.UNSELECTED) {
            item.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
        } else {
            item.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_halfselected_blue);
        }
    }

    /**
     * Always paired with addSelectNumAndTime for the same expected time, so count and time stay in
     * step.
     */
    private void cuSelectNumAndTime(int expected_time) {
        --selectedTotalNum;
        selectedTotalTime -= expected_time;
    }

    private void addSelectNumAndTime(int expected_time) {
        ++selectedTotalNum;
        selectedTotalTime += expected_time;
    }

    /**
     * The save uses its own helper event name, apart from the course events.
     */
    private void saveCourseAndCategory(Course course) {
        CourseHelper helper = getHelper("SAVE_COURSE", CourseHelper.class);
        helper.saveCourseAndCategory(course);
    }

    @Override
    public void cleanChosenData() {
        //清除选择的题包id
        if (selectUnitIds != null) {
            selectUnitIds.clear();
        }
        //清除选择的题包内容
        if (selectedHomeworkPackageGroups != null) {
            selectedHomeworkPackageGroups.clear();
        }
        //清除选择的类型
        if (selectedTypeViews != null) {
            selectedTypeViews.clear();
        }
        //清空对比内容
        if (unitForCompareList != null) {
            unitForCompareList.clear();
        }

        selectedTotalTime = 0;
        selectedTotalNum = 0;
        setCountAndDuration();
        ViewUtil.setGone(binding.hintLayout);
    }

    @Override
    public void setNoHomeworkThisWeek(boolean isNoHomeworkThisWeek) {
        if (isNoHomeworkThisWeek) {
            setRightTitle(R.string.publish);
        } else {
            setRightTitle(R.string.next_step);
        }
        this.isNoHomeworkThisWeek = isNoHomeworkThisWeek;
    }

    @Override
    public void disableAllCheckBoxes(List<ViewGroup> groupViewList) {
        for (int i = 0; i < groupViewList.size(); i++) {
            disableAllCheckBoxes(groupViewList.get(i));
        }
    }

    @Override
    public void disableAllCheckBoxes(ViewGroup unitGroupView) {
        if (unitGroupView != null) {
            int childCount = unitGroupView.getChildCount();
            if (childCount > STATIC_VIEW_COUNT) {
                for (int i = STATIC_VIEW_COUNT; i < childCount; i++) {
                    View view = unitGroupView.getChildAt(i);
                    if (view instanceof AssignTaskPackageGroupItem) {
                        AssignTaskPackageGroupItem assignTaskPackageGroupItem = (AssignTaskPackageGroupItem) view;
                        assignTaskPackageGroupItem.disableCheckBox();
                    } else if (view instanceof AssignTaskPackageItem) {
                        AssignTaskPackageItem assignTaskPackageItem = (AssignTaskPackageItem) view;
                        assignTaskPackageItem.disableCheckBox();
                    } else if (view instanceof LinearLayout) {
                        LinearLayout packageItemLayout = (LinearLayout) view;
                        if (packageItemLayout.getChildCount() > 0) {
                            AssignTaskPackageItem assignTaskPackageItem = (AssignTaskPackageItem) (packageItemLayout.getChildAt(0));
                            assignTaskPackageItem.disableCheckBox();
                        }
                    }
                }
            }
        }
    }

    @Override
    public DateTime getLastNoHomeworkPublishTime() {
        return null;
    }
}
