/*
 * Turns a date-keyed grouping of class status entries into a sectioned list with one header per
 * date key and one row per entry, for three kinds of entry: homework, class work and video
 * lessons. A caller hands over the student and the grouped map through setData, and the sizing
 * methods, header builder and row builder then read that map by section index. getRowView reuses a
 * tagged ViewHolder or inflates a new row, then passes it to one setter per entry type. All rows
 * share one layout and one view type, so any row may be recycled into any other, and each setter
 * resets the visibility, text and listeners it relies on. Row and link taps open other screens
 * through the host activity, which some paths cast to MainFrameActivity or BaseTabHomeActivity.
 */
package com.alvivel.axt.im.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.azj.AZJClazzNoticeActivity;
import com.alvivel.axt.activity.azj.AzjClassEvaluateActivity;
import com.alvivel.axt.activity.azj.AzjHistoryEvaluateActivityAzj;
import com.alvivel.axt.activity.base.BaseTabHomeActivity;
import com.alvivel.axt.activity.parent.homework.ParentHomeworkDetailActivity;
import com.alvivel.axt.activity.parent.my.ClazzMemberTeacherInfoActivity;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.PositionHashMap;
import com.alvivel.axt.view.custom.SectionAdapter;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class ClazzStatusAdapter extends SectionAdapter {

    /**
     * Used to inflate layouts, read strings and colors, and launch screens; the click handlers
     * cast it to concrete activity types, so those taps need a host of the matching type.
     */
    Activity activity;
    /**
     * Null until setData runs; class work text and the extras of several click handlers read it.
     */
    Student currentStudent;
    /**
     * Request code given to ActivityUtil.jump when a homework row is tapped.
     */
    public static final int JUMP_TO_HOMEWORK_DETAIL = 0x90;
    /**
     * Starts empty so the sizing methods return 0 before setData; sections are addressed by index
     * through getEntry.
     */
    private PositionHashMap<DateTime, List<ClazzStatus>> classifiedClazzStatuses = new PositionHashMap<DateTime, List<ClazzStatus>>();
    /**
     * Picks the header format: relative day labels when true, month labels otherwise.
     */
    private boolean isHomeFragment;

    public ClazzStatusAdapter(Activity activity, boolean isHomeFragment) {
        this.activity = activity;
        this.isHomeFragment = isHomeFragment;
    }

    /**
     * Keeps the caller's map reference as is, so later changes the caller makes to that map are
     * seen the next time the list asks for sizes or rows.
     */
    public void setData(Student student, PositionHashMap<DateTime, List<ClazzStatus>> classifiedClazzStatuses) {
        this.currentStudent = student;
        this.classifiedClazzStatuses = classifiedClazzStatuses;
    }

    public int numberOfSections() {
        return classifiedClazzStatuses.size();
    }

    /**
     * Returns 0 both for a section index with no entry and for a null or empty list under that
     * key.
     */
    public int numberOfRows(int section) {
        Map.Entry<DateTime, List<ClazzStatus>> entry = classifiedClazzStatuses.getEntry(section);
        if (entry == null) {
            return 0;
        }

        List<ClazzStatus> result = entry.getValue();
        return CollectionUtils.isEmpty(result) ? 0 : result.size();
    }

    /**
     * A single row type means every recycled row can be rebound as any entry type, which is why
     * each item setter resets shared widgets.
     */
    public int getRowItemViewType(int section, int row) {
        return 1;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    /**
     * Every section gets a header, including the top section, whose text is blanked on the home
     * screen.
     */
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    /**
     * Binds one row: fetches the entry, reuses or builds the holder, sets the trailing gap view,
     * then dispatches on the entry's type id.
     */
    public View getRowView(int section, int row, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final ClazzStatus clazzStatus = getRowItem(section, row);
        int typeId = clazzStatus.getTypeId();
        boolean isViewHolderNotNull = false;
        // A recycled view without a ViewHolder tag is not reused; a fresh row is inflated instead.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
            if (viewHolder != null) {
                isViewHolderNotNull = true;
            }
        }
        if (!isViewHolderNotNull) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row is built without its parent's layout params.
            view = activity.getLayoutInflater().inflate(activity.getResources().getLayout(R.layout.item_parent_clazz_status), null);

            viewHolder.teacherIcon = (ImageView) view.findViewById(R.id.teacher_icon);
            viewHolder.itemTitle = (TextView) view.findViewById(R.id.item_title);
            viewHolder.teacherName = (TextView) view.findViewById(R.id.teacher_name);
            viewHolder.publishTime = (TextView) view.findViewById(R.id.publish_time);
            viewHolder.courseName = (TextView) view.findViewById(R.id.course_name);
            viewHolder.workCountAndTime = (TextView) view.findViewById(R.id.work_count_and_time);
            viewHolder.homeworkFinishLayout = (LinearLayout) view.findViewById(R.id.homework_finish_layout);
            viewHolder.subNotifyLayout = (LinearLayout) view.findViewById(R.id.sub_notify_layout);
            viewHolder.rankImg = (ImageView) view.findViewById(R.id.rank_image);
            viewHolder.finishedImg = (ImageView) view.findViewById(R.id.finished_img);
            viewHolder.textFinishRate = (TextView) view.findViewById(R.id.text_finish_rate);
            viewHolder.valueFinishRate = (TextView) view.findViewById(R.id.value_finish_rate);
            viewHolder.noticeImage = (ImageView) view.findViewById(R.id.notice_img);
            viewHolder.subNotifyTextView = (TextView) view.findViewById(R.id.sub_notify_text);
            viewHolder.newHomeworkLayout = (LinearLayout) view.findViewById(R.id.new_homework_layout);
            viewHolder.emptyTextView = (TextView) view.findViewById(R.id.empty_text_view);
            viewHolder.checkDetail = (TextView) view.findViewById(R.id.check_detail);
            viewHolder.lineHomework = view.findViewById(R.id.line_homework);
            viewHolder.arrow = view.findViewById(R.id.arrow);

            // Caching the holder in the tag lets later binds skip all the findViewById lookups.
            view.setTag(viewHolder);
        }

        // The gap view shows under every row except the last of a section; with 3 rows, rows 0 and
        // 1 show it and row 2 hides it.
        if (row == numberOfRows(section) - 1) {
            ViewUtil.setGone(viewHolder.emptyTextView);
        } else {
            ViewUtil.setVisible(viewHolder.emptyTextView);
        }

        // 0: class work, 2: homework, 4: video lesson
        switch (typeId) {
            // Homework and video rows are enabled so their taps respond, while class work rows are
            // disabled after binding.
            case ClazzStatus.TYPE_HOME_WORK:
                view.setEnabled(true);
                setHomeworkItemView(viewHolder, view, clazzStatus);
                break;
            case ClazzStatus.TYPE_CLAZZ_WORK:
                setClazzWorkItemView(viewHolder, clazzStatus);
                view.setEnabled(false);
                break;
            case ClazzStatus.TYPE_AZJ:
                view.setEnabled(true);
                setAzjItemView(viewHolder, view, clazzStatus);
                break;
        }

        return view;
    }

    /**
     * Expects a section and row within range; unlike numberOfRows it does not guard against a
     * missing entry.
     */
    public ClazzStatus getRowItem(int section, int row) {
        return classifiedClazzStatuses.getEntry(section).getValue().get(row);
    }

    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        // Inflates a new header each time, ignoring the recycled view; the header layout's root is
        // used directly as a TextView.
        view = activity.getLayoutInflater().inflate(activity.getResources().getLayout(R.layout.teacher_clazz_status_list_sction), null);

        DateTime sectionTime = classifiedClazzStatuses.getEntry(section).getKey();
        TextView textView = (TextView) view;
        if (isHomeFragment) {
            // Compared with equals against the manager's reserved key, so that section gets an
            // empty label.
            if (ClazzStatusManager.TOP_SECTION_KEY.equals(sectionTime)) {
                textView.setText("");
            } else {
                textView.setText(AxtDateTimeUtils.getDayDesc(activity, sectionTime));
            }
        } else {

            textView.setText(AxtDateTimeUtils.getAxtDisplayMonth(activity, sectionTime));
        }
        return view;
    }

    /**
     * Binds a video lesson row: title and a notice link chosen by whether the start time is still
     * ahead, teacher and course text, then the status notice; homework-only widgets are hidden.
     */
    public void setAzjItemView(final ViewHolder viewHolder, View view, final ClazzStatus clazzStatus) {
        // Called first so the link's text, color, clickability and listener are reset before the
        // future-lesson branch may set a new listener.
        setNotice(viewHolder);
        final AzjVideoLesson azjVideoLesson = (AzjVideoLesson) clazzStatus.getObject();
        if (AxtDateTimeUtils.isAfterNow(azjVideoLesson.getStartTime())) {
            viewHolder.itemTitle.setText(activity.getString(R.string.next_video_lesson));
            viewHolder.checkDetail.setText(AxtApplication.getContext().getString(R.string.video_lesson_notice));
            // Setting this listener makes the link clickable again even though setNotice just made
            // it unclickable.
            viewHolder.checkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainFrameActivity) activity).getActivityJumper().to(AZJClazzNoticeActivity.class).jump();
                }
            });
            ViewUtil.setVisible(viewHolder.arrow);
        } else {
            ViewUtil.setGone(viewHolder.arrow);
            viewHolder.itemTitle.setText(activity.getString(R.string.video_lesson));
        }
        setTeacherInfo(azjVideoLesson, viewHolder);
        viewHolder.publishTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(activity, clazzStatus.getUpdatedAt()));
        // StringUtils.join with no separator puts the pieces directly together, so the empty
        // middle element adds nothing: course name then unit name.
        viewHolder.courseName.setText(StringUtils.join(new String[]{azjVideoLesson.getAwjCourseName(), "", azjVideoLesson.getAwjCourseUnitName()}));
        ViewUtil.setVisible(viewHolder.courseName);
        // Made visible here; setNoticeByStatus may hide it again for lessons with no notice to
        // show.
        ViewUtil.setVisible(viewHolder.subNotifyLayout);
        setNoticeByStatus(viewHolder, azjVideoLesson, view);
        ViewUtil.setGone(viewHolder.textFinishRate);
        ViewUtil.setGone(viewHolder.valueFinishRate);
        ViewUtil.setGone(viewHolder.finishedImg);
        ViewUtil.setGone(viewHolder.workCountAndTime);
        // Invisible rather than gone, so these keep their space and the row layout does not shift.
        ViewUtil.setInVisible(viewHolder.rankImg);
        ViewUtil.setInVisible(viewHolder.lineHomework);
    }

    /**
     * Chooses the notice line and row tap by lesson state. Lessons not yet history always get the
     * countdown. For history lessons, a feedback status equal to CANNOT_EVALUATION_STATUS shows
     * the ongoing notice and any other status hides the notice, except that evaluable lessons with
     * WAIT or HAVE evaluation status get a tappable row.
     */
    private void setNoticeByStatus(final ViewHolder viewHolder, final AzjVideoLesson azjVideoLesson, View view) {
        if (azjVideoLesson.notEvaluableLesson()) {
            if (azjVideoLesson.isHistory()) {
                if (azjVideoLesson.getStudentFeedbackStatus() == AzjVideoLesson.CANNOT_EVALUATION_STATUS) {
                    setOngoingLessonNotification(viewHolder, view);
                } else {
                    ViewUtil.setGone(viewHolder.subNotifyLayout);
                    // Clearing both the listener and clickability stops a recycled row from
                    // keeping an earlier binding's tap target.
                    view.setClickable(false);
                    view.setOnClickListener(null);
                }
            } else {
                setWillComingLessonNotification(viewHolder, view, azjVideoLesson);
            }
        } else {
            if (azjVideoLesson.isHistory()) {
                int status = azjVideoLesson.getStudentFeedbackStatus();
                // Waiting for feedback: the row opens the evaluation screen with this lesson and
                // the student's passport id.
                if (status == AzjVideoLesson.WAIT_EVALUATION_STATUS) {
                    ViewUtil.setVisible(viewHolder.subNotifyLayout);
                    viewHolder.subNotifyTextView.setText(activity.getString(R.string.lesson_finish_not_evaluate));
                    ViewUtil.setVisible(viewHolder.arrow);
                    ViewUtil.setVisible(viewHolder.checkDetail);
                    ViewUtil.setVisible(viewHolder.noticeImage);
                    view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseTabHomeActivity baseTabHomeActivity = (BaseTabHomeActivity)activity;
                            // Goes through the fragment currently shown by the tab activity with
                            // request code 146, whereas the evaluated branch below uses
                            // MainFrameActivity's jumper without a request code.
                            baseTabHomeActivity.getCurrentShowFragment().getFragmentJumper().to(AzjClassEvaluateActivity.class).requestCode(146)
                                    .add("video_lesson", azjVideoLesson)
                                    .add("passport_id", currentStudent.getPassportId()).jump();
                        }
                    });
                } else if (status == AzjVideoLesson.HAVE_EVALUATION_STATUS) {
                    // Feedback already given: the row opens the history evaluation screen with the
                    // same two extras.
                    ViewUtil.setVisible(viewHolder.subNotifyLayout);
                    viewHolder.subNotifyTextView.setText(activity.getString(R.string.lesson_finish_evaluated));
                    ViewUtil.setVisible(viewHolder.arrow);
                    ViewUtil.setVisible(viewHolder.checkDetail);
                    ViewUtil.setVisible(viewHolder.noticeImage);
                    view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MainFrameActivity) activity).getActivityJumper().to(AzjHistoryEvaluateActivityAzj.class).
                                    add("video_lesson", azjVideoLesson).
                                    add("passport_id", currentStudent.getPassportId()).jump();
                        }
                    });
                } else {
                    if (azjVideoLesson.getStudentFeedbackStatus() == AzjVideoLesson.CANNOT_EVALUATION_STATUS) {
                        setOngoingLessonNotification(viewHolder, view);
                    } else {
                        ViewUtil.setGone(viewHolder.subNotifyLayout);
                        view.setClickable(false);
                        view.setOnClickListener(null);
                    }
                }
            } else {
                setWillComingLessonNotification(viewHolder, view, azjVideoLesson);
            }
        }
    }

    /**
     * Shows the ongoing notice with the link hidden and the arrow invisible, and leaves the row
     * untappable.
     */
    private void setOngoingLessonNotification(ViewHolder viewHolder, View view) {
        ViewUtil.setVisible(viewHolder.subNotifyLayout);
        ViewUtil.setGone(viewHolder.checkDetail);
        viewHolder.subNotifyTextView.setText(R.string.class_is_ongoing);
        ViewUtil.setInVisible(viewHolder.arrow);
        view.setClickable(false);
        view.setOnClickListener(null);
    }

    /**
     * Fills the notice with a countdown to the lesson's start, formatted into a string resource;
     * the arrow and link keep the state setAzjItemView gave them.
     */
    private void setWillComingLessonNotification(ViewHolder viewHolder, View view, AzjVideoLesson azjVideoLesson) {
        viewHolder.subNotifyTextView.setText(String.format(activity.getString(R.string.lesson_will_start_at_x), AxtDateTimeUtils.getVideoLessonCountDown(azjVideoLesson.getStartTime())));
        ViewUtil.setVisible(viewHolder.subNotifyLayout);
        view.setClickable(false);
        view.setOnClickListener(null);
    }

    /**
     * Binds a homework row: teacher, title, publish time, optional course, exercise count and
     * duration, a progress icon or rate from the first result, a notice line, and a row tap that
     * opens homework detail.
     */
    private void setHomeworkItemView(final ViewHolder viewHolder, View view, final ClazzStatus clazzStatus) {

        ViewUtil.setVisible(viewHolder.lineHomework);

        final HomeWork homeWork = (HomeWork) clazzStatus.getObject();
        setTeacherInfo(homeWork.getTeacher(), viewHolder);

        viewHolder.itemTitle.setText(activity.getString(R.string.assign_homework));
        // Uses the entry's sort time, while class work and video rows show their updated time.
        viewHolder.publishTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(activity, clazzStatus.getSortTime()));
        if (homeWork.getCourse() == null) {
            ViewUtil.setGone(viewHolder.courseName);
        } else {
            viewHolder.courseName.setText(String.format(activity.getString(R.string.course_name), homeWork.getCourse().getName()));
            ViewUtil.setVisible(viewHolder.courseName);
        }

        // The total time is handed to AxtUtil.convertSecondsToMinutes before being formatted.
        viewHolder.workCountAndTime.setText(String.format(activity.getString(R.string.exercise_count_and_duration),
                String.valueOf(homeWork.getExerciseNum()),
                AxtUtil.convertSecondsToMinutes(homeWork.getTotleTime())));
        ViewUtil.setVisible(viewHolder.workCountAndTime);

        ViewUtil.setVisible(viewHolder.subNotifyLayout);
        ViewUtil.setVisible(viewHolder.arrow);
        // With no results the row shows the not-started icon and no rank; the new homework notice
        // appears only until the detail screen has been entered once.
        if (CollectionUtils.isEmpty(homeWork.getMyHomeWorkResults())) {
            notStartDis(viewHolder);
            ViewUtil.setInVisible(viewHolder.rankImg);
            if (!clazzStatus.isEnterHomeworkDetail()) {
                setNotStartNotice(viewHolder);
            } else {
                setCheckDetail(viewHolder);
            }
        } else {
            // Only the first result is consulted for icon, progress and notice.
            HomeWorkResult homeWorkResult = homeWork.getMyHomeWorkResults().get(0);
            setRankOrUrgeIcon(homeWorkResult, viewHolder);
            // Progress display order: finished icon, else finish rate when in progress, else the
            // not-started icon.
            if (homeWorkResult.isFinished()) {
                finishedDis(viewHolder);
            } else if (homeWorkResult.isInProgress()) {
                inProgressDis(viewHolder, homeWork);
            } else {
                notStartDis(viewHolder);
            }

            // Notice priority: new homework while not started and never opened, then a voice
            // prompt while listenable and not yet listened to, otherwise the plain detail line.
            if (homeWorkResult.isNotStart() && !clazzStatus.isEnterHomeworkDetail()) {
                setNotStartNotice(viewHolder);
            } else if (homeWorkResult.isListenable() && !clazzStatus.isListenedVoice()) {
                setNotice(viewHolder);
                viewHolder.subNotifyTextView.setText(activity.getString(R.string.listen_child_voice));
            } else {
                setCheckDetail(viewHolder);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set and saved before launching, so the next bind of this entry drops
                // the new homework notice; e.g. an entry with no results shows the new homework
                // notice, and after one tap it shows the gray detail line.
                clazzStatus.setEnterHomeworkDetail(true);
                ClazzStatusManager.getInstance().createOrUpdate(clazzStatus);
                Bundle extra = new Bundle();
                extra.putSerializable("KEY_HOMEWORK", homeWork);
                extra.putSerializable("KEY_STUDENT", currentStudent);
                extra.putSerializable("KEY_CLAZZ_STATUS", clazzStatus);
                ActivityUtil.jump(activity, ParentHomeworkDetailActivity.class, JUMP_TO_HOMEWORK_DETAIL, extra);
            }
        });
    }


    /**
     * Not-started state: hides the rate pair and shows the image with the not-started drawable.
     */
    private void notStartDis(ViewHolder viewHolder) {
        ViewUtil.setGone(viewHolder.textFinishRate);
        ViewUtil.setGone(viewHolder.valueFinishRate);
        ViewUtil.setVisible(viewHolder.finishedImg);
        viewHolder.finishedImg.setBackgroundResource(R.drawable.img_not_started);

    }

    /**
     * Shows the rate label and value; the value is the first result's finish rate passed through
     * String.valueOf.
     */
    private void inProgressDis(ViewHolder viewHolder, HomeWork homeWork) {
        ViewUtil.setVisible(viewHolder.textFinishRate);
        ViewUtil.setVisible(viewHolder.valueFinishRate);
        ViewUtil.setGone(viewHolder.finishedImg);
        HomeWorkResult homeWorkResult = homeWork.getMyHomeWorkResults().get(0);
        viewHolder.valueFinishRate.setText(String.valueOf(homeWorkResult.getFinishRateWithPercent()));
    }

    /**
     * Finished state: like the not-started state, but with the finished drawable.
     */
    private void finishedDis(ViewHolder viewHolder) {
        ViewUtil.setGone(viewHolder.textFinishRate);
        ViewUtil.setGone(viewHolder.valueFinishRate);
        ViewUtil.setVisible(viewHolder.finishedImg);
        viewHolder.finishedImg.setBackgroundResource(R.drawable.img_finished);
    }

    /**
     * An urged result that is not finished shows the bell ahead of any rank; e.g. urged with rank
     * first and unfinished shows the bell, while finished with rank first shows the first-rank
     * icon. Ranks other than the three known ones make the image invisible.
     */
    private void setRankOrUrgeIcon(HomeWorkResult homeWorkResult, ViewHolder holder) {
        ViewUtil.setVisible(holder.rankImg);
        if (homeWorkResult.isUrged() && !homeWorkResult.isFinished()) {
            holder.rankImg.setBackgroundResource(R.drawable.icon_bell_green);
        } else if (homeWorkResult.getRank() == HomeWorkResult.RANK_FIRST) {
            holder.rankImg.setBackgroundResource(R.drawable.icon_rank_first);
        } else if (homeWorkResult.getRank() == HomeWorkResult.RANK_SECOND) {
            holder.rankImg.setBackgroundResource(R.drawable.icon_rank_second);
        } else if (homeWorkResult.getRank() == HomeWorkResult.RANK_THIRD) {
            holder.rankImg.setBackgroundResource(R.drawable.icon_rank_third);
        } else {
            ViewUtil.setInVisible(holder.rankImg);
        }
    }

    /**
     * With a teacher, name and icon open that teacher's info screen; without one, name, image and
     * listeners are cleared so a recycled row keeps none of the previous teacher.
     */
    private void setTeacherInfo(Teacher teacher, ViewHolder viewHolder) {
        if (teacher != null) {
            setTeacherClickListener(viewHolder, teacher);
            viewHolder.teacherName.setText(teacher.getDisplayName());
            teacher.loadIconUrl(viewHolder.teacherIcon);
        } else {
            viewHolder.teacherName.setText("");
            // Resource id 0 clears whatever image the recycled view held.
            viewHolder.teacherIcon.setImageResource(0);
            clearTeacherClickListener(viewHolder);
        }
    }

    /**
     * Clears both listener and clickable flag on icon and name, since setting a listener had made
     * them clickable.
     */
    private void clearTeacherClickListener(ViewHolder viewHolder) {
        viewHolder.teacherIcon.setOnClickListener(null);
        viewHolder.teacherIcon.setClickable(false);
        viewHolder.teacherName.setOnClickListener(null);
        viewHolder.teacherName.setClickable(false);
    }

    /**
     * Video lesson teachers are shown by name and avatar only; their icon and name are never
     * clickable.
     */
    private void setTeacherInfo(AzjVideoLesson azjVideoLesson, ViewHolder viewHolder) {
        clearTeacherClickListener(viewHolder);
        viewHolder.teacherName.setText(azjVideoLesson.getAwjTeacherFullName());
        ImageUtil.loadToImageView(azjVideoLesson.getAwjTeacherAvatar(), viewHolder.teacherIcon);
    }

    /**
     * One listener instance serves both icon and name, so tapping either opens the same teacher
     * info screen.
     */
    private void setTeacherClickListener(ViewHolder viewHolder, final Teacher teacher) {
        View.OnClickListener teacherClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_TEACHER", teacher);
                ActivityUtil.jump(activity, ClazzMemberTeacherInfoActivity.class, bundle);
            }
        };

        viewHolder.teacherIcon.setOnClickListener(teacherClickListener);
        viewHolder.teacherName.setOnClickListener(teacherClickListener);
    }

    /**
     * setNotice resets the link, then this sets the new homework wording.
     */
    private void setNotStartNotice(ViewHolder viewHolder) {
        setNotice(viewHolder);
        viewHolder.checkDetail.setText(activity.getString(R.string.tips_detail));
        viewHolder.subNotifyTextView.setText(activity.getString(R.string.new_homework_notify));
    }


    /**
     * Plain state: the detail text moves into the notice line in gray and the link and notice
     * image are hidden; the arrow is left as the caller set it.
     */
    private void setCheckDetail(ViewHolder viewHolder) {
        viewHolder.subNotifyTextView.setText(activity.getString(R.string.tips_detail));
        viewHolder.subNotifyTextView.setTextColor(activity.getResources().getColor(R.color.text_gray_8e));
        ViewUtil.setGone(viewHolder.checkDetail);
        ViewUtil.setGone(viewHolder.noticeImage);
    }

    /**
     * Accent-colored notice with a visible, non-clickable link; clearing the listener here stops a
     * future lesson's link listener from surviving on a recycled row.
     */
    private void setNotice(ViewHolder viewHolder) {
        viewHolder.subNotifyTextView.setTextColor(activity.getResources().getColor(R.color.payment_one_year_color));
        viewHolder.checkDetail.setText(activity.getString(R.string.tips_detail));
        viewHolder.checkDetail.setOnClickListener(null);
        viewHolder.checkDetail.setClickable(false);
        ViewUtil.setVisible(viewHolder.checkDetail);
        ViewUtil.setVisible(viewHolder.noticeImage);
    }

    /**
     * Binds a class work row: teacher, title and updated time, a course line describing the
     * student's result, and no notice or progress widgets.
     */
    private void setClazzWorkItemView(ViewHolder viewHolder, ClazzStatus clazzStatus) {

        ViewUtil.setInVisible(viewHolder.lineHomework);

        ClazzWork clazzWork = (ClazzWork) clazzStatus.getObject();
        setTeacherInfo(clazzWork.getTeacher(), viewHolder);

        viewHolder.itemTitle.setText(activity.getString(R.string.publish_clazz_work));
        viewHolder.publishTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(activity, clazzStatus.getUpdatedAt()));

        ViewUtil.setInVisible(viewHolder.rankImg);
        // Both the score object and its score value must be present; otherwise the line is built
        // from the student's name, the take time, and the work name joined to its type string by a
        // space.
        if (clazzWork.getWorkScore() == null || clazzWork.getWorkScore().getScore() == null) {

            viewHolder.courseName.setText(String.format(activity.getString(R.string.clazz_work_info_not_attend_detail),
                    currentStudent.getDisplayName(),
                    clazzWork.getTakeTime(),
                    clazzWork.getWorkName() + " " + clazzWork.getWorkTypeString()));
        } else {
            // With a score, the text comes from the class work's own description for the current
            // student.
            viewHolder.courseName.setText(clazzWork.getStudentScoreDisc(currentStudent));
        }
        ViewUtil.setVisible(viewHolder.courseName);

        ViewUtil.setGone(viewHolder.subNotifyLayout);

        ViewUtil.setGone(viewHolder.textFinishRate);
        ViewUtil.setGone(viewHolder.valueFinishRate);
        ViewUtil.setGone(viewHolder.finishedImg);
        ViewUtil.setGone(viewHolder.workCountAndTime);
    }

    /**
     * Widget references looked up once when a row is inflated and reused on every later bind of
     * that row.
     */
    public class ViewHolder {
        ImageView teacherIcon;
        TextView itemTitle;
        TextView teacherName;
        TextView publishTime;
        TextView courseName;
        TextView workCountAndTime;
        LinearLayout homeworkFinishLayout;
        LinearLayout subNotifyLayout;
        ImageView rankImg;
        ImageView finishedImg;
        TextView textFinishRate;
        TextView valueFinishRate;
        ImageView noticeImage;
        TextView subNotifyTextView;
        LinearLayout newHomeworkLayout;
        TextView emptyTextView;
        TextView checkDetail;
        View lineHomework;
        View arrow;
    }
}
