/*
 * Shows one course's detail for a teacher: a lesson card, a summary of new words, sentences,
 * phonics and letters, and the students split into attended and absent groups. onCreate binds the
 * views, starts a timed sequence of guide overlays, then loads the course by the intent's
 * "course_id" on an IO thread. The result reaches fillView on the main thread, which fills the
 * three sections in turn. Tapping an attended student checks whether their AI video is ready
 * before opening the report page, and the notify button posts a notification for the whole course.
 * Request subscriptions go into the inherited disposableContainer; the guide timer is kept in
 * disposable and disposed in onDestroy.
 */
package com.alvivel.axt.activity.teacher;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.web.AiReportActivity;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.service.retrofitservice.helper.AdvancedClazzHelper;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.base.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailActivity extends BaseAppCompatActivity {

    /**
     * Keys passed to showSingleImageMask, one for each guide overlay shown by showNext.
     */
    private static final String KEY_COURSE_DETAIL_REVIEW = "key_course_detail_review";
    private static final String KEY_COURSE_DETAIL_NOTIFY = "key_course_detail_notify";
    private static final String KEY_COURSE_DETAIL_REPORT = "key_course_detail_report";

    @InjectView(R.id.course_summary_container)
    LinearLayout summaryContainer;
    @InjectView(R.id.course_summary_layout)
    View summaryLayout;
    @InjectView(R.id.attend_student_container)
    FlexboxLayout attendContainer;
    @InjectView(R.id.absence_student_container)
    FlexboxLayout absenceContainer;
    @InjectView(R.id.lesson_cover)
    ImageView lessonCover;
    @InjectView(R.id.unit_name)
    TextView unitName;
    @InjectView(R.id.lesson_name)
    TextView lessonName;
    @InjectView(R.id.lesson_time)
    TextView lessonTime;
    @InjectView(R.id.tv_report_attended)
    TextView attendedView;
    @InjectView(R.id.tv_report_absence)
    TextView absenceView;
    @InjectView(R.id.attend_info_text)
    TextView attendInfoView;
    @InjectView(R.id.notify_all_layout)
    View notifyAllView;
    @InjectView(R.id.back_view)
    View backView;
    @InjectView(R.id.arrow_right_view)
    View arrowView;
    @InjectView(R.id.divider_review)
    View dividerView;
    @InjectView(R.id.generating_hint_view)
    View generatingView;

    /**
     * Created lazily by getHelper; every request on this screen goes through this one instance.
     */
    private AdvancedClazzHelper helper;

    /**
     * Subscription of the guide timer from showGuildPage, kept so that showNext can stop the timer
     * early and onDestroy can release it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Must follow setContentView, because the injected views are looked up in the inflated
        // layout; handleBackClick on the next line needs backView already bound.
        ButterKnife.inject(this);
        handleBackClick(backView);

        // The guide overlays start before the course request, so they run while the data loads.
        showGuildPage();

        // A missing extra falls back to id 0, which is still sent in the request.
        int courseId = getIntent().getIntExtra("course_id", 0);

        // The request runs on Schedulers.io, and its result is delivered on the main thread, where
        // the views can be touched.
        Disposable subscription = getHelper().getCourseDetail(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CourseDetailInfo>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs at subscription time, so the progress dialog appears before
                        // the request starts.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CourseDetailInfo courseDetailInfo) {
                        // Views are filled before the dialog hides. A null result or missing
                        // course info makes fillView return early, which leaves the screen
                        // unfilled.
                        fillView(courseDetailInfo);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the dialog first, so any message from the error handler is not
                        // left behind it.
                        hideProgressDialog();
                        httpExceptionHandler.handleHttpError(e);
                    }
                });
        disposableContainer.add(subscription);
    }

    /**
     * Creates the helper on first use and reuses it afterwards; its callers here are onCreate and
     * click handlers.
     */
    private AdvancedClazzHelper getHelper() {
        if (helper == null) {
            helper = new AdvancedClazzHelper();
        }
        return helper;
    }

    /**
     * Every card depends on CourseInfo, so without it nothing is drawn.
     */
    private void fillView(CourseDetailInfo courseDetailInfo) {
        if (courseDetailInfo == null || courseDetailInfo.getCourseInfo() == null) {
            return;
        }

        CourseDetailInfo.CourseInfo courseInfo = courseDetailInfo.getCourseInfo();

        fillCourseInfoCard(courseInfo);
        fillSummaryCard(courseInfo);
        fillStudentList(courseDetailInfo);
    }

    /**
     * Builds one tile per student, counts attendance and sets up the notify button. Tiles are
     * appended, not replaced; this runs once, from fillView.
     */
    private void fillStudentList(CourseDetailInfo courseDetailInfo) {
        final CourseDetailInfo.CourseInfo courseInfo = courseDetailInfo.getCourseInfo();

        int screenWidth = AxtUtil.getScreenWidth(this);
        // Fits three tiles per row across the screen width minus 16dp on each side. For example, a
        // 1080px screen with dip2px(16f) returning 48 gives (1080 - 96) / 3 = 328px per tile.
        int itemWidth = (screenWidth - UnitUtil.dip2px(16f) * 2) / 3;
        int attendCount = 0, absenceCount = 0;
        for (final CourseDetailInfo.StudentInfo studentInfo : courseInfo.getStudentList()) {
            View studentView;
            // Attended students get a blue-bordered tile in attendContainer; the rest get the
            // absence border color and go to absenceContainer.
            if (studentInfo.isHasAttendedClass()) {
                studentView = createStudentItem(attendContainer, studentInfo, ContextCompat.getColor(this, R.color.alo7_blue));
                attendContainer.addView(studentView, new FlexboxLayout.LayoutParams(itemWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT));
                attendCount++;
            } else {
                // createStudentItem does not use its parent argument, so only the addView on the
                // next line decides which group the tile joins.
                studentView = createStudentItem(attendContainer, studentInfo, ContextCompat.getColor(this, R.color.absence_boarder_color));
                absenceContainer.addView(studentView, new FlexboxLayout.LayoutParams(itemWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT));
                absenceCount++;
            }
            studentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Attendance is read again at click time from the captured studentInfo, and
                    // only attended students trigger a request.
                    if (studentInfo.isHasAttendedClass()) {
                        Disposable subscription = getHelper().getAiVideoStatus(courseInfo.getId(), (int) studentInfo.getStudentId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableSingleObserver<ResponseBody>() {
                                    @Override
                                    public void onSuccess(ResponseBody responseBody) {
                                        try {
                                            // Reads the whole body as a string. optBoolean yields
                                            // false when "ready" is missing or not a boolean, so
                                            // such a reply shows the wait toast.
                                            JSONObject jsonObject = new JSONObject(responseBody.string());
                                            boolean isVideoReady = jsonObject.optBoolean("ready");

                                            if (isVideoReady) {
                                                // Opens the student's AI report in AiReportActivity,
                                                // passing the report URL under "WEB_URL".
                                                ActivityJumper.of(CourseDetailActivity.this)
                                                        .add("WEB_URL", studentInfo.getAiReportUrl())
                                                        .to(AiReportActivity.class)
                                                        .jump();
                                            }else {
                                                DialogUtil.showToast(getString(R.string.wait_hint));
                                            }
                                        } catch (JSONException | IOException e) {
                                            e.printStackTrace();
                                            httpExceptionHandler.handleHttpError(e);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        httpExceptionHandler.handleHttpError(e);
                                    }
                                });

                        // Each tap adds a new subscription to the container; earlier ones are not
                        // cancelled.
                        disposableContainer.add(subscription);
                    } else {
                        DialogUtil.showToast(getString(R.string.absent_student_no_report));
                    }
                }
            });
        }

        // The counts are final only after the loop, so all three labels are set here.
        attendInfoView.setText(getString(R.string.attend_info, attendCount, absenceCount));
        attendedView.setText(getString(R.string.homework_report_attended, attendCount));
        absenceView.setText(getString(R.string.homework_report_absence, absenceCount));

        // The notify button appears only when the server reports every present student's video as
        // ready; otherwise the generating hint takes its place. INVISIBLE keeps the space of both
        // views in the layout.
        if (courseDetailInfo.isAllPresentedStuVideoReady()) {
            notifyAllView.setVisibility(View.VISIBLE);
            generatingView.setVisibility(View.INVISIBLE);
        } else {
            notifyAllView.setVisibility(View.INVISIBLE);
            generatingView.setVisibility(View.VISIBLE);
        }

        // The listener is set either way, but an INVISIBLE view gets no taps, so it only fires in
        // the ready case.
        notifyAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Disposable subscription = getHelper().postNotification(courseInfo.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                // The call completes without a body, so success just shows a
                                // confirmation toast.
                                DialogUtil.showToast(getString(R.string.notify_parent_already));
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                httpExceptionHandler.handleHttpError(e);
                            }
                        });
                disposableContainer.add(subscription);
            }
        });
    }

    /**
     * Fills the top card; the right arrow is hidden on this screen.
     */
    private void fillCourseInfoCard(CourseDetailInfo.CourseInfo courseInfo) {
        arrowView.setVisibility(View.INVISIBLE);

        // Glide shows the default book cover until the lesson cover loads.
        Glide.with(this)
                .load(courseInfo.getLessonCover())
                .placeholder(R.drawable.img_book_cover)
                .into(lessonCover);
        unitName.setText(courseInfo.getUnitName());
        lessonName.setText(courseInfo.getLessonName());

        DateTime startTime = courseInfo.getStartTime();
        StringBuilder builder = new StringBuilder(startTime.toString("yyyy-MM-dd HH:mm"));

        // A finished course appends the end time and the length, giving "yyyy-MM-dd HH:mm-HH:mm  "
        // followed by the duration and the minute label. An unfinished one appends only the start
        // label, so getEndTime is read only for finished courses.
        if (courseInfo.isFinished()) {
            builder.append(courseInfo.getEndTime().toString("-HH:mm  "));
            builder.append(courseInfo.getDuration());
            builder.append(getString(R.string.minute));
        } else {
            builder.append(getString(R.string.start));
        }

        lessonTime.setText(builder.toString());
    }

    /**
     * Adds one tile per summary category with a positive count, in the order words, sentences,
     * phonics, alphabet, and hides the section when there is nothing to show.
     */
    private void fillSummaryCard(CourseDetailInfo.CourseInfo courseInfo) {
        final CourseDetailInfo.CourseSummary summary = courseInfo.getCourseSummary();

        // With no summary the section is hidden and the click listener below is never attached.
        if (summary == null) {
            dividerView.setVisibility(View.INVISIBLE);
            summaryContainer.setVisibility(View.GONE);
            return;
        }

        int newWordCount = summary.getNewWordCount();
        int newAlphabetCount = summary.getNewAlphabetCount();
        int newPhonicCount = summary.getNewPhonicCount();
        int newSentenceCount = summary.getNewSentenceCount();

        int summaryCount = 0;

        // Type codes 0 to 3 tell createSummaryItem which color and title to use. For example,
        // counts of 5 words, 0 sentences, 2 phonics and 0 letters add two tiles, of types 0 and 2.
        if (newWordCount > 0) {
            summaryCount++;
            summaryContainer.addView(createSummaryItem(newWordCount, 0));
        }

        if (newSentenceCount > 0) {
            summaryCount++;
            summaryContainer.addView(createSummaryItem(newSentenceCount, 1));
        }

        if (newPhonicCount > 0) {
            summaryCount++;
            summaryContainer.addView(createSummaryItem(newPhonicCount, 2));
        }

        if (newAlphabetCount > 0) {
            summaryCount++;
            summaryContainer.addView(createSummaryItem(newAlphabetCount, 3));
        }

        // When no count is positive the section is hidden, as in the null case, but the listener
        // below is still attached.
        if (summaryCount == 0) {
            dividerView.setVisibility(View.INVISIBLE);
            summaryContainer.setVisibility(View.GONE);
        }

        // Tapping the summary opens the review page at the summary's review URL.
        summaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.of(CourseDetailActivity.this)
                        .add("WEB_URL", summary.getReviewUrl())
                        .to(AiReportActivity.class)
                        .jump();
            }
        });

    }

    /**
     * Inflates a tile against summaryContainer for its layout params without attaching it; the
     * caller adds it. An unknown type falls back to the new-words color and title.
     */
    private View createSummaryItem(int count, int type) {
        View summaryView = LayoutInflater.from(this)
                .inflate(R.layout.course_summary_item, summaryContainer, false);

        TextView countView = (TextView) summaryView.findViewById(R.id.count_text);
        TextView titleView = (TextView) summaryView.findViewById(R.id.title_text);

        countView.setText(String.valueOf(count));

        int titleRes;
        int colorRes;
        switch (type) {
            case 0:
                colorRes = R.color.review_new_words_color;
                titleRes = R.string.review_new_words;
                break;
            case 1:
                colorRes = R.color.review_sentences_color;
                titleRes = R.string.review_sentences;
                break;
            case 2:
                colorRes = R.color.review_phonics_color;
                titleRes = R.string.review_phonics;
                break;
            case 3:
                colorRes = R.color.review_alphabet_color;
                titleRes = R.string.review_alphabet;
                break;
            default:
                colorRes = R.color.review_new_words_color;
                titleRes = R.string.review_new_words;
                break;

        }

        // Count and title share one color, so each category reads as one unit.
        int color = ContextCompat.getColor(this, colorRes);
        countView.setTextColor(color);
        titleView.setTextColor(color);
        titleView.setText(getString(titleRes));

        return summaryView;
    }

    /**
     * Inflates with a null root, so fillStudentList supplies the FlexboxLayout params; viewGroup
     * is not used. The border color marks attendance. Glide runs only when an avatar URL is
     * present and shows the default user icon if loading fails.
     */
    private View createStudentItem(ViewGroup viewGroup, CourseDetailInfo.StudentInfo studentInfo, int color) {
        View studentView = LayoutInflater.from(this).inflate(R.layout.course_student_item, null);

        CircleImageView studentAvatar = (CircleImageView) studentView.findViewById(R.id.student_avatar);
        TextView studentName = (TextView) studentView.findViewById(R.id.name_text);
        studentAvatar.setBorderColor(color);
        if (!Strings.isNullOrEmpty(studentInfo.getAvatarUrl())) {
            Glide.with(this)
                    .load(studentInfo.getAvatarUrl())
                    .error(R.drawable.default_user_icon)
                    .into(studentAvatar);
        }
        studentName.setText(studentInfo.getStudentName());
        return studentView;
    }

    /**
     * intervalRange emits 0 to 4 on the main thread, the first at once and the rest every two
     * seconds, and each tick calls showNext with its value. Dismissing an overlay also calls
     * showNext with the next index, so a dismissal or a tick can advance the guide.
     */
    private void showGuildPage() {
        disposable = Observable.intervalRange(0, 5, 0, 2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long counter) {
                        showNext(counter.intValue());
                    }

                    // Errors and completion are ignored; the guide simply stops.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // disposable stays null until showGuildPage has run, hence the check; disposing a finished
        // subscription has no effect.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Maps a step index to a guide image and its key: 0 is review, 1 notify, 2 student report.
     * Steps 1 and 2 first dismiss the current mask, step 3 dismisses the last one and stops the
     * timer, and any higher index only stops the timer.
     */
    private void showNext(final int counter) {
        final int nextCounter = counter + 1;
        int guideRes;
        String key;
        switch (counter) {
            case 0:
                key = KEY_COURSE_DETAIL_REVIEW;
                guideRes = R.drawable.course_review_guild;
                break;
            case 1:
                key = KEY_COURSE_DETAIL_NOTIFY;
                AxtUtil.dismissMask();
                guideRes = R.drawable.notify_all_guild;
                break;
            case 2:
                key = KEY_COURSE_DETAIL_REPORT;
                AxtUtil.dismissMask();
                guideRes = R.drawable.img_student_report_guid;
                break;
            case 3:
                AxtUtil.dismissMask();
                disposable.dispose();
                return;
            default:
                disposable.dispose();
                return;
        }
        // The dismiss callback chains to the next step; for example, dismissing step 0 calls
        // showNext(1).
        AxtUtil.showSingleImageMask(this, guideRes, key, new MaskStatus() {
            @Override
            public void dismiss() {
                showNext(nextCounter);
            }
        });
    }

}
