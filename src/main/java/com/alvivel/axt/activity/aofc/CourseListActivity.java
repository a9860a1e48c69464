/*
 * Lists the courses of one class, read from the clazz_id extra, and lets a teacher open, stop or
 * hide them. loadData fetches the list through TeacherHelper2 and hands it to a CommonAdapter. The
 * adapter's binder builds each card, chooses its tag and time text and wires its clicks, while a
 * SectionDecoration groups cards under day headers. Stopping or hiding a course goes through
 * AOFCHelper and reloads the list once the request completes. A ReloadEvent on EventBus triggers
 * the same reload, so the activity stays registered from onCreate until onDestroy.
 */
package com.alvivel.axt.activity.aofc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.base.adapter.CommonAdapter;
import com.alvivel.axt.activity.base.adapter.CommonViewHolder;
import com.alvivel.axt.activity.base.adapter.SectionDecoration;
import com.alvivel.axt.databinding.ActivityCourseListBinding;
import com.alvivel.axt.event.ReloadEvent;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class CourseListActivity extends BaseAppCompatActivity {

  /**
   * Source of the stop and hide requests, assigned from the shared instance in the constructor.
   */
  AOFCHelper helper;

  /**
   * Null when the intent lacks the extra, in which case loadData does nothing and the adapter is
   * never filled.
   */
  String classId;
  private CommonAdapter<CoursePrimaryInfo> adapter;
  private ActivityCourseListBinding binding;

  public CourseListActivity() {
    helper = AOFCHelper.getInstance();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCourseListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_course_list);

    // Paired with the unregister in onDestroy; without it the ReloadEvent subscriber below would
    // never receive events.
    EventBus.getDefault().register(this);

    classId = getIntent().getStringExtra("clazz_id");
    adapter =
        new CommonAdapter<>(
            R.layout.viewholder_course_card,
            new CommonAdapter.BindViewHolder<CoursePrimaryInfo>() {
              @Override
              public void onBind(final CommonViewHolder holder, int position, final CoursePrimaryInfo data) {
                // A fresh map for each bound card, captured by the click listener below so the
                // course detail event carries this card's lesson id and business type.
                final LogDataMap logDataMap = new LogDataMap();
                logDataMap.put("lesson_id", data.getId());

                ImageUtil.loadToImageView(
                    data.getDisplayUnitCoverUrl(),
                    (ImageView) holder.get(R.id.lesson_cover),
                    R.drawable.img_book_cover,
                    R.drawable.img_book_cover);

                TextView tag = (TextView) holder.get(R.id.lesson_tag);
                // Type is compared case-insensitively. OFFLINE and MIXED share the offline tag but
                // log different business types, and the double-teacher tag also covers other types
                // that isDoubleTeacherSubType flags. Any other type hides the tag with INVISIBLE,
                // which keeps its space, and logs no business type.
                if ("OFFLINE".equalsIgnoreCase(data.getType())
                    || "MIXED".equalsIgnoreCase(data.getType())) {
                  tag.setVisibility(View.VISIBLE);
                  tag.setText(getString(R.string.offline_course));
                  logDataMap.put("business_type", "MIXED".equalsIgnoreCase(data.getType()) ?
                    "MIXED" : "AOFC");
                } else if ("ABC".equalsIgnoreCase(data.getType()) || data.isDoubleTeacherSubType()) {
                  tag.setVisibility(View.VISIBLE);
                  tag.setText(getString(R.string.double_teacher_course));
                  logDataMap.put("business_type", "ABC");
                } else if ("ABSC".equalsIgnoreCase(data.getType())) {
                  tag.setVisibility(View.VISIBLE);
                  tag.setText(getString(R.string.absc_course));
                  logDataMap.put("business_type", "ABSC");
                } else {
                  tag.setVisibility(View.INVISIBLE);
                }

                ((TextView) holder.get(R.id.unit_name)).setText(data.getDisplayUnitName());
                ((TextView) holder.get(R.id.lesson_name)).setText(data.getDisplayCourseName());
                ((ImageView) holder.get(R.id.status_view)).setImageResource(data.getStateRes());

                // The stacked card edges are drawn only when a course spans more than one unit.
                if (data.getUnitCount() > 1) {
                  holder.get(R.id.cascading_down).setVisibility(View.VISIBLE);
                  holder.get(R.id.cascading_up).setVisibility(View.VISIBLE);
                } else {
                  holder.get(R.id.cascading_down).setVisibility(View.INVISIBLE);
                  holder.get(R.id.cascading_up).setVisibility(View.INVISIBLE);
                }

                TextView time = (TextView) holder.get(R.id.lesson_time);
                final DateTime start = data.getStartTime();
                DateTime end = data.getEndTime();
                View arrow = holder.get(R.id.arrow_right_view);
                View stop = holder.get(R.id.stop_lesson);
                TextView duration = (TextView) holder.get(R.id.duration_view);

                // Every card starts with the start time; finished courses then add the end time
                // and duration, and the rest add the start label and show the stop button.
                StringBuilder timeBuilder = new StringBuilder(start.toString("HH:mm"));

                if (data.isFinished()) {
                  // The end date is shown only when start and end fall in the same year on
                  // different days of the month. Example: a finished course from 23:30 to 00:45
                  // the next day reads as 23:30, a dash, the end month and day, then 00:45, while
                  // one ending on its start day reads 23:30-00:45.
                  String format =
                      start.getYear() == end.getYear()
                              && start.getDayOfMonth() != end.getDayOfMonth()
                          ? "-MM/dd HH:mm"
                          : "-HH:mm";
                  duration.setText(data.getCourseDuration() + getString(R.string.minute));
                  timeBuilder.append(end.toString(format));
                  arrow.setVisibility(View.VISIBLE);
                  duration.setVisibility(View.VISIBLE);
                  stop.setVisibility(View.INVISIBLE);
                } else {
                  timeBuilder.append(getString(R.string.start));
                  arrow.setVisibility(View.INVISIBLE);
                  stop.setVisibility(View.VISIBLE);
                  duration.setVisibility(View.INVISIBLE);
                }
                // The listener is set on every card, but the stop view is visible only on
                // unfinished ones, so it can only be tapped there.
                stop.setOnClickListener(view -> showConfirmDialog(data.getId()));
                time.setText(timeBuilder.toString());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    // Taps on unfinished courses do nothing; only finished ones open the detail
                    // screen, and class_id is added to the log map just before the page event is
                    // sent.
                    if (data.isFinished()) {
                      ActivityJumper
                              .of(CourseListActivity.this)
                              .add("course_id", data.getId())
                              .to(CourseDetailActivity.class)
                              .jump();
                      logDataMap.put("class_id", classId);
                      LogCollector.event("CourseDetailActivity.page_begin", classId, logDataMap);
                    }
                  }
                });
                // Built on every bind and attached only when the rule below allows it; passing
                // null clears any long-click listener left from a recycled card.
                View.OnLongClickListener longClickListener =
                      view -> {
                        hideCourseDialog(data.getId());
                        return true;
                      };
                // only finished, not yet hidden courses can be hidden
                holder.itemView.setOnLongClickListener(
                      !data.isFinished() || data.isHidden() ? null : longClickListener
                  );
              }
            });
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addItemDecoration(
        new SectionDecoration(
            this,
            new SectionDecoration.DecorationCallback() {
              @Override
              public String getGroupId(int position) {
                // The group key is the start day, so courses starting on the same calendar day
                // share a key; the title adds the weekday name in the default locale.
                return adapter.getItem(position).getStartTime().toString("yyyyMMdd");
              }

              @Override
              public String getGroupTitle(int position) {
                return adapter.getItem(position).getStartTime().toString("yyyy-MM-dd E");
              }
            }));

    handleBackClick(binding.backView);
    registerForContextMenu(binding.recyclerView);
    loadData(classId);
  }

  private void hideCourseDialog(final long courseId) {
    final Alo7Dialog alo7Dialog = new Alo7Dialog(this);
    alo7Dialog
        .withTitle(getString(R.string.hide_course))
        .withContent(getString(R.string.hide_course_msg))
        .withIcon(R.drawable.pic_popup_book)
        .withLeft(getString(R.string.cancel))
        .withRight(
            getString(R.string.confirm_hide),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the request is sent so it does not stay open
                // while it runs; the list is reloaded once the request completes.
                alo7Dialog.dismiss();
                doHttpRequest(
                    helper.hideCourse(courseId),
                    true,
                    new BaseAppCompatActivity.HttpCallbackAdapter() {
                      @Override
                      public void onComplete() {
                        super.onComplete();
                        loadData(classId);
                      }
                    });
              }
            })
        .show();
  }

  @Subscribe
  public void onEvent(ReloadEvent event) {
    loadData(classId);
  }

  public void loadData(String classId) {
    if (classId == null) {
      return;
    }
    doHttpRequest(
        TeacherHelper2.getInstance().getCourseList(classId),
        true,
        new BaseAppCompatActivity.HttpCallbackAdapter<List<CoursePrimaryInfo>>() {
          @Override
          public void onSuccess(List<CoursePrimaryInfo> coursePrimaryInfos) {
            super.onSuccess(coursePrimaryInfos);
            // Both branches pass the list to the adapter; only binding.group depends on emptiness,
            // shown for an empty list and gone otherwise.
            if (coursePrimaryInfos.isEmpty()) {
              adapter.addItems(coursePrimaryInfos);
              binding.group.setVisibility(View.VISIBLE);
            } else {
              adapter.addItems(coursePrimaryInfos);
              binding.group.setVisibility(View.GONE);
            }
          }
        });
  }

  private void showConfirmDialog(final int lessonId) {
    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.stop_title))
        .setMessage(getString(R.string.stop_message))
        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
        .setPositiveButton(
            R.string.confirm,
            (dialog, which) -> doHttpRequest(
              helper.stopLesson(lessonId), true, new BaseAppCompatActivity.HttpCallbackAdapter() {
                @Override
                public void onComplete() {
                  super.onComplete();
                  loadData(classId);
                }
              }))
        .create()
        .show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters so that no further ReloadEvent reaches a destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected boolean showTitleBarLayout() {
    return false;
  }
}
