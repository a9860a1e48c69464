/*
 * Shows the detail screen for one course: it fetches the course by the id from the launching
 * intent, fills a course info card, and then, depending on the course type, shows or hides a
 * review summary card, a key-point card, an attendance list and a per-student report list with a
 * notify-all-parents button. loadView rebuilds everything from the server response; it runs on
 * creation, on each ReloadEvent from the EventBus, after a successful notify, and on resume after
 * a student report was opened. Renaming a unit posts a ReloadEvent that this same activity
 * receives. A timed sequence of guide image masks starts on creation and is disposed in onDestroy.
 */
package com.alvivel.axt.activity.aofc;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.AiReportActivity;
import com.alvivel.axt.activity.CourseReportWebViewActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityCourseDetailBinding;
import com.alvivel.axt.event.ReloadEvent;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.Unit;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtColorUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxObservableUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.custom.AOFCReportCustomDialogSubView;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding2.widget.RxTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Screen state lives in the fields below, and every network refresh rewrites the views in place
 * rather than recreating the activity.
 */
public class CourseDetailActivity extends BaseAppCompatActivity {

    /**
     * Mask keys passed to AxtUtil.showSingleImageMask, one per guide step in showNext.
     */
    private static final String KEY_COURSE_DETAIL_REVIEW = "key_course_detail_review";
    private static final String KEY_COURSE_DETAIL_NOTIFY = "key_course_detail_notify";
    private static final String KEY_COURSE_DETAIL_REPORT = "key_course_detail_report";
    private ActivityCourseDetailBinding binding;
    private int courseId;
    private List<View> booksView;
    private AOFCHelper helper = AOFCHelper.getInstance();
    /**
     * Remembered fold state of the book list; showBooks writes it, so a reload keeps whatever the
     * user last chose.
     */
    boolean unfold = false;

    /**
     * Notify-parents confirmation dialog, built once in initDialogView; its right button is
     * reassigned on every notify-all click.
     */
    private Alo7Dialog customDialogView;
    private AOFCReportCustomDialogSubView customDialogSubView;
    /**
     * Subscription of the guide timer from showGuildPage; onCreate always assigns it, so onDestroy
     * can dispose it without a null check.
     */
    private Disposable disposable;
    //从AI报告页返回时需要刷新
    private boolean needRefresh;

    /**
     * Latest course info from loadView, read by jumpToAIReport for the share text and the
     * shareable flag; it stays null until the first response arrives.
     */
    private CourseDetailInfo.CourseInfo mCourseInfo;

