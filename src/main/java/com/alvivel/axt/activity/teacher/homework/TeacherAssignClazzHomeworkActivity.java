/*
 * Lets a teacher pick homework package groups and extended-type units for one class and course,
 * then go on to a confirmation screen or publish a "no homework this week" record. onCreate reads
 * the Intent extras and checks the ids. fetchData then loads the class, syncCourse requests the
 * course, and getCourse passes the result through setUnit to loadBookData, which rebuilds every
 * unit-group view with its checkboxes. Checkbox listeners update shared fields: selectUnitIds,
 * selectedHomeworkPackageGroups, unitForCompareList, selectedTypeViews and the
 * selectedTotalNum/selectedTotalTime counters, with MAX_SELECT_COUNT as the cap. Because selection
 * lives in these fields, a rebuild such as a tab switch restores the check marks from them.
 * enableButton refreshes the buttons and the summary after each change.
 */
package com.alvivel.axt.activity.teacher.homework;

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

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityHomeworksListBinding;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.HomeworkArrangedAtManager;
import com.alvivel.axt.model.BasePackageGroupModel.PackageGroupsInUnit;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.ExtendTypeUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.alvivel.axt.model.dto.DataToAssignHomework;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.CourseHelperRefactor;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelperRefactorV1;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.AssignTaskPackageGroupItem;
import com.alvivel.axt.view.AssignTaskPackageItem;
import com.alvivel.axt.view.NoHomeworkThisWeekItem;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class TeacherAssignClazzHomeworkActivity extends MainFrameActivity implements IAssignHomework {

  protected static final String CREATE_HOMEWORK_SUCC = "CREATE_HOMEWORK_SUCC";
  protected static final String CREATE_HOMEWORK_FAILED = "CREATE_HOMEWORK_FAILED";
  /**
   * Cap on selected items across package groups and extended units. The single-item checks in
   * setPackageGroupCheckboxChecked and setExtendTypeUnitChecked, and the initial text in onCreate,
   * use the literal 8, so changing this constant alone does not move those limits.
   */
  public static final int MAX_SELECT_COUNT = 8;
  /**
   * Names that route the course-detail result and its error, from syncCourse's helper to getCourse
   * and getCourseFailed.
   */
  private static final String EVENT_GET_COURSE = "EVENT_GET_COURSE";
  private static final String EVENT_GET_COURSE_FAILED = "EVENT_GET_COURSE_FAILED";

  /**
   * AxtConfiguration key whose boolean records that the new-type homework mask has already been
   * shown.
   */
  private static final String NEW_TYPE_HOMEWORK_SHOWED_MASK = "NEW_TYPE_HOMEWORK_SHOWED_MASK";

  /** 单元组布局中排在前面、不含复选框的子视图数量 */
  private static final int STATIC_VIEW_COUNT = 2;

  private ActivityHomeworksListBinding binding;

  // 大类视图与其下题包视图的对应关系
  Map<AssignTaskPackageGroupItem, List<AssignTaskPackageItem>> packageGroupAndTypeMap =
      new ConcurrentHashMap<>();
  /**
   * Set through setNoHomeworkThisWeek. When true, the confirm button publishes a no-homework
   * record instead of navigating, and a rebuild disables every row checkbox.
   */
  private boolean isNoHomeworkThisWeek = false;
  /**
   * Filled from KEY_CLAZZ_ID by the injector. It must be non-empty, together with currentCourseId,
   * or onCreate stops after a toast.
   */
  protected String currentClazzId;

  protected String currentCourseId;

  /**
   * Filled from KEY_UNIT_TYPE and defaulted to "normal". The tabs switch it to "daily_oral" or
   * "simulation_oral". It selects which package-group map loadBookData shows and which per-tab
   * counter the add and subtract helpers change.
   */
  protected String currentUnitType;

  /**
   * Set by fetchData. setConfirmBtn dereferences it on the navigation branch, so that branch needs
   * the class lookup to have succeeded first.
   */
  private ClazzV2 currentClazz;
  /**
   * Set in getCourse and reused by loadBookData() and selectType to rebuild the list without
   * fetching again.
   */
  private Course currentCourse;

  // 日常口语和模拟口语的选择数量
  private int dailyCount;
  /**
   * Changed by addSelectNumAndTime and cuSelectNumAndTime for every unit type other than
   * "daily_oral", including "normal".
   */
  private int simulationCount;

  /**
   * Maps each selected package group id to the course id of its unit. Key presence is what
   * initPackageGroupCheckBox uses to restore a check after a rebuild, and the map is sent with
   * unitForCompareList to the confirmation screen.
   */
  private Map<String, String> selectUnitIds = new ConcurrentHashMap<>();

  /**
   * Record of one selected extended-type unit with its course and unit group. Matching is done by
   * isEqualWith over three ids, not by equals.
   */
  public static class UnitForCompare {

    private String courseId;

    private ExtendTypeUnit extendTypeUnit;

    private HomeworkUnitGroupModel homeworkUnitGroup;

    public UnitForCompare(
        String courseId, ExtendTypeUnit extendTypeUnit, HomeworkUnitGroupModel homeworkUnitGroup) {
      this.courseId = courseId;
      this.extendTypeUnit = extendTypeUnit;
      this.homeworkUnitGroup = homeworkUnitGroup;
    }

    public String getCourseId() {
      return courseId;
    }

    public void setCourseId(String courseId) {
      this.courseId = courseId;
    }

    public ExtendTypeUnit getExtendTypeUnit() {
      return extendTypeUnit;
    }

    public void setExtendTypeUnit(ExtendTypeUnit extendTypeUnit) {
      this.extendTypeUnit = extendTypeUnit;
    }

    public HomeworkUnitGroupModel getHomeworkUnitGroup() {
      return homeworkUnitGroup;
    }

    public void setHomeworkUnitGroup(HomeworkUnitGroupModel homeworkUnitGroup) {
      this.homeworkUnitGroup = homeworkUnitGroup;
    }

    /**
     * 判断两个{@link UnitForCompare}相等
     * @param courseId 课程id
     * @param extendTypeUnitId 扩展类型练习的id
     * @param homeworkUnitGroupId 练习主题的id
     * @return true:相等、 false:不相等
     */
    public boolean isEqualWith(String courseId, String extendTypeUnitId,String homeworkUnitGroupId) {
      // Throws NullPointerException if this record's courseId, unit or unit group, or the ids of
      // those two objects, are null; null arguments simply give false.
      return this.courseId.equals(courseId) && extendTypeUnit.getId().equals(extendTypeUnitId) && homeworkUnitGroup.getId().equals(homeworkUnitGroupId);
    }
  }

  /**
   * Selected extended-type units. setExtendTypeUnitChecked appends without checking for a
   * duplicate, and removeExtendTypeUnit drops every matching entry.
   */
  private List<UnitForCompare> unitForCompareList = new ArrayList<>();


  /**
   * Selected package-group objects. enableButton checks them for paid groups to show the hint.
   * Removal uses List.remove(Object), so it depends on HomeworkPackageGroup's equals.
   */
  private List<HomeworkPackageGroup> selectedHomeworkPackageGroups =
      new ArrayList<>();
  /**
   * Category header views whose checkbox the user turned on. Rebuilt headers are new objects, so
   * initPackageTypeCheckBox matches them by tag rather than by identity.
   */
  private Set<AssignTaskPackageGroupItem> selectedTypeViews = new LinkedHashSet<>();
  /**
   * Counts package groups and extended units together; every check increments it and every uncheck
   * decrements it.
   */
  private int selectedTotalNum; // 总个数
  /**
   * Sum of the expected times of the selected items, in the units the models report.
   */
  private int selectedTotalTime; // 总时长

  /**
   * Only ever set to true, by addPackgroupItem when a unit group has extended units. Once set,
   * every later rebuild asks showNewTypeHomeworkMask to show its mask.
   */
  private boolean hasExtendUnit = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityHomeworksListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_homeworks_list);
    EventBus.getDefault().register(this);
    // Fills currentClazzId, currentCourseId and currentUnitType from the extras. It must run
    // before the unit-type default and validateParams read those fields.
    ARouter.getInstance().inject(this);
    if (currentUnitType == null) {
      currentUnitType = "normal";
    }
    // An early return leaves the list hidden and nothing fetched. EventBus is already registered
    // here and is unregistered in onDestroy.
    if (!validateParams()) {
      DialogUtil.showToast("参数错误");
      return;
    }
    // Kept hidden until loadBookData has a course to show.
    binding.unitList.setVisibility(View.GONE);
    titleLeftText.setTextColor(getColorByResId(R.color.text_gray_8e));
    fetchData();
    binding.closeHintBtn.setOnClickListener(v -> ViewUtil.setGone(binding.hintLayout));
    // Starts the summary at "0 of 8" before any selection exists.
    binding.workCount.setText(
        String.format(getString(R.string.has_choosed), String.valueOf(0), String.valueOf(8)));
    binding.timeDuration.setText(String.format(getString(R.string.total_time), 0));

    binding.dailyView.setOnClickListener(this::selectTab);
    binding.simulationView.setOnClickListener(this::selectTab);
    binding.confirmBtn.setOnClickListener(v -> setConfirmBtn());
    // With nothing selected this disables the title-bar button and greys the confirm button.
    enableButton();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * True only when both ids are non-null and non-empty; whitespace-only ids pass.
   */
  private boolean validateParams() {
    if (StringUtils.isNotEmpty(currentClazzId) && StringUtils.isNotEmpty(currentCourseId)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Click handler of the confirm button. setCountAndDuration makes the button clickable only when
   * something is selected or the no-homework flag is set.
   */
  public void setConfirmBtn() {
    if (isNoHomeworkThisWeek) {
      assignNoHomeworkThisWeek();
    } else {
      // On this branch isNoHomeworkThisWeek is false, so the confirmation screen always receives
      // false for KEY_IS_NO_HOMEWORK_THIS_WEEK from here.
      getActivityJumper()
          .to(ConfirmClazzHomeworkAssignActivity.class)
          .add(
              "KEY_DATA_TO_ASSIGN",
              (Serializable)
                  DataToAssignHomework.changeDataToList(selectUnitIds, unitForCompareList))
          .add("KEY_UNIT_TYPE", currentUnitType)
          .add("KEY_CLAZZ_ID", currentClazzId)
          .add("KEY_CLAZZ_NAME", currentClazz.getDisplayName())
          .add("KEY_IS_NO_HOMEWORK_THIS_WEEK", isNoHomeworkThisWeek)
          .jump();
    }
  }

  @Override
  protected void setTopTitleBar() {
    ViewUtil.setVisible(titleMiddleLayout);
    setAlo7Title(R.string.assign_homework);
    setLeftTitleToCancel();
  }

  /**
   * The course request is chained from the class success callback, so the course is fetched only
   * after the class lookup succeeds. A failure gets only the default handling and leaves the list
   * hidden.
   */
  private void fetchData() {
    TeacherHelper2.getInstance()
        .getClazzById(currentClazzId)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<ClazzV2>(this) {
              @Override
              public void onSuccess(ClazzV2 clazz) {
                currentClazz = clazz;
                // The title is updated only for a non-null class, but syncCourse runs either way.
                if (currentClazz != null) {
                  setDoubleLineMiddleTitle(
                      getString(R.string.assign_homework), currentClazz.getDisplayName());
                }
                syncCourse(currentCourseId);
              }

              @Override
              public void onFail(HelperError err) {
                super.onFail(err);
              }
            });
  }

  /**
   * The helper version is chosen by AxtConfigUtil.hasV2. Both helpers report to the same
   * EVENT_GET_COURSE and EVENT_GET_COURSE_FAILED handlers, and each handler hides the loading
   * dialog shown below.
   */
  private void syncCourse(String courseId) {
    if (AxtConfigUtil.hasV2()) {
      CourseHelperRefactor courseHelperRefactor =
          getHelper(EVENT_GET_COURSE, CourseHelperRefactor.class);
      courseHelperRefactor.setErrorCallbackEvent(EVENT_GET_COURSE_FAILED);
      courseHelperRefactor.getCourseDetail(currentClazzId, courseId);
    } else {
      CourseHelper courseHelper = getHelper(EVENT_GET_COURSE, CourseHelper.class);
      courseHelper.setErrorCallbackEvent(EVENT_GET_COURSE_FAILED);
      courseHelper.getCourseDetail(currentClazzId, courseId);
    }

    showLoadingDialog();
  }

  /**
   * Sets a row's "published N days ago" label and checkbox state from the date the item was last
   * arranged.
   */
  void showTime(String date, AssignTaskPackageItem view) {
    // An empty or null date means the item was never arranged: the label is hidden and the
    // checkbox shown, with its enabled state left untouched.
    if(StringUtils.isEmpty(date)) {
      view.getX_days_ago_published().setVisibility(View.GONE);
      view.getCheckBox().setVisibility(View.VISIBLE);
      return ;
    }
    // Both instants are shifted by eight hours before integer division by a day's millis, so each
    // day bucket starts at midnight UTC+8. For example, published at 23:00 and now 01:00 the next
    // day (UTC+8) gives days = 1, although only two hours have passed.
    long publishTime = AxtDateTimeUtils.getDateWithTime(date).getMillis();
    long current = AxtDateTimeUtils.getNow().getMillis();
    // 将当日0时作为划分天数的界限
    int days =
        (int)
            ((current + DateUtils.MILLIS_PER_HOUR * 8) / DateUtils.MILLIS_PER_DAY
                - (publishTime + DateUtils.MILLIS_PER_HOUR * 8) / DateUtils.MILLIS_PER_DAY);
    // 如果在同一天
    if (AxtDateTimeUtils.isToday(publishTime)) {
      // "Today" is decided by AxtDateTimeUtils.isToday, not by days == 0. An item arranged today
      // gets a disabled checkbox with the disabled drawable, so it cannot be selected again.
      view.getX_days_ago_published().setVisibility(View.VISIBLE);
      view.getX_days_ago_published().setText(R.string.today_has_published);
      // 如果当天已发送，则不允许选择
      view.getCheckBox().setButtonDrawable(R.drawable.icon_check_disable);
      view.getCheckBox().setEnabled(false);
    } else {
      view.setEnabled(true);
      view.getX_days_ago_published().setVisibility(View.VISIBLE);
      view.getCheckBox().setEnabled(true);
      // A value of 1 shows "yesterday" and 2 shows "two days ago". Any larger value, such as 5,
      // fills the formatted string; a value of 0 that isToday rejected sets no text.
      if (days == 1) {
        view.getX_days_ago_published().setText(R.string.yesterday_has_published);
      } else if (days == 2) {
        view.getX_days_ago_published().setText(R.string.two_days_ago_has_published);
      } else if (days > 0) {
        view.getX_days_ago_published()
            .setText(String.format(getString(R.string.x_days_ago_published), days));
      } else if (days < 0) {
        // A date after today, for example days = -3, shows the "after" string with 3.
        view.getX_days_ago_published()
            .setText(String.format(getString(R.string.x_days_after_published), Math.abs(days)));
      }
    }
  }

  @OnEvent(EVENT_GET_COURSE)
  public void getCourse(Clazz clazz) {

    hideLoadingDialog();
    // The course detail arrives wrapped in a Clazz; only its course is kept.
    currentCourse = clazz.getCourse();
    setUnit(currentCourse);
  }

  @OnEvent(EVENT_GET_COURSE_FAILED)
  public void getCourseFailed(HelperError e) {
    hideLoadingDialog();
    toastNetworkError(e);
  }

  /**
   * Saves the course through CourseHelper, then rebuilds the list for the current unit type. A
   * null course leaves the existing list as it is.
   */
  private void setUnit(Course currentCourse) {
    Stopwatch started = Stopwatch.createStarted();
    if (currentCourse != null) {
      saveCourseAndCategory(currentCourse);
      loadBookData(currentCourse, currentUnitType);
    }
    started.stop();
    started.elapsed(TimeUnit.MILLISECONDS);
  }

  /**
   * Central refresh after every selection change: updates the title-bar button, the paid-package
   * hint and the count/duration summary.
   */
  private void enableButton() {
    if (selectedTotalNum > 0) {
      setRightButtonEnabled(true);
    } else {
      setRightButtonEnabled(false);
    }

    // Only package groups are checked for paid content; extended units never show the hint.
    if (HomeworkPackageGroup.containsSpecifiedPayPackageGroup(selectedHomeworkPackageGroups)) {
      ViewUtil.setVisible(binding.hintLayout);
    } else {
      ViewUtil.setGone(binding.hintLayout);
    }

    setCountAndDuration();
  }

  /**
   * No-homework mode enables confirm even with zero items selected.
   */
  private void setCountAndDuration() {
    if (selectedTotalNum > 0 || isNoHomeworkThisWeek) {
      binding.confirmBtn.setClickable(true);
      binding.confirmBtn.setBackgroundResource(R.drawable.short_blue_btn);
    } else {
      binding.confirmBtn.setClickable(false);
      binding.confirmBtn.setBackgroundResource(R.drawable.short_gray_btn);
    }
    binding.workCount.setText(
        String.format(
            getString(R.string.has_choosed),
            String.valueOf(selectedTotalNum),
            String.valueOf(MAX_SELECT_COUNT)));
    binding.timeDuration.setText(String.format(getString(R.string.total_time), selectedTotalTime));
  }

  /**
   * Rebuilds from the stored course and type; currentCourse must be non-null because the overload
   * reads course.getHomeworkUnitGroups().
   */
  @Override
  public void loadBookData() {
    loadBookData(currentCourse, currentUnitType);
  }

  /**
   * Clears the views and packageGroupAndTypeMap but not the selection fields, so checks come back
   * from selectUnitIds, unitForCompareList and selectedTypeViews. addPackgroupItem attaches each
   * group view to unitList itself.
   */
  private void loadBookData(Course course, String unitType) {
    binding.unitList.removeAllViews();
    binding.unitList.setVisibility(View.VISIBLE);
    packageGroupAndTypeMap.clear();
    NoHomeworkThisWeekItem noHomeworkThisWeekItem = new NoHomeworkThisWeekItem(this);
    // List<ViewGroup> : 主题练习中的所有child view（主题 -- 练习小项）
    List<ViewGroup> checkBoxViewGroupList;
    ViewGroup packageGroupView;
    // A course with unit groups gets one titled view per group. A course without them gets a
    // single view with its title hidden, built from the course's own map.
    boolean isHomeworkUnitGroupsEmpty = CollectionUtil.isEmpty(course.getHomeworkUnitGroups());
    if (!isHomeworkUnitGroupsEmpty) {
      checkBoxViewGroupList = Lists.newArrayList();
      for (HomeworkUnitGroupModel homeworkUnitGroup : course.getHomeworkUnitGroups()) {
        packageGroupView =
            (ViewGroup)
                View.inflate(this, R.layout.assign_home_work_unitgroup_view, null);
        TextView name = packageGroupView.findViewById(R.id.unit_group_name);
        name.setText(homeworkUnitGroup.getName());


        // Integer-keyed categories for this unit type. Entries with key 0 get no header row in
        // addPackgroupItem.
        Map<Integer, PackageGroupsInUnit> packageGroupInUnitMap =
            homeworkUnitGroup.getPackageGroupsMap(unitType);
        addPackgroupItem(
            course.getId(), packageGroupInUnitMap, packageGroupView, homeworkUnitGroup, unitType);

        checkBoxViewGroupList.add(packageGroupView);
      }
      // The no-homework item receives every unit-group view. If the flag is already set at rebuild
      // time, their checkboxes are disabled here and the item is shown checked.
      noHomeworkThisWeekItem.setCheckBoxClickListener(checkBoxViewGroupList);
      if (isNoHomeworkThisWeek) {
        disableAllCheckBoxes(checkBoxViewGroupList);
        noHomeworkThisWeekItem.setCheckBoxChecked();
      }
    } else {
      packageGroupView =
          (ViewGroup) View.inflate(this, R.layout.assign_home_work_unitgroup_view, null);
      TextView textView = packageGroupView.findViewById(R.id.unit_group_name);
      ViewUtil.setGone(textView);
      Map<Integer, PackageGroupsInUnit> packageGroup = course.getPackageGroupsMap(unitType);
      addPackgroupItem(course.getId(), packageGroup, packageGroupView, null, unitType);
      noHomeworkThisWeekItem.setCheckBoxClickListener(packageGroupView);
      if (isNoHomeworkThisWeek) {
        disableAllCheckBoxes(packageGroupView);
        noHomeworkThisWeekItem.setCheckBoxChecked();
      }
    }
    // Added after every unit-group view, so it appears last in the list.
    binding.unitList.addView(noHomeworkThisWeekItem);
    // The mask itself appears only while the NEW_TYPE_HOMEWORK_SHOWED_MASK flag is still false.
    if (hasExtendUnit) {
      showNewTypeHomeworkMask();
    }
  }

  /**
   * For each category entry it may add a header, then adds one row per package group, then an
   * extended-unit section. Finally it refreshes the buttons and attaches packageGroupView to
   * unitList.
   */
  private void addPackgroupItem(
      String courseId,
      Map<Integer, PackageGroupsInUnit> packageGroupInUnitMap,
      ViewGroup packageGroupView,
      HomeworkUnitGroupModel homeworkUnitGroup,
      String unitType) {
    // Stays null when the map is empty and becomes "" once any entry is processed. Either way it
    // is the parent tag given to the extended rows.
    String extendParentTag = null;
    for (Map.Entry<Integer, PackageGroupsInUnit> entrySet : packageGroupInUnitMap.entrySet()) {
        // The tag is built from the course id, then the unit group id, then the category key when
        // a header is shown. For example, course "c1", group "g2" and key 3 give "c1g23". Headers
        // are matched across rebuilds and clicks by this tag.
        String parentTag = courseId;
        if(homeworkUnitGroup != null) {
            parentTag = courseId + homeworkUnitGroup.getId();
        }
      // 大类
      List<AssignTaskPackageItem> assignTaskPackageItemList = new ArrayList<>();
      // Sorting first makes the row order and the icon taken from get(0) follow the sorted order.
      entrySet.getValue().sortHomeworkPageGroups();
      List<HomeworkPackageGroup> homeworkPackageGroups = entrySet.getValue().getHomeworkPackageGroups();
          // A header object is made for every entry, but it is only set up and attached for a
          // nonzero key. For key 0 it still serves as the rows' parent and as the map key.
          AssignTaskPackageGroupItem view = new AssignTaskPackageGroupItem(this);

          // The loop only runs when the map has entries, so isDisGroupType is true here and the
          // header depends only on key != 0.
          if (isDisGroupType(packageGroupInUnitMap, homeworkUnitGroup) && entrySet
              .getKey()
              != 0) {
              Log.e("生成的视图对象：", view.toString());
              // 说明是以大类的形式展示的
              parentTag += entrySet.getKey();
              Log.e("Tag",parentTag);
              view.setTag(parentTag);
              view.init();
              view.goneArrow();
              view.getUnitName().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
              view.setUnitName(entrySet.getKey());
              // Needs at least one package group in a nonzero category; an empty list throws
              // IndexOutOfBoundsException.
              view.setTaskTypeIcon(entrySet.getKey(), homeworkPackageGroups.get(0).getVisaIconType());
              view.getExpend_time().setText(String.format(getString(R.string.homework_expend_time), String.valueOf(entrySet.getValue().getTotalExpectedTime())));
              // The header drawable is restored from selectedTypeViews before its click handler is
              // wired.
              initPackageTypeCheckBox(view);
              clickPackageGroupTypeCheckbox(view, view.getCheckBox());
              packageGroupView.addView(view);
          }
      for (HomeworkPackageGroup homeworkPackageGroup : entrySet.getValue().getHomeworkPackageGroups()) {
        ViewGroup childView;
        // Each row sits in its own inflated wrapper; disableAllCheckBoxes expects the row to be
        // the wrapper's first child.
        childView =
            (ViewGroup) View.inflate(this, R.layout.assign_homework_packgroup_view, null);
        final AssignTaskPackageItem assignTaskPackageItem = new AssignTaskPackageItem(this);
        assignTaskPackageItem.init();
        // Links the row to its header, which updatePackageTypeCheckBox later reads through
        // getParentView.
        assignTaskPackageItem.setParentTag(parentTag);
        assignTaskPackageItem.setParentView(view);
        view.getChildrenView().add(assignTaskPackageItem);
        String name = homeworkPackageGroup.getCourseUnit().getName();
        // Groups with subjective items get a grey suffix rendered through Html.fromHtml.
        if (homeworkPackageGroup.isHasSubjectiveItem()) {
          assignTaskPackageItem
              .getUnitName()
              .setText(
                  Html.fromHtml(name
                      + "<font color=#cdcdcd>"
                      + getString(R.string.contain_subjective)
                      + "</font> "));
        } else {
          assignTaskPackageItem
              .getUnitName()
              .setText(homeworkPackageGroup.getCourseUnit().getName());
        }
        assignTaskPackageItem
            .getExpend_time()
            .setText(
                String.format(
                    getString(R.string.homework_expend_time),
                    String.valueOf(homeworkPackageGroup.getExpectedTime())));

        // The checked state is restored before the listener is attached, so restoring a check does
        // not fire the listener and count the item twice. showTime runs last and can then disable
        // the box.
        initPackageGroupCheckBox(homeworkPackageGroup, assignTaskPackageItem);
        clickPackageGroupCheckbox(homeworkPackageGroup, assignTaskPackageItem);
        showTime(homeworkPackageGroup.getArrangedAt(), assignTaskPackageItem);

        // Both the right area and the arrow open the web preview of this package group.
        assignTaskPackageItem
            .getRightArea()
            .setOnClickListener(v -> previewPackageGroup(homeworkPackageGroup));
        assignTaskPackageItem.getArrow().setOnClickListener(v -> previewPackageGroup(homeworkPackageGroup));
        // Rows under a visible header are indented by 15dp.
        if(isDisGroupType(packageGroupInUnitMap, homeworkUnitGroup) && entrySet.getKey()
                != 0) {
          assignTaskPackageItem.setPadding(UnitUtil.dip2px(15), 0,0, 0);
        }
        assignTaskPackageItemList.add(assignTaskPackageItem);
        childView.addView(assignTaskPackageItem);
        packageGroupView.addView(childView);
      }
        // The header's click handler finds its rows through this map.
        if (isDisGroupType(packageGroupInUnitMap, homeworkUnitGroup)) {
            packageGroupAndTypeMap.put(view, assignTaskPackageItemList);
        }
        extendParentTag = "";
    }

    //extendTypeUnits
    if(homeworkUnitGroup != null && CollectionUtil.isNotEmpty(homeworkUnitGroup.getExtendTypeUnits())) {
      // Extended units are shown only for real unit groups, never in the single course-level view.
      hasExtendUnit = true;
      List<AssignTaskPackageItem> assignTaskPackageItemList = new ArrayList<>();
      // This header is never added to the layout. It only acts as the extended rows' parent and as
      // their key in packageGroupAndTypeMap.
      AssignTaskPackageGroupItem view = new AssignTaskPackageGroupItem(this);
      for (ExtendTypeUnit extendTypeUnit : homeworkUnitGroup.getExtendTypeUnits()) {
        final AssignTaskPackageItem assignTaskPackageItem = new AssignTaskPackageItem(this);
        assignTaskPackageItem.setParentTag(extendParentTag);
        assignTaskPackageItem.initForExtend();
        assignTaskPackageItem.setParentView(view);
        view.getChildrenView().add(assignTaskPackageItem);
        assignTaskPackageItem.getUnitName().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        assignTaskPackageItem.setUnitName(extendTypeUnit.getName());
        assignTaskPackageItem.getTask_type_icon().setExtendTypeUnitIcon();
        assignTaskPackageItem
            .getExpend_time()
            .setText(String.format(getString(R.string.homework_expend_time), String.valueOf(extendTypeUnit.getExpectedTimeInMinutes())));
        // As with package rows, the state is restored before the listener is attached, to avoid
        // double counting.
        initExtendTypeUnitCheckBox(courseId, homeworkUnitGroup, extendTypeUnit, assignTaskPackageItem);
        clickExtendTypeUnitsCheckbox(courseId, homeworkUnitGroup, extendTypeUnit, assignTaskPackageItem);
        assignTaskPackageItemList.add(assignTaskPackageItem);
        // The last arranged date for an extended unit comes from HomeworkArrangedAtManager, keyed
        // by class, course and unit.
        showTime(HomeworkArrangedAtManager.getInstance().getArrangedAt(currentClazzId,courseId, extendTypeUnit),assignTaskPackageItem);
        packageGroupView.addView(assignTaskPackageItem);
      }
      packageGroupAndTypeMap.put(view, assignTaskPackageItemList);
    }

    // Runs once per unit group, so the summary reflects any restored selections.
    enableButton();
    binding.unitList.addView(packageGroupView);
  }

  /**
   * Fetches the preview URL by package group id, then opens it in UniversalWebViewActivity in
   * immersive mode.
   */
  private void previewPackageGroup(HomeworkPackageGroup packageGroup) {
    TeacherHelper2.getInstance()
        .getPreviewUrl(packageGroup.getId())
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<String>(this) {
              @Override
              public void onSuccess(String s) {
                Log.d("homeworkURL", s);
                getActivityJumper()
                    .add("sourceUrl", s)
                    .add("webview_host_immersive_mode", true)
                    .to(UniversalWebViewActivity.class)
                    .jump();
              }
            });
  }

  // 有题包分组时以大类的形式进行展示
  private boolean isDisGroupType(Map<Integer, PackageGroupsInUnit> packageGroupInUnitMap, HomeworkUnitGroupModel homeworkUnitGroup) {
    // Returns true whenever the map has at least one entry.
    if(packageGroupInUnitMap.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * The listener is detached while handling a check because setPackageGroupCheckboxChecked calls
   * setChecked itself. At the limit it sets false, which would otherwise re-enter the unchecked
   * path and decrement counters for an item that was never counted.
   */
  private void clickPackageGroupCheckbox(
      HomeworkPackageGroup homeworkPackageGroups,
      AssignTaskPackageItem assignTaskPackageItem) {
    assignTaskPackageItem
        .getCheckBox()
        .setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                  buttonView.setOnCheckedChangeListener(null);
                  setPackageGroupCheckboxChecked(homeworkPackageGroups, assignTaskPackageItem);
                  buttonView.setOnCheckedChangeListener(this);
                } else {
                  // Unchecking keeps the listener attached; the setChecked(false) inside changes
                  // nothing, so CompoundButton does not call back again.
                  setPackageGroupCheckboxUnchecked(homeworkPackageGroups, assignTaskPackageItem);
                }
                // After any change, the summary and the parent header's three-state icon are
                // refreshed.
                enableButton();
                updatePackageTypeCheckBox(assignTaskPackageItem);
              }
            });
  }

  /**
   * Same detach pattern as package rows. Extended rows have no visible header, so no header icon
   * is updated.
   */
  private void clickExtendTypeUnitsCheckbox(
      String courseId,
      HomeworkUnitGroupModel homeworkUnitGroup,
      ExtendTypeUnit extendTypeUnit,
      AssignTaskPackageItem assignTaskPackageItem) {
    assignTaskPackageItem
        .getCheckBox()
        .setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                  buttonView.setOnCheckedChangeListener(null);
                  setExtendTypeUnitChecked(courseId, homeworkUnitGroup, extendTypeUnit, assignTaskPackageItem);
                  buttonView.setOnCheckedChangeListener(this);
                } else {
                  setExtendTypeUnitCheckboxUnchecked(courseId, homeworkUnitGroup, extendTypeUnit, assignTaskPackageItem);
                }
                enableButton();
              }
            });
  }

  /**
   * The limit check is an equality on the shared total. For example, with 8 items already selected
   * a ninth check shows a toast and reverts the box.
   */
  private void setPackageGroupCheckboxChecked(
      HomeworkPackageGroup homeworkPackageGroup,
      AssignTaskPackageItem assignTaskPackageItem) {
    if (selectedTotalNum == 8) {
      DialogUtil.showToast(getString(R.string.eight_max));
      assignTaskPackageItem.getCheckBox().setChecked(false);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    } else {
      // The id-to-course map drives both restoring checks and the data sent to the confirmation
      // screen.
      selectedHomeworkPackageGroups.add(homeworkPackageGroup);
        selectUnitIds.put(homeworkPackageGroup.getId(), homeworkPackageGroup.getCourseUnit()
            .getCourseId());
      addSelectNumAndTime(homeworkPackageGroup.getExpectedTime());
      assignTaskPackageItem.getCheckBox().setChecked(true);
      assignTaskPackageItem
          .getCheckBox()
          .setButtonDrawable(R.drawable.icon_checked_blue);
    }
  }

  private void setExtendTypeUnitChecked(
      String courseId,
      HomeworkUnitGroupModel homeworkUnitGroup,
      ExtendTypeUnit homeworkPackageGroup,
      AssignTaskPackageItem assignTaskPackageItem) {
    if (selectedTotalNum == 8) {
      DialogUtil.showToast(getString(R.string.eight_max));
      assignTaskPackageItem.getCheckBox().setChecked(false);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    } else {
      // Each check appends a record, and the time added is the unit's expected minutes.
      unitForCompareList.add(new UnitForCompare(courseId, homeworkPackageGroup, homeworkUnitGroup));
      addSelectNumAndTime(homeworkPackageGroup.getExpectedTimeInMinutes());
      assignTaskPackageItem.getCheckBox().setChecked(true);
      assignTaskPackageItem
          .getCheckBox()
          .setButtonDrawable(R.drawable.icon_checked_blue);
    }
  }

  private void setPackageGroupCheckboxUnchecked(
      HomeworkPackageGroup homeworkPackageGroups,
      AssignTaskPackageItem assignTaskPackageItem) {
    // The counters decrement unconditionally, while the collections are only touched when
    // selectUnitIds is non-empty.
    assignTaskPackageItem.getCheckBox().setChecked(false);
    assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    cuSelectNumAndTime(homeworkPackageGroups.getExpectedTime());
    if (selectUnitIds.size() > 0) {
      selectedHomeworkPackageGroups.remove(homeworkPackageGroups);
      selectUnitIds.remove(homeworkPackageGroups.getId());
    }
  }

  private void setExtendTypeUnitCheckboxUnchecked(
      String courseId,
      HomeworkUnitGroupModel homeworkUnitGroup,
      ExtendTypeUnit extendTypeUnit,
      AssignTaskPackageItem assignTaskPackageItem) {
    // The total decrements before the matching record is removed, and only when records exist.
    assignTaskPackageItem.getCheckBox().setChecked(false);
    assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    cuSelectNumAndTime(extendTypeUnit.getExpectedTimeInMinutes());
    if (unitForCompareList.size() > 0) {
      removeExtendTypeUnit(courseId, extendTypeUnit.getId(), homeworkUnitGroup);
    }
  }

  /**
   * Builds a HomeWork carrying only the class id, with null as the second argument and the
   * no-homework flag. The helper version is chosen by hasV3, and the result goes to
   * CREATE_HOMEWORK_SUCC or CREATE_HOMEWORK_FAILED.
   */
  private void assignNoHomeworkThisWeek() {
    showLoadingDialog(getString(R.string.uploading_please_wait));
    HomeWork homeWork = new HomeWork();
    homeWork.setClazzId(currentClazzId);

    if (AxtConfigUtil.hasV3()) {
      TeacherHelperRefactorV1 helper = getHelper(CREATE_HOMEWORK_SUCC, TeacherHelperRefactorV1.class);
      helper.setErrorCallbackEvent(CREATE_HOMEWORK_FAILED);
      helper.createHomeworks(homeWork, null, isNoHomeworkThisWeek);
    } else {
      HomeworkHelper helper = getHelper(CREATE_HOMEWORK_SUCC, HomeworkHelper.class);
      helper.setErrorCallbackEvent(CREATE_HOMEWORK_FAILED);
      helper.createHomeworks(homeWork, null, isNoHomeworkThisWeek);
    }
  }

  @OnEvent(CREATE_HOMEWORK_SUCC)
  public void createHomeworkSucc(HomeworksWithMeta homeworkWithMeta, String message) {
    hideLoadingDialog();
    // Shows a send-message toast when the response says a message was sent, otherwise a plain
    // success toast; a HomeworkPublishedEvent is then posted for the first returned homework.
    if (homeworkWithMeta.hasSendMessage()) {
      showSendMessageToast();
    } else {
      DialogUtil.showToast(getString(R.string.publish_success));
    }
    List<HomeWork> homeworks = homeworkWithMeta.getHomeworks();
    if (!CollectionUtil.isEmpty(homeworks)) {
      HomeWork homework = homeworks.get(0);
      if (homework != null) {
        EventBus.getDefault()
            .post(new HomeworkPublishedEvent(homework.getId(), homework.getName(), null));
      }
    }

    finish();
  }

  @OnEvent(CREATE_HOMEWORK_FAILED)
  public void createHomeworkFailed(HelperError e) {
    hideLoadingDialog();

    // HTTP 414 means publishing is overdue, 409 means no-homework was already assigned, and 403
    // means a duplicate publish. Every other error goes to globalErrorHandler.
    if (e.isHttpCode414()) {
      ToastUtil.showErrorToast(getString(R.string.publish_overdue));
    } else if (e.isHttpCode409()) {
      ToastUtil.showErrorToast(getString(R.string.already_assigned_no_homework_this_week));
    } else if (e.isHttpCode403()) {
      ToastUtil.showErrorToast(getString(R.string.publish_duplicate));
    } else {
      globalErrorHandler(e);
    }
  }

  /**
   * Header click handler: checks or unchecks every row of that category through the rows' own
   * listeners, which keep the counters.
   */
  private void clickPackageGroupTypeCheckbox(AssignTaskPackageGroupItem assignTaskPackageGroupItem,
      CheckBox checkBox) {
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The header is found by tag, because the map keys are header objects recreated on each
        // rebuild.
        for(Map.Entry<AssignTaskPackageGroupItem, List<AssignTaskPackageItem>> entry : packageGroupAndTypeMap.entrySet()) {
          if(assignTaskPackageGroupItem.getTag().equals(entry.getKey().getTag())) {
            Log.e("下面共有多少题包：", "" +entry.getValue().size());
            if(checkBox.isChecked()) {
              // The projected total is the rows in the category, minus those already checked, plus
              // the current total. For example, 5 rows with 2 checked and a total of 6 give 9,
              // which is over 8: a toast is shown, the header is unchecked and the rows are left
              // unchanged.
              int currentSelectedNum = entry.getValue().size() - getAssignTaskPackageItemSelectedNumInPackageGroup(entry.getValue()) + selectedTotalNum;
              if(currentSelectedNum > MAX_SELECT_COUNT) {
                DialogUtil.showToast(getString(R.string.eight_max));
                checkBox.setChecked(false);
                return;
              } else {
                selectedTypeViews.add(assignTaskPackageGroupItem);
                assignTaskPackageGroupItem.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
              }
            } else {
              selectedTypeViews.remove(assignTaskPackageGroupItem);
              assignTaskPackageGroupItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
            }

            // The projection counts disabled rows too, but only enabled rows are checked. Each
            // setChecked(true) triggers the row listener, which adds to the counters.
            if(checkBox.isChecked() && (entry.getValue().size() - getAssignTaskPackageItemSelectedNumInPackageGroup(entry.getValue()) + selectedTotalNum) <= MAX_SELECT_COUNT) {
              for(AssignTaskPackageItem assignTaskPackageItem : entry.getValue()) {
                if(assignTaskPackageItem.getCheckBox().isEnabled()) {
                  assignTaskPackageItem.getCheckBox().setChecked(true);
                }
              }
            } else {
              // Reached when the header was unchecked; each checked row is cleared through its
              // listener, which subtracts it.
              for(AssignTaskPackageItem assignTaskPackageItem : entry.getValue()) {
                if(assignTaskPackageItem.getCheckBox().isChecked()) {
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
   * Removes every record equal to the given ids through the iterator, so duplicates go as well.
   */
  private void removeExtendTypeUnit(String courseId, String extendTypeUnitId, HomeworkUnitGroupModel homeworkUnitGroup) {
    Iterator<UnitForCompare> it = unitForCompareList.iterator();
    while(it.hasNext()) {
      if(it.next().isEqualWith(courseId, extendTypeUnitId, homeworkUnitGroup.getId())) {
        it.remove();
      }
    }
  }

  // 判断ExtendTypeUnit是否被选中
  private boolean isContain(String courseId, ExtendTypeUnit extendTypeUnit,
      HomeworkUnitGroupModel homeworkUnitGroup) {
    // A linear scan over the selected extended units using the same three-id match.
    for(UnitForCompare unitForCompare : unitForCompareList) {
      if(unitForCompare.isEqualWith(courseId, extendTypeUnit.getId(), homeworkUnitGroup.getId())) {
        return true;
      }
    }
    return false;
  }

  private int getAssignTaskPackageItemSelectedNumInPackageGroup(
      List<AssignTaskPackageItem> assignTaskPackageItems) {
    // Counts the rows whose checkbox is currently checked, whether enabled or not.
    int count = 0;
    for(AssignTaskPackageItem assignTaskPackageItem : assignTaskPackageItems) {
      if (assignTaskPackageItem.getCheckBox().isChecked()) {
        count++;
      }
    }
    return count;
  }

  /**
   * 初始化 checkBox 得状态
   * @param homeworkPackageGroup 题包
   * @param assignTaskPackageItem 单个题包栏目
   */
  private void initPackageGroupCheckBox(
      HomeworkPackageGroup homeworkPackageGroup,
      AssignTaskPackageItem assignTaskPackageItem) {
    // Called before the row's listener is attached, so these setChecked calls do not change the
    // counters.
    if (selectUnitIds.containsKey(homeworkPackageGroup.getId())) {
      assignTaskPackageItem.getCheckBox().setChecked(true);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
    } else {
      assignTaskPackageItem.getCheckBox().setChecked(false);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    }
    updatePackageTypeCheckBox(assignTaskPackageItem);
  }

  private void initExtendTypeUnitCheckBox(String courseId, HomeworkUnitGroupModel homeworkUnitGroup, ExtendTypeUnit extendTypeUnit,
      AssignTaskPackageItem assignTaskPackageItem) {
    // Restores an extended row's check from unitForCompareList by the same three-id match.
    if(isContain(courseId, extendTypeUnit, homeworkUnitGroup)) {
      assignTaskPackageItem.getCheckBox().setChecked(true);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
    } else {
      assignTaskPackageItem.getCheckBox().setChecked(false);
      assignTaskPackageItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    }
  }

  /**
   * Matches the recorded headers by tag. When selectedTypeViews is empty the loop never runs and
   * the header keeps the drawable set by init.
   */
  private void initPackageTypeCheckBox(AssignTaskPackageGroupItem assignTaskPackageGroupItem) {
    for(AssignTaskPackageGroupItem selectedTypeView : selectedTypeViews) {
      Log.e("记录的view Tag:", "" + selectedTypeView.getTag());
      if (selectedTypeView.getTag().equals(assignTaskPackageGroupItem.getTag())) {
        assignTaskPackageGroupItem.getCheckBox()
            .setButtonDrawable(R.drawable.icon_checked_blue);
        break;
      }else {
          assignTaskPackageGroupItem.getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
      }
    }
  }

  private void updatePackageTypeCheckBox(AssignTaskPackageItem assignTaskPackageItem) {
    // Shows a blue check when the parent status is SELECTED, grey when UNSELECTED, and the
    // half-selected icon in any other case.
    AssignTaskPackageItem.status status = assignTaskPackageItem.getParentViewStatus();
    if( status == AssignTaskPackageItem.status.SELECTED) {
      assignTaskPackageItem.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_checked_blue);
    } else if(status == AssignTaskPackageItem.status.UNSELECTED) {
      assignTaskPackageItem.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_check_gray);
    } else {
      assignTaskPackageItem.getParentView().getCheckBox().setButtonDrawable(R.drawable.icon_halfselected_blue);
    }
  }

  /**
   * The daily view maps to "daily_oral" and the simulation view to "simulation_oral"; any other
   * view gives "".
   */
  void selectTab(View view) {
    String unitType = "";
    if (view.getId() == R.id.daily_view) {
      unitType = "daily_oral";
    } else if (view.getId() == R.id.simulation_view) {
      unitType = "simulation_oral";
    }

    selectType(unitType);
  }

  /**
   * Stores the type, recolours the two tabs and rebuilds through setUnit, which also saves the
   * course again. The selection fields are kept across tab switches.
   */
  private void selectType(final String type) {
    this.currentUnitType = type;
    if ("daily_oral".equals(type)) {
      binding.dailyView.setTextColor(ContextCompat.getColor(this, R.color.alo7_blue));
      binding.simulationView.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_45));
    } else if ("simulation_oral".equals(type)) {
      binding.dailyView.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_45));
      binding.simulationView.setTextColor(ContextCompat.getColor(this, R.color.alo7_blue));
    }
    setUnit(currentCourse);
  }


  // 减掉，在取消勾选时调用
  private void cuSelectNumAndTime(int duration) {
    // The counter to change is chosen by currentUnitType at call time, just as in
    // addSelectNumAndTime.
    if ("daily_oral".equals(currentUnitType)) {
      dailyCount--;
      binding.dailyView.setText(getString(R.string.daily_spoken, dailyCount));
    } else {
      simulationCount--;
      binding.simulationView.setText(getString(R.string.simulation_spoken, simulationCount));
    }
    selectedTotalNum--;
    selectedTotalTime -= duration;
  }

  // 增加，在勾选时调用
  private void addSelectNumAndTime(int duration) {
    // The total increments before the per-tab counter; the duration is added last.
    selectedTotalNum++;
    if ("daily_oral".equals(currentUnitType)) {
      dailyCount++;
      binding.dailyView.setText(getString(R.string.daily_spoken, dailyCount));
    } else {
      simulationCount++;
      binding.simulationView.setText(getString(R.string.simulation_spoken, simulationCount));
    }
    selectedTotalTime += duration;
  }

  private void saveCourseAndCategory(Course course) {
    CourseHelper worker = getHelper("SAVE_COURSE", CourseHelper.class);
    worker.saveCourseAndCategory(course);
  }

  private void showNewTypeHomeworkMask() {
    // The flag defaults to false, so the mask is shown on the first call and the flag is set true
    // right after.
    boolean showed = AxtConfiguration.get(NEW_TYPE_HOMEWORK_SHOWED_MASK, false);
    if (!showed) {
      AxtUtil.showMask(TeacherAssignClazzHomeworkActivity.this, R.layout.assign_homework_mask);
      AxtConfiguration.put(NEW_TYPE_HOMEWORK_SHOWED_MASK, true);
    }
  }

  /**
   * Clears the selection collections and resets both totals, then refreshes the summary and hides
   * the hint. Checkbox views and the per-tab counters are left as they are.
   */
  @Override
  public void cleanChosenData() {
    if (selectUnitIds != null) {
      selectUnitIds.clear();
    }
    if(selectedHomeworkPackageGroups != null) {
        selectedHomeworkPackageGroups.clear();
    }
    if(selectedTypeViews != null) {
        selectedTypeViews.clear();
    }
    if(unitForCompareList != null) {
        unitForCompareList.clear();
    }
    selectedTotalTime = 0;
    selectedTotalNum = 0;
    setCountAndDuration();
    ViewUtil.setGone(binding.hintLayout);
  }

  @Override
  public void setNoHomeworkThisWeek(boolean noHomeworkThisWeek) {
    // The right title reads "publish" in no-homework mode and "next step" otherwise; the confirm
    // button itself is refreshed by setCountAndDuration.
    if (noHomeworkThisWeek) {
      setRightTitle(R.string.publish);
    } else {
      setRightTitle(R.string.next_step);
    }
    this.isNoHomeworkThisWeek = noHomeworkThisWeek;
  }

  @Override
  public DateTime getLastNoHomeworkPublishTime() {
    // Reads the class from the local ClazzManager. It returns null when the id is null, the class
    // is not found, or its last no-homework date is blank.
    if (currentClazzId == null) {
      return null;
    }
    Clazz clazz = ClazzManager.getInstance().queryForId(currentClazzId);
    return clazz != null && !StringUtils.isBlank(clazz.getLastNoHomeworkDate())
        ? AxtDateTimeUtils.getDateTime(clazz.getLastNoHomeworkDate())
        : null;
  }

  @Override
  public void disableAllCheckBoxes(List<ViewGroup> view) {
    // Applies the single-view overload to each unit-group view in turn.
    for (int i = 0; i < view.size(); i++) {
      ViewGroup viewGroup = view.get(i);
      disableAllCheckBoxes(viewGroup);
    }
  }

  @Override
  public void disableAllCheckBoxes(ViewGroup view) {
    if (view != null) {
      int size = view.getChildCount();
      // Skips the first STATIC_VIEW_COUNT children of the unit-group layout. Headers and direct
      // extended rows are disabled; for a LinearLayout wrapper, its first child is cast to
      // AssignTaskPackageItem and disabled.
      if (size > STATIC_VIEW_COUNT) {
        for (int j = STATIC_VIEW_COUNT; j < size; j++) {
          View childView = view.getChildAt(j);
          if (childView instanceof AssignTaskPackageGroupItem) {
            ((AssignTaskPackageGroupItem) childView).disableCheckBox();
          } else if (childView instanceof AssignTaskPackageItem) {
            ((AssignTaskPackageItem) childView).disableCheckBox();
          } else if (childView instanceof LinearLayout) {
            if (((LinearLayout) childView).getChildCount() > 0) {
              ((AssignTaskPackageItem) ((LinearLayout) childView).getChildAt(0)).disableCheckBox();
            }
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HomeworkPublishedEvent event) {
    // Any published-homework event closes this screen, including the one this activity posts
    // itself and any posted from the confirmation screen.
    finish();
  }
}
