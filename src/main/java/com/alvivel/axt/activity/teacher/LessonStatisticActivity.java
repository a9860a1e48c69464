/*
 * Shows per-student statistics for one lesson: a collapsing header with the lesson's details, and
 * a table built from a left title list, a top header list and a form list that all show the
 * students in studentList. onCreate wires the views and calls fetchData(true), which zips the
 * lesson detail request with one page of students. Pull-to-refresh resets page to 1 and refetches;
 * load-more fetches the next page and reuses the cached lesson. Filling the header hands the
 * lesson to a SuperviseStudyProcessor, and three display methods set up the batch supervise
 * button. Share actions mark a lesson or a student as supervised once a platform is triggered, and
 * several clicks are logged with the class id.
 */
package com.alvivel.axt.activity.teacher;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityLessonStatisticBinding;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.SuperviseStudyStateManager;
import com.alvivel.axt.recyclerview.DualScrollLinearLayoutManager;
import com.alvivel.axt.recyclerview.OnItemClickListener;
import com.alvivel.axt.recyclerview.RecyclerViewLinkageScrollHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.teacher.model.LessonTeacher;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.LessonStatisticAdapter;
import com.alvivel.axt.view.LessonStatisticHorizontalAdapter;
import com.alvivel.axt.view.LessonStatisticVerticalAdapter;
import com.alvivel.axt.view.viewholder.LessonStatisticViewHolder;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonStatisticActivity extends BaseAppCompatActivity implements
    OnItemClickListener<LessonStudent>, AppBarLayout.OnOffsetChangedListener,
    SuperviseStudyProcessor.ISuperviseDisplayProcessor,
    LessonStatisticViewHolder.LessonStatisticSubViewClickListener {

  /**
   * Remaining collapse distance at or below which onOffsetChanged shows the collapsed title and
   * info icon. It is compared with the AppBarLayout scroll range minus the absolute offset.
   */
  private static final int COLLAPSING_TITLE_SHOW_THRESHOLD = 50;

  public static final String KEY_LESSON_ID = "lessonId";
  /**
   * Intent extra read in onCreate; the name is passed on to LessonPersonalDetailActivity when a
   * student's detail opens.
   */
  public static final String KEY_COURSE_NAME = "course_name";

  private ActivityLessonStatisticBinding binding;

  /**
   * Filled by ARouter.inject from the "lessonId" extra; it stays at its current value when that
   * extra is absent.
   */
  @Autowired(name = KEY_LESSON_ID)
  protected String lessonId;

  /**
   * Null until the first successful fetch. Every later success overwrites it, and on load-more it
   * is overwritten with the cached instance itself.
   */
  protected Lesson currentLesson;
  /**
   * Passed to both the left title adapter and the data adapter. fetchData only clears it and
   * appends to it in place, and it notifies both adapters after each change.
   */
  protected List<LessonStudent> studentList;
  protected LessonStatisticVerticalAdapter verticalTitleAdapter;
  /**
   * Created lazily in the first successful fetch, because its constructor needs the lesson;
   * onResume null-checks it for that reason.
   */
  protected LessonStatisticAdapter statisticDataAdapter;
  /**
   * Created once, on the first header fill, and reused on every later refresh.
   */
  private SuperviseStudyProcessor superviseStudyProcessor;
  private String courseName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before fetchData, which reads lessonId, so the extra is already in the field.
    ARouter.getInstance().inject(this);

    binding = ActivityLessonStatisticBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util
        .setActivityBottomMargin(this, R.id.cl_lesson_statistic);
    setSupportActionBar(binding.statisticToolbar);
    courseName = getIntent().getStringExtra(KEY_COURSE_NAME);
    binding.statisticToolbar
        .setNavigationOnClickListener(view -> onBackPressed());
    // Makes onOffsetChanged toggle the collapsed title as the app bar scrolls.
    binding.statisticAppBar.addOnOffsetChangedListener(this);

    studentList = new ArrayList<>();
    binding.rvLeftTitle.setLayoutManager(new LinearLayoutManager(this));
    // The list is still empty here; rows arrive only through fetchData.
    verticalTitleAdapter = new LessonStatisticVerticalAdapter(studentList);
    binding.rvLeftTitle.setAdapter(verticalTitleAdapter);

    binding.rvTopTitle.setLayoutManager(new LinearLayoutManager(this,
        RecyclerView.HORIZONTAL, false));
    List<String> headerItem = Arrays
        .asList(getResources().getStringArray(R.array.lesson_statistic_header_array));
    LessonStatisticHorizontalAdapter horizontalAdapter = new LessonStatisticHorizontalAdapter(
        headerItem);
    binding.rvTopTitle.setAdapter(horizontalAdapter);

    binding.rvForm.setLayoutManager(new DualScrollLinearLayoutManager(this));
    RecyclerViewLinkageScrollHelper
        .connectRecyclerViews(binding.rvForm, binding.rvTopTitle, binding.rvLeftTitle);
    initPtrLayout(R.id.lesson_statistic_ptr);
    binding.lessonStatisticAbout.setOnClickListener((view) -> onInfoClick());
    binding.lessonStatisticAbout2.setOnClickListener((view) -> onInfoClick());
    binding.btnLessonDetail
        .setOnClickListener((view) -> onLessonDetailBtnClick());
    // The first request uses refresh=true, so the header is filled, and it uses whatever page
    // value the base class holds.
    fetchData(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The adapter is null until a fetch succeeds, so there is nothing to redraw before that.
    if (statisticDataAdapter != null) {
      statisticDataAdapter.notifyDataSetChanged();
    }
  }

  /**
   * A refresh fetches the lesson detail again. A load-more reuses the cached lesson when one
   * exists. Both requests are zipped, so either one failing sends the whole call to onFail. The
   * current page is read when the call is built.
   */
  private void fetchData(final boolean refresh) {
    Observable<Lesson> lessonObservable;

    // Example: a load-more after a successful first load takes the just() branch, and only the
    // student page goes over the network. If the first load failed, currentLesson is still null
    // and the detail is requested again.
    if (!refresh && currentLesson != null) {
      lessonObservable = Observable.just(currentLesson);
    } else {
      lessonObservable = TeacherHelper2.getInstance().getLessonDetail(lessonId);
    }

    // zip emits one Pair only after both sources emit, so onSuccess always sees the lesson
    // together with its student page.
    Observable
        .zip(lessonObservable, TeacherHelper2.getInstance()
                .getLessonStudentList(lessonId, page,
                    DEFAULT_PAGING_SIZE),
            new BiFunction<Lesson, Paging<LessonStudent>, Pair<Lesson, Paging<LessonStudent>>>() {
              @Override
              public Pair<Lesson, Paging<LessonStudent>> apply(Lesson lesson,
                  Paging<LessonStudent> lessonStudentPaging) throws Exception {
                return new Pair<>(lesson, lessonStudentPaging);
              }
            }).compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<Pair<Lesson, Paging<LessonStudent>>>(this) {
          @Override
          public void onSuccess(Pair<Lesson, Paging<LessonStudent>> result) {
            Paging<LessonStudent> paging = result.second;
            currentLesson = result.first;
            // The header is filled only on refresh; on load-more the lesson is the cached one, so
            // the header is already current.
            if (refresh) {
              fillHeader(currentLesson);
            }

            // The adapter is built once and never rebuilt, so lessons from later refreshes are not
            // passed to its constructor.
            if (statisticDataAdapter == null) {
              statisticDataAdapter = new LessonStatisticAdapter(studentList,
                  currentLesson);
              statisticDataAdapter.setOnItemClickListener(LessonStatisticActivity.this);
              statisticDataAdapter.setLessonStatisticSubViewClickListener(LessonStatisticActivity.this);
              binding.rvForm.setAdapter(statisticDataAdapter);
            }

            if (paging != null && paging.getResult() != null && paging.getResult().size() > 0) {
              // A full page keeps load-more active, and a short page marks the end. If the page
              // size were 20, a page of 12 rows would set noMoreData to true.
              noMoreData = paging.getResult().size() >= DEFAULT_PAGING_SIZE ? false : true;
              // A non-empty refreshed page replaces the old rows here. An empty refresh clears them
              // below and sets noMoreData.
              if (refresh && studentList.size() > 0) {
                studentList.clear();
                verticalTitleAdapter.notifyDataSetChanged();
                statisticDataAdapter.notifyDataSetChanged();
              }
              // page advances only after a non-empty page: a refresh that starts at 1 leaves it at
              // 2. An empty page leaves it unchanged.
              page++;
              studentList.addAll(paging.getResult());
              verticalTitleAdapter.notifyDataSetChanged();
              statisticDataAdapter.notifyDataSetChanged();
            } else {
              // A null or empty result ends paging. On load-more the existing rows stay; on
              // refresh they are cleared.
              noMoreData = true;
              if (refresh) {
                studentList.clear();
                verticalTitleAdapter.notifyDataSetChanged();
                statisticDataAdapter.notifyDataSetChanged();
              }
            }

            // Stops the refresh or load-more indicator on both success branches.
            mPtrFrameLayout.refreshComplete();
          }

          @Override
          public void onFail(HelperError error) {
            super.onFail(error);
            // The indicator must also stop when either zipped request fails, or it keeps spinning.
            mPtrFrameLayout.refreshComplete();
          }
        });
  }

  /**
   * The clazz and teacher fields are optional; when either is null, its views keep their previous
   * content.
   */
  private void fillHeader(Lesson lesson) {
    binding.lessonName.setText(lesson.getName());

    ClazzV2 clazz = lesson.getClazz();
    if (clazz != null) {
      binding.clazzName.setText(clazz.getDisplayName());
    }
    String lessonDuration = AxtDateTimeUtils.standardDateFormat(lesson.getStartTime(),
        lesson.getEndTime(), true);
    binding.lessonDuration.setText(lessonDuration);

    LessonTeacher teacher = lesson.getTeacher();
    if (teacher != null) {
      // Shows the default icon while the avatar loads and if the load fails.
      Glide.with(this).load(teacher.getAvatar())
          .error(com.alvivel.axt.R.drawable.default_user_icon)
          .placeholder(com.alvivel.axt.R.drawable.default_user_icon)
          .into(binding.teacherAvatar);
      binding.teacherName.setText(teacher.getDisplayName());
    }

    binding.studentAttendNum.setText(String.valueOf(lesson.getAttendedAmount()));
    binding.studentTotalNum
        .setText(getString(R.string.lesson_student_total_num, lesson.getTotalAmount()));
    // Runs on every refresh, so the supervise button follows the latest lesson state.
    initSuperviseStudyButton(lesson);
  }

  private void initSuperviseStudyButton(Lesson lesson) {
    if (superviseStudyProcessor == null) {
      // The processor is given this activity, which implements its display interface.
      superviseStudyProcessor = new SuperviseStudyProcessor(this);
    }
    superviseStudyProcessor.showSuperviseUI(lesson);
    // Comes after showSuperviseUI, so in a non-Chinese environment any visibility the processor
    // set synchronously is overridden to invisible.
    if (!AxtUtil.isChineseLanguageEnv()) {
      ViewUtil.setInVisible(binding.superviseStudyBtn);
    }
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    super.onPtrRefreshBegin(frame);
    // Reset before fetchData, because fetchData reads page when it builds the request; otherwise a
    // refresh would fetch the page after the last one loaded.
    page = 1;
    fetchData(true);
  }

  @Override
  protected PtrFrameLayout.Mode getMode() {
    return PtrFrameLayout.Mode.LOAD_MORE;
  }

  @Override
  public void loadMore() {
    // Appends the next page, reusing the cached lesson detail.
    fetchData(false);
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder vh, LessonStudent student) {
    // Only the detail control inside a row opens the student's detail page; clicks on other views
    // in the row are ignored.
    if (R.id.operation_check_detail == view.getId()) {
      LessonPersonalDetailActivity.start(this, currentLesson, student,courseName);
      if (currentLesson.getClazz() != null) {
        collectClick(".student_detail_click", currentLesson.getClazz().getId());
      }
    }
  }

  @Override
  protected boolean showTitleBarLayout() {
    // The base title bar is hidden because this layout provides its own toolbar.
    return false;
  }

  protected void onInfoClick() {
    Alo7Dialog alo7Dialog = new Alo7Dialog(this);
    alo7Dialog.withIcon(R.drawable.ic_popup_notice);
    alo7Dialog.withTitle(getString(R.string.lesson_task_notice_title));
    alo7Dialog
        .withContentView(R.layout.lesson_statistic_notice);
    alo7Dialog.withNeutral(getString(R.string.got_it));
    alo7Dialog.show();
  }

  protected void onLessonDetailBtnClick() {
    // Passes lessonId rather than currentLesson, so the button works before the first load
    // finishes; logging is skipped until the lesson and its class are known.
    LessonDetailActivity.start(this, lessonId);
    if (currentLesson != null && currentLesson.getClazz() != null) {
      collectClick(".lesson_detail_click", currentLesson.getClazz().getId());
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Example: with a total scroll range of 300, an offset of -260 gives 40, which is within 50,
    // so the title shows. An offset of -200 gives 100 and hides it, and a fully expanded bar
    // (offset 0) gives 300.
    int seekDistance = appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset);
    if (seekDistance <= COLLAPSING_TITLE_SHOW_THRESHOLD) {
      binding.lessonStatisticTitle.setVisibility(View.VISIBLE);
      binding.lessonStatisticAbout.setVisibility(View.VISIBLE);
    } else {
      binding.lessonStatisticTitle.setVisibility(View.GONE);
      binding.lessonStatisticAbout.setVisibility(View.GONE);
    }
  }


  @Override
  public void displayBeforeLessonInSpecificHours() {
    ViewUtil.setInVisible(binding.superviseStudyBtn);
  }

  @Override
  public void displayInClazz(Lesson lesson) {
    ViewUtil.setVisible(binding.superviseStudyBtn);
    // When every student has attended, the button is greyed out and a click only shows a toast and
    // logs.
    if (lesson.isAllStudentAttendLesson()) {
      binding.superviseStudyBtn.setBackground(getDrawable(R.drawable.bt_urg_gray));
      binding.superviseStudyBtn.setTextColor(getResources().getColor(R.color.grey_text_in_grey_bg));
      binding.superviseStudyBtn.setText(R.string.batch_supervise_study);
      binding.superviseStudyBtn.setOnClickListener(view -> {
                preventViewMultipleClick(view);
                ToastUtil.showToast(getString(R.string.all_student_finish_lesson));
                if (currentLesson.getClazz() != null) {
                  collectClick(".supervise_batch_click", currentLesson.getClazz().getId());
                }
              }
      );
    } else {
      binding.superviseStudyBtn.setBackground(getDrawable(R.drawable.bt_urg));
      binding.superviseStudyBtn.setTextColor(getResources()
          .getColor(R.color.supervise_study_yellow));

      // The label comes from the state stored per lesson id, so "supervised" persists after
      // leaving the page.
      boolean superViseState = AxtSharePreferenceUtil
          .getSuperviseLessonState(lesson.getId());
      binding.superviseStudyBtn.setText(superViseState ?
          R.string.study_supervised : R.string.batch_supervise_study);
      
      // The share model uses the lesson passed to this method, while logging uses the
      // currentLesson field.
      binding.superviseStudyBtn.setOnClickListener((view) -> {
        if (currentLesson.getClazz() != null) {
          collectClick(".supervise_batch_click", currentLesson.getClazz().getId());
        }
        preventViewMultipleClick(view);

        // The lesson is stored as supervised and the label changes only when a share platform is
        // triggered.
        Alo7Share.createBuilder(this)
            .setShareModel(SuperviseStudyProcessor.getShareModel(lesson, null))
            .setShareEngineListener(new SimpleShareEngineListenerWrap() {
              @Override
              public void onTrigger(Platform platform) {
                super.onTrigger(platform);
                AxtSharePreferenceUtil.setSuperviseLessonState(lesson.getId(), true);
                binding.superviseStudyBtn.setText(R.string.study_supervised);
              }
            })
            .share();
      });
    }
  }

  @Override
  public void displayAfterLesson() {
    ViewUtil.setVisible(binding.superviseStudyBtn);
    binding.superviseStudyBtn.setBackground(getDrawable(R.drawable.bt_urg_gray));
    binding.superviseStudyBtn.setTextColor(getResources().getColor(R.color.grey_text_in_grey_bg));
    binding.superviseStudyBtn.setText(R.string.batch_supervise_study);
    binding.superviseStudyBtn.setOnClickListener(view -> {
              preventViewMultipleClick(view);
              ToastUtil.showToast(getString(R.string.lesson_is_finished));
              if (currentLesson.getClazz() != null) {
                collectClick(".supervise_batch_click",  currentLesson.getClazz().getId());
              }
            }
    );
  }

  @Override
  public void onSuperVisedClicked(SuperviseStudyStateManager manager,
      Lesson currentLesson, LessonStudent currentLessonStudent) {
    // A single-student share includes the student's display name in the share model.
    Alo7Share.createBuilder(this)
        .setShareModel(SuperviseStudyProcessor.getShareModel(currentLesson,
            currentLessonStudent.getDisplayName()))
        .setShareEngineListener(new SimpleShareEngineListenerWrap() {
          @Override
          public void onTrigger(Platform platform) {
            super.onTrigger(platform);
            // Marks only this student for this lesson as supervised, and only once a platform has
            // been triggered.
            manager.updateSuperviseState(currentLessonStudent.getId(),
                currentLesson.getId(), true);
          }

          @Override
          public void onError(Platform platform, int err_code, Throwable throwable) {
            super.onError(platform, err_code, throwable);
            // Only error code -2 shows a toast; other codes go only to the super call.
            if (err_code == -2) {
              DialogUtil.showToast(getString(R.string.no_wechat));
            }
          }
        })
        .share();
    // Logged as soon as the share starts, whatever its outcome.
    if (currentLesson.getClazz() != null) {
      collectClick(".supervise_single_click", currentLesson.getClazz().getId());
    }
  }


  /**
   * The event name is the page name plus the suffix, e.g. getPageName() + ".student_detail_click".
   * The class id goes under "azj_class_id".
   */
  private void collectClick(String eventId, String clazzId) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("azj_class_id", clazzId);
    LogCollector.event(getPageName() + eventId, null, logDataMap);
  }
}