    /**
     * Returning false hides the base class title bar; backView in this layout takes its place
     * through handleBackClick.
     */
    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }

    /**
     * The steps run in a fixed order: the binding must exist before the display margin helpers
     * look up views, the EventBus must be registered before any ReloadEvent can arrive, and
     * courseId must be read before loadView uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCourseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_course_detail);
        handleBackClick(binding.backView);
        showGuildPage();
        EventBus.getDefault().register(this);
        // Defaults to 0 when the intent carries no course_id, and that 0 is then sent to the
        // server as the course id.
        courseId = getIntent().getIntExtra("course_id", 0);
        initDialogView();
        loadView();
    }

    /**
     * needRefresh is cleared before reloading, so one return from a report page triggers exactly
     * one reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            loadView();
        }
    }

    /**
     * Posted after a unit rename succeeds in showCustomInputDialog; any other poster of
     * ReloadEvent also reloads this screen.
     */
    @Subscribe
    public void onEvent(ReloadEvent event) {
        loadView();
    }

    /**
     * Fetches the course detail and picks which cards to show by course type. The branches are
     * checked in order and only the first match runs, so an ABSC or MIXED course never reaches the
     * double-teacher checks. If no branch matches, only the info card is refreshed and the other
     * cards keep their previous visibility.
     */
    private void loadView() {
        io.reactivex.Single<CourseDetailInfo> observable;
        observable = TeacherHelper2.getInstance().getCourseDetail(courseId);
        doHttpRequest(observable, true, new HttpCallbackAdapter<CourseDetailInfo>() {

            @Override
            public void onSuccess(CourseDetailInfo data) {
                super.onSuccess(data);
                CourseDetailInfo.CourseInfo courseInfo = data.getCourseInfo();
                mCourseInfo = courseInfo;
                fillCourseInfoCard(courseInfo);
                String courseType = courseInfo.getType();

                // ABSC and MIXED show only the attendance list; the summary, report and key-point
                // cards are hidden.
                if ("ABSC".equalsIgnoreCase(courseType) || "MIXED".equalsIgnoreCase(courseType)) {
                    fillSummaryCard(false, null);
                    fillCourseReport(false, null);
                    fillCourseImportant(false, null);
                    fillStudentsList(courseInfo);
                } else if (courseInfo.isDoubleTeacherType() || courseInfo.isAOFCOffline(data.isAllStuVideoReady())) {
                    // 双师或AOFC线下课
                    fillSummaryCard(true, courseInfo);
                    fillCourseImportant(false, null);

                    // 单取出班级信息
                    AOFCHelper.getInstance()
                            .getCourseStudentInfo(courseId)
                            .compose(RxObservableUtil.observableApplySchedulers())
                            .subscribe(new AOFCResponseObserver<CourseDetailInfo>(CourseDetailActivity.this) {
                                @Override
                                public void onSuccess(CourseDetailInfo data2) {
                                    // The second request fills in the class members before the
                                    // report card is built, so fillCourseReport runs only after
                                    // this call succeeds; if it fails, the report card stays as it
                                    // was.
                                    data.setClassMember(data2.getClassMember());
                                    fillCourseReport(true, data);
                                }
                            });
                } else if (courseInfo.isNonAOFCOffline()) {
                    // 非AOFC线下课
                    fillSummaryCard(false, null);
                    // A missing course summary passes an empty string, which fillCourseImportant
                    // shows as the no-key-point state.
                    fillCourseImportant(true, courseInfo.getCourseSummary() != null ? courseInfo.getCourseSummary().getKeyPointReviewUrl() : "");
                    fillStudentsList(courseInfo);
                    fillCourseReport(false, null);
                } else if (courseInfo.isDoubleTeacherSubType()) {
                    fillSummaryCard(false, null);
                    fillCourseReport(false, null);
                    fillCourseImportant(true, courseInfo.getCourseSummary() != null ? courseInfo.getCourseSummary().getKeyPointReviewUrl() : "");
                    fillStudentsList(courseInfo);
                }
            }
        });
    }

    /**
     * With fill false the whole card is hidden. With fill true and an empty or null URL, the empty
     * hint is shown and no click listener is attached. Otherwise, tapping the card opens
     * AiReportActivity on the key-point URL.
     */
    private void fillCourseImportant(boolean fill, String keyPointReviewUrl) {
        if (fill) {
            binding.clCourseImportant.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(keyPointReviewUrl)) {
                binding.tvNoImportant.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoImportant.setVisibility(View.GONE);
                binding.clCourseImportant.setOnClickListener(v -> {
                    ActivityJumper.of(CourseDetailActivity.this)
                            .add("sourceUrl", keyPointReviewUrl)
                            .add("show_back_view", true)
                            .to(AiReportActivity.class).jump();
                });
            }
        } else {
            binding.clCourseImportant.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the attendance rows and the summary count. Students with a null attended flag count
     * as not called; they are not added to attendCount, but they still fall into the second number
     * of the summary text. For example, 5 students with 3 attended, 1 null and 1 absent give the
     * arguments 3 and 5 - 3 = 2. A null list gives 0 and 0.
     */
    private void fillStudentsList(CourseDetailInfo.CourseInfo courseInfo) {
        binding.llAttendGroup.setVisibility(View.VISIBLE);
        List<CourseDetailInfo.StudentInfo> copyStudentList = courseInfo.getStudentList();

        int attendCount = 0;
        // Old rows are removed first because loadView can run many times on the same activity.
        if (CollectionUtil.isNotEmpty(copyStudentList)) {
            binding.attendDivider.setVisibility(View.VISIBLE);
            binding.llAttendStudent.setVisibility(View.VISIBLE);
            binding.llAttendStudent.removeAllViews();

            for (CourseDetailInfo.StudentInfo studentInfo : copyStudentList) {
                View view = LayoutInflater.from(CourseDetailActivity.this)
                        .inflate(R.layout.item_student_attend, binding.llAttendStudent, false);
                TextView nameView = (TextView) view.findViewById(R.id.name_view);
                TextView statusView = (TextView) view.findViewById(R.id.report_status);
                View statusContainerView = view.findViewById(R.id.report_status_container);
                ImageView head = (ImageView) view.findViewById(R.id.student_avatar);
                // One dp converted to pixels and passed to AxtColorUtil.createDrawable with the
                // colour and 60.0f.
                int inflate = UnitUtil.dip2px(1.0f);
                // The Boolean is checked for null before it is unboxed below, since unboxing null
                // would throw.
                if (studentInfo.isHasAttendedClass() == null) {
                    int color = getResources().getColor(R.color.color_not_call);
                    statusView.setTextColor(color);
                    statusView.setText(getString(R.string.not_call_name));
                    statusContainerView.setBackground(AxtColorUtil.createDrawable(color, inflate, 60.0f));
                } else {
                    // Only a true flag increments attendCount; false goes on to the absence
                    // branch.
                    if (studentInfo.isHasAttendedClass()) {
                        attendCount++;
                    }

                    int resId;
                    int colorId;
                    if (studentInfo.isHasAttendedClass()) {
                        String type = courseInfo.getType();
                        // For ABSC, MIXED and double-teacher sub-type courses, an attended student
                        // shows either a report-preparing label or a tappable check-report label,
                        // depending on whether an AI report URL exists. Other types just show
                        // attended.
                        if ("ABSC".equalsIgnoreCase(type) || "MIXED".equalsIgnoreCase(type) || courseInfo.isDoubleTeacherSubType()) {
                            if (TextUtils.isEmpty(studentInfo.getAiReportUrl())) {
                                resId = R.string.lesson_report_preparing;
                                colorId = R.color.color_not_call;
                            } else {
                                statusContainerView.setOnClickListener(v -> jumpToAIReport(studentInfo));
                                resId = R.string.check_report;
                                colorId = R.color.attend_green;
                            }
                        } else {
                            resId = R.string.attend;
                            colorId = R.color.attend_green;
                        }
                    } else {
                        resId = R.string.absence;
                        colorId = R.color.absence_red;
                    }

                    // Text, text colour and background all use the same colour resource picked
                    // above.
                    statusView.setText(getString(resId));
                    statusView.setTextColor(ContextCompat.getColor(CourseDetailActivity.this, colorId));
                    statusContainerView.setBackground(AxtColorUtil.createDrawable(ContextCompat.getColor(CourseDetailActivity.this, colorId), inflate, 60.0f));
                }

                // With no avatar URL, the image view keeps whatever the inflated layout sets.
                if (!TextUtils.isEmpty(studentInfo.getAvatarUrl())) {
                    Glide.with(CourseDetailActivity.this)
                            .load(studentInfo.getAvatarUrl())
                            .error(R.drawable.default_user_icon)
                            .into(head);
                }

                nameView.setText(studentInfo.getStudentName());
                binding.llAttendStudent.addView(view);
            }
        } else {
            // The rows container is neither hidden nor cleared here.
            binding.attendDivider.setVisibility(View.INVISIBLE);
        }

        ((TextView) findViewById(R.id.tv_attend_count)).setText(getString(R.string.status_attend_count, attendCount, (copyStudentList != null ? copyStudentList.size() : 0) - attendCount));
    }

    /**
     * Called in onCreate, and again from the notify-all click if the field is null; the right-hand
     * confirm button is added later, per click.
     */
    private void initDialogView() {
        customDialogSubView = new AOFCReportCustomDialogSubView(this);
        customDialogView = new Alo7Dialog(this)
                .withIcon(R.drawable.bind_phone_fail)
                .withTitle(getString(R.string.notify_parents))
                .withContentView(customDialogSubView)
                .withLeft(getString(R.string.cancel));
    }

    /**
     * Fills the header card: status icon, time range, duration, one row per book with its tag and
     * unit names, and up to two teachers. The book rows are built into booksView rather than added
     * directly, so that showBooks can decide how many of them to display.
     */
    private void fillCourseInfoCard(CourseDetailInfo.CourseInfo info) {
        binding.courseInfoContainer.setVisibility(View.VISIBLE);
        int cTextColor = ContextCompat.getColor(CourseDetailActivity.this, R.color.alo7_blue);
        int uTextColor = ContextCompat.getColor(CourseDetailActivity.this, R.color.black_alpha_75);

        DateTime endTime = info.getEndTime();
        DateTime startTime = info.getStartTime();
        binding.statusView.setImageResource(info.getStateRes());
        // A finished course shows a start-end range such as 09:00-09:45 plus its duration in
        // minutes. Otherwise it shows the start time followed by the start string, and the
        // duration view is kept INVISIBLE so it still takes up its layout space.
        StringBuilder start = new StringBuilder(startTime.toString("HH:mm"));

        if (info.isFinished()) {
            binding.durationView.setText(info.getDuration() + getString(R.string.minute));
            start.append(endTime.toString("-HH:mm"));
            binding.durationView.setVisibility(View.VISIBLE);
        } else {
            start.append(getString(R.string.start));
            binding.durationView.setVisibility(View.INVISIBLE);
        }

        binding.lessonTime.setText(start.toString());

        // 书籍，课时信息
        booksView = new ArrayList<>();
        // booksView is replaced on every call, so rows from an earlier load are dropped before
        // showBooks re-adds rows.
        for (CourseDetailInfo.Course course : info.getCourses()) {
            LinearLayout courseNameItem = (LinearLayout) LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.aofc_course_name_iteml, binding.courseNameLayout, false);
            TextView cName = (TextView) courseNameItem.findViewById(R.id.course_name);
            cName.setText(course.getName());
            TextView courseTag = (TextView) courseNameItem.findViewById(R.id.course_tag);
            // The tag depends on the course type, not on the individual book: OFFLINE and MIXED
            // share one label, ABC and ABSC each have their own, and any other type hides the tag.
            if ("OFFLINE".equalsIgnoreCase(info.getType()) || "MIXED".equalsIgnoreCase(info.getType())) {
                courseTag.setVisibility(View.VISIBLE);
                courseTag.setText(getString(R.string.offline_course));
            } else if ("ABC".equalsIgnoreCase(info.getType())) {
                courseTag.setVisibility(View.VISIBLE);
                courseTag.setText(getString(R.string.double_teacher_course));
            } else if ("ABSC".equalsIgnoreCase(info.getType())) {
                courseTag.setVisibility(View.VISIBLE);
                courseTag.setText(getString(R.string.absc_course));
            } else {
                courseTag.setVisibility(View.INVISIBLE);
            }
            // Books flagged isThirdCourse get one tappable row per unit for renaming; other books
            // show a single joined unit-name text.
            if (course.isThirdCourse()) {
                //Remove the default view generated by single unit course
                courseNameItem.removeViewAt(1);
                List<Unit> units = info.getUnits(course.getId());
                // Each unit view is inserted at i + 1, so units A and B land at indexes 1 and 2,
                // after the first child and in list order.
                for (int i = 0; i < units.size(); i++) {
                    TextView unitNameView = (TextView) LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.unit_name_item, courseNameItem, false);
                    String combinationName = units.get(i).getCombinationName();
                    unitNameView.setText(combinationName);
                    unitNameView.setTextColor(units.get(i).hasModifiedName() ? uTextColor : cTextColor);
                    // A copy of the loop index that the click lambda can capture. Units whose
                    // names were modified use the darker text colour; the others use the blue one.
                    final int j = i;
                    unitNameView.setOnClickListener(v -> {
                        showCustomInputDialog(CourseDetailActivity.this, units.get(j).getId(), combinationName);
                    });
                    // Tapping a unit opens the rename dialog with that unit's id and its current
                    // combined name.
                    courseNameItem.addView(unitNameView, i + 1);
                }
            } else {
                ((TextView) courseNameItem.findViewById(R.id.unit_name)).setText(info.getUnitsName(course.getId()));
            }
            booksView.add(courseNameItem);
        }

        // Uses the stored fold state, so a reload does not re-collapse a list the user had
        // expanded.
        showBooks(unfold);

        List<CourseDetailInfo.CourseTeacher> teachers = info.getTeachers();

        // ABSC或MIXED课且有老师时，显示老师信息（最多两位）
        if (("ABSC".equalsIgnoreCase(info.getType()) || "MIXED".equalsIgnoreCase(info.getType())) && CollectionUtil.isNotEmpty(info.getTeachers())) {
            binding.teacherContainer.setVisibility(View.VISIBLE);

            // Only the first two teachers are shown. A null entry at position 0 leaves the first
            // name and avatar as they were.
            CourseDetailInfo.CourseTeacher teacher1 = teachers.get(0);
            if (teacher1 != null) {
                binding.teacher1Name.setText(teacher1.getName());
                Glide.with(CourseDetailActivity.this)
                        .load(teacher1.getAvatarUrl())
                        .error(R.drawable.default_user_icon)
                        .into(binding.teacher1Avatar);
            }

            // With a single teacher, the second avatar and name are set to GONE so no empty slot
            // remains.
            if (teachers.size() > 1) {
                binding.teacher2Avatar.setVisibility(View.VISIBLE);
                binding.teacher2Name.setVisibility(View.VISIBLE);
                CourseDetailInfo.CourseTeacher teacher2 = teachers.get(1);
                if (teacher2 != null) {
                    binding.teacher2Name.setText(teacher2.getName());
                    Glide.with(CourseDetailActivity.this)
                            .load(teacher2.getAvatarUrl())
                            .error(R.drawable.default_user_icon)
                            .into(binding.teacher2Avatar);
                }
            } else {
                binding.teacher2Avatar.setVisibility(View.GONE);
                binding.teacher2Name.setVisibility(View.GONE);
            }
        } else {
            binding.teacherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the course summary as up to four coloured count items: new words, sentences, phonics
     * and alphabet. The type codes 0 to 3 passed to createSummaryItem must match its switch.
     * Tapping the card opens the review URL in AiReportActivity.
     */
    private void fillSummaryCard(boolean fill, CourseDetailInfo.CourseInfo courseInfo) {
        if (!fill) {
            binding.courseSummaryContainer.setVisibility(View.GONE);
            return;
        }

        binding.courseSummaryContainer.setVisibility(View.VISIBLE);
        CourseDetailInfo.CourseSummary summary = courseInfo.getCourseSummary();
        // With no summary object, the card stays visible but without items, and the method returns
        // before a click listener is set.
        if (summary == null) {
            binding.courseSummaryDivider.setVisibility(View.INVISIBLE);
            binding.courseSummary.setVisibility(View.GONE);
            return;
        }
        // Cleared first so that repeated loads don't stack duplicate items.
        binding.courseSummary.removeAllViews();
        int showCount = 0;

        // Only positive counts get an item, so zero or negative counts are skipped. For example,
        // counts of 5, 0, 2 and 0 give two items, words and phonics, and showCount ends at 2.
        int count = summary.getNewWordCount();
        if (count > 0) {
            binding.courseSummary.addView(createSummaryItem(count, 0));
            showCount++;
        }

        count = summary.getNewSentenceCount();
        if (count > 0) {
            binding.courseSummary.addView(createSummaryItem(count, 1));
            showCount++;
        }

        count = summary.getNewPhonicCount();
        if (count > 0) {
            binding.courseSummary.addView(createSummaryItem(count, 2));
            showCount++;
        }

        count = summary.getNewAlphabetCount();
        if (count > 0) {
            binding.courseSummary.addView(createSummaryItem(count, 3));
            showCount++;
        }

        // When every count is zero, the item row and its divider are hidden, but the container
        // stays visible and clickable.
        if (showCount == 0) {
            binding.courseSummaryDivider.setVisibility(View.INVISIBLE);
            binding.courseSummary.setVisibility(View.GONE);
        } else {
            binding.courseSummaryDivider.setVisibility(View.VISIBLE);
            binding.courseSummary.setVisibility(View.VISIBLE);
        }

        // The listener captures the summary object from this load; a later load replaces the
        // listener with one for the new summary.
        binding.courseSummaryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.of(CourseDetailActivity.this)
                        .add("sourceUrl", summary.getReviewUrl())
                        .add("show_back_view", true)
                        .to(AiReportActivity.class).jump();
            }
        });
    }

    /**
     * Builds one summary item. Unknown type values keep the new-words text and colour that are set
     * before the switch.
     */
    private View createSummaryItem(int count, int type) {
        View summaryView = LayoutInflater.from(this).inflate(R.layout.course_summary_item, binding.courseSummary, false);
        TextView countView = (TextView) summaryView.findViewById(R.id.count_text);
        TextView titleView = (TextView) summaryView.findViewById(R.id.title_text);
        countView.setText(String.valueOf(count));

        int stringId = R.string.review_new_words;
        int colorId = R.color.review_new_words_color;
        switch (type) {
            case 0:
                stringId = R.string.review_new_words;
                colorId = R.color.review_new_words_color;
                break;
            case 1:
                stringId = R.string.review_sentences;
                colorId = R.color.review_sentences_color;
                break;
            case 2:
                stringId = R.string.review_phonics;
                colorId = R.color.review_phonics_color;
                break;
            case 3:
                stringId = R.string.review_alphabet;
                colorId = R.color.review_alphabet_color;
                break;
        }

        int color = ContextCompat.getColor(this, colorId);
        countView.setTextColor(color);
        titleView.setTextColor(color);
        titleView.setText(getString(stringId));
        return summaryView;
    }

    /**
     * Shows the per-student report list. It returns early in two cases: when not every student's
     * video is ready, which shows the empty hint and an INVISIBLE button, and when the list is
     * empty or null, which leaves both views untouched. Otherwise it sorts the students, counts
     * the unassociated and no-permission ones, builds the rows and the instruction text, and wires
     * up the notify-all button.
     */
    private void fillCourseReport(boolean fill, CourseDetailInfo data) {
        if (!fill) {
            binding.courseReportContainer.setVisibility(View.GONE);
            return;
        }
        binding.courseReportContainer.setVisibility(View.VISIBLE);

        if (!data.isAllStuVideoReady()) {
            binding.courseReportEmpty.setVisibility(View.VISIBLE);
            binding.courseReportNotifyAll.setVisibility(View.INVISIBLE);
            return;
        }

        List<CourseDetailInfo.StudentInfo> classMembers = data.getSutdentList();
        // This early return skips the listener and setNotifyAllViewState, so the button keeps its
        // previous state.
        if (CollectionUtil.isEmpty(classMembers)) {
            return;
        }
        binding.courseReportEmpty.setVisibility(View.GONE);
        // Sorts in place by ascending getOrder, then by student name when orders are equal; for
        // example, orders 2, 1, 1 with names B, Z, A become A(1), Z(1), B(2).
        Collections.sort(classMembers, (o1, o2) -> {
            if (o1.getOrder() == o2.getOrder()) {
                return o1.getStudentName().compareTo(o2.getStudentName());
            }
            return o1.getOrder() - o2.getOrder();
        });
        binding.classMemberLayout.removeAllViews();
        int count = 0;
        int permissionCount = 0;
        for (CourseDetailInfo.StudentInfo student : classMembers) {
            // UNASSOCIATED and NO_PERMISSION are counted separately; these counts drive both the
            // instruction text and whether the notify button is enabled.
            if ("UNASSOCIATED".equals(student.getStudentAssociatedStatus())) {
                count++;
            }
            if ("NO_PERMISSION".equals(student.getStudentAssociatedStatus())) {
                permissionCount++;
            }
            View view = createStudentItem(binding.classMemberLayout, student, data.isCourseHidden());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dip20), 0, 0);
            binding.classMemberLayout.addView(view, layoutParams);
        }
        binding.reportInstruction.setVisibility(View.VISIBLE);
        // The instruction has three forms. With no permission problems, it shows linked and
        // unlinked counts. When every student lacks permission, it shows a dedicated message.
        // Otherwise it shows three counts; for example, 6 students with 2 unassociated and 1
        // no-permission give 6 - 2 - 1 = 3, then 2, then 1.
        if (permissionCount == 0) {
            binding.reportInstruction.setText(getString(R.string.related_report_hint, classMembers.size() - count, count));
        } else if (permissionCount == data.getSutdentList().size()) {
            binding.reportInstruction.setText(getString(R.string.relate_report_no_permission));
        } else {
            binding.reportInstruction.setText(getString(R.string.related_report_hint_with_permission, classMembers.size() - count - permissionCount, count, permissionCount));
        }
        // Each click reassigns the dialog's confirm button, so the confirm action always uses the
        // data from the latest load.
        binding.courseReportNotifyAll.setOnClickListener((v) -> {
            if (customDialogView == null) {
                initDialogView();
            }
            // On confirm, the notification is posted with the full-video choice read from the
            // dialog subview. On success, the toast shows, the button turns grey with the
            // already-notified text, the screen reloads and the dialog closes.
            customDialogView.withRight(getString(R.string.confirm), (dialogInterface, i) -> {
                binding.notifyInstruction.setVisibility(View.INVISIBLE);
                if (data.getCourseInfo() != null) {
                    doHttpRequest(helper.postNotification(data.getCourseInfo().getId(), customDialogSubView.needShowFullVideo()), true, new HttpCallbackAdapter<String>() {
                        @Override
                        public void onComplete() {
                            DialogUtil.showToast(getString(R.string.notify_parent_already));
                            changeNotifyViewShapeColor(true);
                            setNotifyButtonText(true);
                            loadView();
                            customDialogView.dismiss();
                        }

                        @Override
                        public void onError(IHelperError e) {
                            // A 403 response shows a specific hint toast; any other error goes to
                            // the adapter's default handling. In both cases the dialog stays open.
                            if (e.getHTTPCode() == 403) {
                                ToastUtil.showToast(getString(R.string.notify_error_hint));
                            } else {
                                super.onError(e);
                            }
                        }
                    });
                }
            }).show();
        });
        setNotifyAllViewState(count, permissionCount, data);
    }

    /**
     * Builds one report row with two click targets. Tapping the row opens the student's AI report
     * by default. Tapping the status pill opens RelatedReportActivity, unless the course is hidden
     * (a toast is shown) or the report was already shared (nothing happens). The associated-status
     * string then picks the label, the colour and any overrides.
     */
    private View createStudentItem(ViewGroup parent, CourseDetailInfo.StudentInfo data, boolean isCourseHidden) {
        int dip_1 = UnitUtil.dip2px(1.0f);
        int greenColor = Color.parseColor("#5ABB53");
        int blueColor = Color.parseColor("#647797");
        int redColor = Color.parseColor("#FF6C6C");
        int grayColor = Color.parseColor("#D3D3D3");

        View viewItem = LayoutInflater.from(this).inflate(R.layout.report_item, parent, false);
        CircleImageView studentAvator = (CircleImageView) viewItem.findViewById(R.id.student_avatar);
        TextView nameView = (TextView) viewItem.findViewById(R.id.name_view);
        TextView courseStatus = (TextView) viewItem.findViewById(R.id.tv_course_status);
        // The course-status line appears only when nearing-end order info exists; otherwise it
        // keeps its layout default.
        if (data.getNearingEndOrderInfo() != null) {
            courseStatus.setVisibility(View.VISIBLE);
            courseStatus.setText(data.getNearingEndOrderInfo().getOrderInfo(getApplicationContext()));
        }

        ViewGroup statusContaierView = (ViewGroup) viewItem.findViewById(R.id.report_status_container);
        TextView statusView = (TextView) viewItem.findViewById(R.id.report_status);

        int statusColor = blueColor;
        int checkBoxDrawable = 0;
        // The default listeners are assigned here; some status cases below replace them.
        View.OnClickListener itemClickListener = (view) -> jumpToAIReport(data);
        View.OnClickListener reportStatusClickListener;
        String dataAssociateStatus = data.getStudentAssociatedStatus();

        // The hidden and shared checks run at click time, inside the listener, so they apply even
        // for statuses whose switch case doesn't replace this listener.
        reportStatusClickListener = (view) -> {
            if (isCourseHidden) {
                Toast.makeText(CourseDetailActivity.this, getString(R.string.associate_error_hint), Toast.LENGTH_SHORT).show();
                return;
            }

            // Already shared: tapping the pill does nothing, so the association page can't be
            // opened again.
            if (data.isHasAIReportShared() == true) {
                return;
            }

            ActivityJumper.of(CourseDetailActivity.this)
                    .add("REPORT_STATUS", dataAssociateStatus)
                    .add("student_id", data.getStudentId())
                    .add("course_id", courseId)
                    .to(RelatedReportActivity.class)
                    .jump();
        };

        // In the hidden case the colour is grey for every status, and only the label, the check
        // icon and some row listeners vary.
        if (isCourseHidden) {
            // 课程隐藏时，状态统一显示为灰色
            statusColor = grayColor;
            // A shared report counts as notified only if the student isn't NO_PERMISSION;
            // no-permission students fall through to the switch even when shared.
            if (data.isHasAIReportShared() && !"NO_PERMISSION".equals(data.getStudentAssociatedStatus())) {
                statusView.setText(getString(R.string.notify_already));
                checkBoxDrawable = R.drawable.icon_dui_grey;
            } else {
                // A status not listed here keeps the layout's default text. The colour stays at
                // its value from above: grey here, blue in the visible branch.
                switch (dataAssociateStatus) {
                    case "ASSOCIATED":
                        statusView.setText(getString(R.string.associate));
                        break;
                    case "UNASSOCIATED":
                        itemClickListener = (view) -> Toast.makeText(CourseDetailActivity.this, getString(R.string.associate_error_hint), Toast.LENGTH_SHORT).show();
                        statusView.setText(getString(R.string.not_associate));
                        break;
                    case "NO_PERMISSION":
                        statusView.setText(getString(R.string.no_permission));
                        itemClickListener = (view) -> Toast.makeText(CourseDetailActivity.this, getString(R.string.no_permission_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "UNRECOGNIZED":
                        statusView.setText(getString(R.string.unrecognized));
                        break;
                    case "ABSENT":
                        statusView.setText(getString(R.string.absence));
                        break;
                }
            }
        } else {
            // Not hidden: shared reports show notified in green with a check icon. Otherwise the
            // colour follows the status: green for associated, red for absent, a grey alpha for no
            // permission, and blue for the rest.
            if (data.isHasAIReportShared() && !"NO_PERMISSION".equals(data.getStudentAssociatedStatus())) {
                statusView.setText(getString(R.string.notify_already));
                statusColor = greenColor;
                checkBoxDrawable = R.drawable.icon_dui;
            } else {
                switch (dataAssociateStatus) {
                    case "ASSOCIATED":
                        statusView.setText(getString(R.string.associate));
                        statusColor = greenColor;
                        break;
                    case "UNASSOCIATED":
                        statusView.setText(getString(R.string.not_associate));
                        itemClickListener = (view) -> Toast.makeText(CourseDetailActivity.this, getString(R.string.association_report), Toast.LENGTH_SHORT).show();
                        break;
                    // NO_PERMISSION is the only status that replaces both listeners, so the row
                    // and the pill both show the no-permission toast.
                    case "NO_PERMISSION":
                        statusView.setText(getString(R.string.no_permission));
                        statusColor = getResources().getColor(R.color.black_alpha_45);
                        itemClickListener = (view) -> Toast.makeText(CourseDetailActivity.this, getString(R.string.no_permission_toast), Toast.LENGTH_SHORT).show();
                        reportStatusClickListener = itemClickListener;
                        break;
                    case "UNRECOGNIZED":
                        statusView.setText(getString(R.string.unrecognized));
                        break;
                    case "ABSENT":
                        statusView.setText(getString(R.string.absence));
                        statusColor = redColor;
                        break;
                }
            }
        }

        // The listeners, text colour, icon and pill background are applied once, after the status
        // branches have chosen them. An icon id of 0 clears any left drawable.
        viewItem.setOnClickListener(itemClickListener);
        statusView.setTextColor(statusColor);
        statusView.setCompoundDrawablesWithIntrinsicBounds(checkBoxDrawable, 0, 0, 0);
        statusContaierView.setBackground(AxtColorUtil.createDrawable(statusColor, dip_1, 60.0f));
        statusContaierView.setOnClickListener(reportStatusClickListener);

        // Strings.isNullOrEmpty covers both null and empty, so the avatar keeps its layout default
        // in either case.
        if (!Strings.isNullOrEmpty(data.getAvatarUrl())) {
            Glide.with(CourseDetailActivity.this)
                    .load(data.getAvatarUrl())
                    .apply(new RequestOptions().error(R.drawable.default_user_icon))
                    .into(studentAvator);
        }
        nameView.setText(data.getStudentName());
        return viewItem;
    }

    /**
     * Shows the button only when all videos are ready. Its text follows the course's shared flag.
     * Then it disables the button if any condition in the existing comment holds; for example, 5
     * students with 0 unassociated, 2 no-permission, not shared and not hidden leave it enabled.
     */
    private void setNotifyAllViewState(int count, int permissionCount, CourseDetailInfo data) {
        binding.courseReportNotifyAll.setVisibility(data.isAllStuVideoReady() ? View.VISIBLE : View.INVISIBLE);
        setNotifyButtonText(data.getCourseInfo().hasAIReportShared());
        // 以下情况，一键通知家长不可点击
        // 1. 有学生未关联家长
        // 2. 该堂课一键通知了家长
        // 3. 课程隐藏
        // 4. 全部无关联权限
        changeNotifyViewShapeColor(count > 0
                || data.getCourseInfo().hasAIReportShared()
                || data.isCourseHidden()
                || permissionCount == data.getSutdentList().size());
    }

    /**
     * Enabled state and colour always change together: grey means disabled, and blue means
     * tappable.
     */
    private void changeNotifyViewShapeColor(boolean isGray) {
        int blueColor = ContextCompat.getColor(CourseDetailActivity.this, R.color.alo7_blue);
        int grayColor = Color.parseColor("#D3D3D3");
        int dip_1 = UnitUtil.dip2px(1.0f);
        binding.courseReportNotifyAll.setEnabled(!isGray);
        if (isGray) {
            binding.courseReportNotifyAll.setTextColor(grayColor);
            binding.courseReportNotifyAll.setBackground(AxtColorUtil.createDrawable(grayColor, dip_1, 60.0f));
        } else {
            binding.courseReportNotifyAll.setTextColor(blueColor);
            binding.courseReportNotifyAll.setBackground(AxtColorUtil.createDrawable(blueColor, dip_1, 60.0f));
        }
    }

    /**
     * true shows the already-notified label, and false shows the one-tap notify label.
     */
    private void setNotifyButtonText(boolean force) {
        binding.courseReportNotifyAll.setText(force ? getString(R.string.notify_already) : getString(R.string.homework_one_key_report));
    }

    /**
     * Shows a rename dialog for one unit. The confirm view is enabled only while the input is
     * non-empty. Confirming closes the dialog, sends the new name for this course and unit, and on
     * success posts a ReloadEvent, which this activity receives through onEvent to reload.
     */
    private void showCustomInputDialog(Context context, long unitId, String oldName) {
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.modify_name_dialog, null);
        View deleteView = viewDialog.findViewById(R.id.delete_view);
        TextView confirmView = (TextView) viewDialog.findViewById(R.id.confirm_view);
        TextView oldNameView = (TextView) viewDialog.findViewById(R.id.old_name);
        oldNameView.setText(oldName);
        EditText nameView = (EditText) viewDialog.findViewById(R.id.name_view);
        deleteView.setOnClickListener(v -> nameView.setText(""));
        // RxBinding emits the current text as soon as it subscribes, so the delete and confirm
        // views get their correct state before the user types anything.
        RxTextView.textChanges(nameView).subscribe(text -> {
            if (text.length() > 0) {
                deleteView.setVisibility(View.VISIBLE);
                confirmView.setTextColor(ContextCompat.getColor(context, R.color.blue_text));
                confirmView.setEnabled(true);
            } else {
                confirmView.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_45));
                deleteView.setVisibility(View.INVISIBLE);
                confirmView.setEnabled(false);
            }
        });

        // The builder sets no content; the custom layout is installed after show.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        // The dialog is dismissed before the request starts, so a failed rename leaves no dialog
        // open to retry from.
        confirmView.setOnClickListener(view -> {
            dialog.dismiss();
            String name = nameView.getText().toString();
            io.reactivex.Completable observable = helper.modifyUnitName(courseId, unitId, name);
            // Only onComplete is handled; errors fall back to the adapter's default behaviour.
            doHttpRequest(observable, true, new HttpCallbackAdapter() {
                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new ReloadEvent());
                }
            });
        });
        // setContentView comes after show() so that the custom view replaces the content the
        // AlertDialog sets up when it is first shown.
        dialog.show();
        dialog.setContentView(viewDialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed 300dp width with a transparent background, so the custom layout's own shape is
            // what shows.
            window.setLayout(UnitUtil.dip2px(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 允许对话框获取焦点并弹出输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Lays out the prepared book rows. With more than one book, it shows the first row when folded
     * or all rows when unfolded, followed by a toggle. With exactly one, it shows just that row
     * with no toggle. An empty or null list returns early, after the new fold state has already
     * been stored.
     */
    private void showBooks(boolean unfold) {
        this.unfold = unfold;
        if (CollectionUtil.isEmpty(booksView)) {
            return;
        }
        // All rows are removed first because the same row views are re-added each time; a view
        // that still has a parent can't be added again.
        binding.courseNameLayout.removeAllViews();
        if (booksView.size() > 1) {
            int defaultShowNum = 1;
            int count = unfold ? booksView.size() : defaultShowNum;
            for (int i = 0; i < count; i++) {
                binding.courseNameLayout.addView(booksView.get(i));
            }
            binding.courseNameLayout.addView(createShowMoreView(unfold));
        } else {
            for (View item : booksView) {
                binding.courseNameLayout.addView(item);
            }
        }
    }

    /**
     * Builds the fold/unfold toggle. Its text and arrow show the action a tap will perform, and
     * the tap calls showBooks with the opposite state, which rebuilds the list including a new
     * toggle.
     */
    private View createShowMoreView(boolean unfold) {
        TextView showMore = new TextView(this);
        showMore.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_35));
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        showMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
        int padding = getResources().getDimensionPixelOffset(R.dimen.dip5);
        showMore.setCompoundDrawablePadding(padding);
        showMore.setGravity(Gravity.CENTER);
        showMore.setPadding(padding, padding, padding, padding);

        if (unfold) {
            showMore.setText(getString(R.string.fold));
            showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_grey_up), null);
        } else {
            showMore.setText(getString(R.string.unfold));
            showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_grey_down), null);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        showMore.setLayoutParams(params);

        showMore.setOnClickListener(v -> {
            showBooks(!unfold);
        });
        return showMore;
    }

    /**
     * Starts the guide sequence: a main-thread timer emits 0 to 4, one value every 2 seconds with
     * the first at once, and each value is passed to showNext. Errors and completion are ignored.
     */
    private void showGuildPage() {
        disposable = Observable.intervalRange(0, 5, 0, 2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showNext(aLong.intValue());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs one guide step. Steps 0 to 2 each show an image mask under their own key, and steps 1
     * and 2 first dismiss the current mask. Step 3 dismisses the mask and stops the timer, and any
     * other value just stops the timer. Dismissing a mask calls the next step, so either the user
     * or the timer can advance the sequence.
     */
    private void showNext(int nextType) {
        int image = R.drawable.img_student_report_guid;
        String key = KEY_COURSE_DETAIL_REPORT;
        switch (nextType) {
            case 0:
                image = R.drawable.course_review_guild;
                key = KEY_COURSE_DETAIL_REVIEW;
                break;
            case 1:
                AxtUtil.dismissMask();
                image = R.drawable.notify_all_guild;
                key = KEY_COURSE_DETAIL_NOTIFY;
                break;
            case 2:
                AxtUtil.dismissMask();
                image = R.drawable.img_student_report_guid;
                key = KEY_COURSE_DETAIL_REPORT;
                break;
            case 3:
                // Disposing the timer here stops its remaining ticks, so step 4 never arrives on
                // its own.
                AxtUtil.dismissMask();
                disposable.dispose();
                return;
            default:
                disposable.dispose();
                return;
        }
        // Copied into a final local so the MaskStatus callback can capture it; for example,
        // dismissing the step-0 mask calls showNext(1).
        int finalNextType = nextType + 1;
        AxtUtil.showSingleImageMask(this, image, key, new MaskStatus() {
            @Override
            public void dismiss() {
                showNext(finalNextType);
            }
        });
    }

    /**
     * Opens a student's AI report in CourseReportWebViewActivity with share details. Book and unit
     * names come from mCourseInfo and stay empty if it is null. The report is shareable only for
     * ABSC, MIXED or double-teacher sub-type courses. needRefresh is set so that onResume reloads
     * the screen when the user comes back.
     */
    private void jumpToAIReport(CourseDetailInfo.StudentInfo studentInfo) {
        String bookName = "";
        String unitName = "";
        boolean shareable = false;
        if (mCourseInfo != null) {
            bookName = mCourseInfo.getBookName();
            unitName = mCourseInfo.getUnitName();
            shareable = "ABSC".equalsIgnoreCase(mCourseInfo.getType())
                    || mCourseInfo.isDoubleTeacherSubType() || "MIXED".equalsIgnoreCase(mCourseInfo.getType());
        }

        getActivityJumper().to(CourseReportWebViewActivity.class)
                .add("shareIconResourceId", R.drawable.ic_absc_report)
                .add("pageTitle", getString(R.string.class_report))
                .add("shareable", shareable)
                .add("shareTitle", getString(R.string.course_report_share_title, studentInfo.getStudentName()))
                .add("shareContent", getString(R.string.course_share_content, bookName, unitName))
                .add("sourceUrl", studentInfo.getAiReportUrl()).jump();
        needRefresh = true;
    }

    /**
     * Disposes the guide timer and unregisters from the EventBus, matching the registration in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        EventBus.getDefault().unregister(this);
    }
}
