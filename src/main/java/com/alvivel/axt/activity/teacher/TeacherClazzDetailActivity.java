/*
 * Shows one clazz from a teacher's side: a header with the clazz's photo, name and code, a study
 * plan bar, and a timeline of clazz statuses split into sections. The timeline holds homework,
 * clazz work and clazz record cards, plus top cards for scheduled homework and draft records, and
 * a floating menu creates new items. The clazz is read from the intent and fetched again through
 * TeacherHelper; when that result arrives, initPage wires the adapter, the refresh listeners and
 * the event subscriptions, then loads cached statuses before asking for fresh ones. Helper results
 * return as named events to the @OnEvent methods, which replace the flat and sectioned status
 * collections and notify the adapter. The top and last status of each load bound later pull-down
 * and pull-up fetches, and onActivityResult patches or reloads state when child screens return.
 */
package com.alvivel.axt.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.VoiceBaseFramActivity;
import com.alvivel.axt.activity.aofc.CourseListActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.clazz.update.BaseUpdateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePrivateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePublicClazzActivity;
import com.alvivel.axt.activity.teacher.clazzwork.TeacherClazzWorkDetailActivity;
import com.alvivel.axt.activity.teacher.clazzwork.TeacherCreateClazzWorkActivity;
import com.alvivel.axt.activity.teacher.homework.HomeworkPublishOnTimeDetailActivity;
import com.alvivel.axt.activity.teacher.homework.SelectExerciseTypeActivity;
import com.alvivel.axt.activity.teacher.homework.TeacherClazzHomeworkActivity;
import com.alvivel.axt.activity.teacher.members.ClazzMembersActivity;
import com.alvivel.axt.activity.teacher.record.TeacherClazzRecordDetailActivity;
import com.alvivel.axt.activity.teacher.record.TeacherCreateRecordActivity;
import com.alvivel.axt.activity.teacher.record.TeacherRecordDraftActivity;
import com.alvivel.axt.activity.teacher.report.OldTeacherReportActivity;
import com.alvivel.axt.activity.teacher.report.ReportListActivity;
import com.alvivel.axt.activity.teacher.report.TeacherReportActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanPublishActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanUnitListActivity;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.ext.app.data.local.ClazzStatusManager;
import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.ClazzStatusHelper;
import com.alvivel.axt.service.retrofitservice.helper.ClazzStatusParam;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.TeacherHelper;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.PositionHashMap;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.MenuView;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.PullToRefreshView;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.alvivel.axt.view.custom.HeaderListView;
import com.alvivel.axt.view.custom.SectionAdapter;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageViewAdapter;
import com.alvivel.axt.view.custom.homework.HomeworkFinishStateView;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TeacherClazzDetailActivity extends VoiceBaseFramActivity {
    public static final String BUNDLE_KEY_WEB_HIDE_TITLE = "BUNDLE_KEY_WEB_HIDE_TITLE";
    public static final String KEY_IS_FROM_CLAZZ_DETAIL = "KEY_IS_FROM_CLAZZ_DETAIL";
    /**
     * Request codes for the screens started from here. onActivityResult only branches on
     * REQUEST_UPDATE_CLAZZ and REQUEST_REFRESH_CLAZZ_RECORD under RESULT_OK. Results for the other
     * codes are handled only by the result-code checks there.
     */
    public static final int REQUEST_CREATE_RECORD = 1;
    public static final int REQUEST_DELETE_RECORD = 2;
    public static final int REQUEST_CREATE_CLAZZ_WORK = 3;
    public static final int REQUEST_CLAZZ_WORK_DETAIL = 7;
    public static final int REQUEST_REFRESH_CLAZZ_RECORD = 8;
    public static final int REQUEST_UPDATE_CLAZZ = 9;

    /**
     * Tag used to find the HeaderListView inside the base layout's content container, because that
     * list is not bound through ButterKnife like the other views.
     */
    public static final String CLAZZ_STATUS_LIST = "teacherClazzStatusList";
    /**
     * Links requested with the clazz fetch, so the returned Clazz has its related teachers,
     * schools and courses filled in.
     */
    public static final String CLAZZ_LINK = "teachers,schools,courses";
    public static final String BUNDLE_KEY_WEB_URL = "BUNDLE_KEY_WEB_URL";
    public static final String BUNDLE_KEY_WEB_TITLE = "BUNDLE_KEY_WEB_TITLE";

    /**
     * Mask keys passed to AxtUtil.showMask, one for each step of the guide sequence in
     * showTwoMask.
     */
    private static final String KEY_SHOW_REPORT_ENTRY_MASK_NEW = "KEY_SHOW_REPORT_ENTRY_MASK_NEW";
    private static final String KEY_SHOW_COURSE_ENTRY_MASK_NEW = "KEY_SHOW_COURSE_ENTRY_MASK_NEW";
    private static final String KEY_SHOW_MEMBER_ENTRY_MASK_NEW = "KEY_SHOW_MEMBER_ENTRY_MASK_NEW";


    public static final String KEY_SHOW_REPORT_ENTRY_MASK = "KEY_SHOW_REPORT_ENTRY_MASK";

    public static final String EVENT_GET_CLAZZ = "EVENT_GET_CLAZZ";
    public static final String TEACHER_CLAZZ_HAS_SHOWED_MASK = "TEACHER_CLAZZ_HAS_SHOWED_MASK";

    public static final String GET_CLAZZ_STATUSES_FAILED = "GET_CLAZZ_STATUSES_FAILED";
    public static final String GET_CLAZZ_STATUSES_LOCAL_SUCC = "GET_CLAZZ_STATUSES_LOCAL_SUCC";
    public static final String GET_CLAZZ_STATUSES_SUCC = "GET_CLAZZ_STATUSES_SUCC";
    public static final String REMIND_SUCC = "REMIND_SUCC";

    /**
     * A 403 from the study plan request hides the plan bar in getStudyPlan instead of going to
     * ResponseObserver's default failure handling.
     */
    private static final int HTTP_CODE_NO_PLAN_PERMISSION = 403;
    /**
     * Escaped slash used to split the evaluation statistics string into its two numbers in
     * displayClazzRecordBasicInfo.
     */
    public static final String SPLIT_SYMBOL = "\\/";

    @BindView(R.id.ll_publish_plan)
    LinearLayout mLlPublish;
    @BindView(R.id.tv_study_plan_name)
    TextView mTvPlanName;
    @BindView(R.id.tv_progress)
    TextView mTvPlanProgress;
    @BindView(R.id.tv_date)
    TextView mTvPlanPublishDate;
    @BindView(R.id.line)
    View mViewLine;
    @BindView(R.id.rl_study_plan)
    RelativeLayout mPublishLayout;

    /**
     * Tracks whether the floating menu is shown, so the scroll listener runs the fade only on a
     * real change and not on every scroll.
     */
    boolean isMenuDisplay = true;

    @BindView(R.id.clazz_icon)
    ImageView clazzIcon;

    @BindView(R.id.clazz_name)
    TextView clazzName;

    @BindView(R.id.clazz_code)
    TextView clazzCode;

    @BindView(R.id.config)
    ImageView clazzConfig;

    @BindView(R.id.empty_status_image)
    LinearLayout emptyStatusImageView;

    @BindView(R.id.back_menu_view)
    LinearLayout backMenuView;

    /**
     * Looked up by tag in initPage rather than bound, so it stays null until the clazz fetch has
     * answered and initPage has run.
     */
    HeaderListView clazzStatusListView;

    @BindView(R.id.back_icon)
    ImageView backIcon;

    @BindView(R.id.pull_to_refresh_layout)
    PullToRefreshView pullToRefreshLayout;

    /**
     * Holds the guide-mask timer, so a new mask sequence can cancel the old one and onDestroy can
     * stop it.
     */
    Subscription subscription;

    /**
     * Set from the intent in handleBundleData and again from the fetched clazz. It is the key for
     * every status, plan, member and report request, and it may be non-null while currentClazz is
     * still null.
     */
    private String currentClazzId;
    private String currentUserRoleId;
    /**
     * Bounds of the last applied status load: pull-down refresh fetches after topClazzStatus and
     * pull-up paging fetches after lastClazzStatus. Both are replaced together in
     * getLocalClazzStatusSucc.
     */
    private ClazzStatus topClazzStatus;
    private ClazzStatus lastClazzStatus;
    /**
     * May be null when the screen was opened with only an id and the fetch returned nothing; the
     * click handlers and jumps check for null before using it.
     */
    private Clazz currentClazz;

    /**
     * Created once by initAdapter and kept; later loads only swap the data behind it and call
     * notifyDataSetChanged.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Statuses grouped by section key in position order, so the adapter can turn a section index
     * into its entry with getEntry. It is rebuilt as a whole object on each load, never changed in
     * place.
     */
    private PositionHashMap<DateTime, List<ClazzStatus>> classifiedClazzStatuses = new PositionHashMap<>();
    /**
     * Flat list of the last applied load, used to find the status to patch when a clazz record
     * detail screen returns an edited record.
     */
    private List<ClazzStatus> currentClazzStatuses = Lists.newArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_teacher_clazz_detail);
        // handleBundleData sets both fields to null when the intent carries neither a Clazz model
        // nor a KEY_CLAZZ_ID, and there is then nothing to fetch, so the screen goes to the
        // not-found handling and stops.
        if (currentClazz == null && currentClazzId == null) {
            handleClazzNotFoundError();
            return;
        }

        ViewUtil.setInVisible(pullToRefreshLayout.getFooterView());
        initData();
    }

    @Override
    protected void handleBundleData() {
        // A full Clazz in the intent wins and supplies its id. Otherwise only the id string is
        // read, and currentClazz stays null until the fetch in initData answers.
        currentClazz = getModelFromIntent(Clazz.class);
        if (currentClazz != null) {
            currentClazzId = currentClazz.getId();
        } else {
            currentClazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        }
    }

    private void initData() {
        // The progress dialog covers the wait for the clazz. The page is built only in getClazz,
        // the handler for EVENT_GET_CLAZZ.
        showProgressDialog();
        getHelper(EVENT_GET_CLAZZ, TeacherHelper.class).getClazz(currentClazzId, CLAZZ_LINK);
    }

    @OnEvent(EVENT_GET_CLAZZ)
    private void getClazz(Clazz clazz) {
        // A null result keeps whatever the intent provided, so the page still builds from the id
        // alone, and the header and clazz-dependent actions stay empty.
        if (clazz != null) {
            this.currentClazz = clazz;
            this.currentClazzId = clazz.getId();
        }
        // The page is built only here, after the fetch, so everything in initPage can use the
        // freshest clazz data.
        initPage();
    }

    private void initPage() {
        // Runs first so the course request is already under way while the list is being set up.
        getCourseById();

        // Must come before any use of clazzStatusListView below; the list is not bound, so it
        // would be null here.
        clazzStatusListView = (HeaderListView) lib_title_main_content_layout.findViewWithTag(CLAZZ_STATUS_LIST);

        // Read once per page build; setClazzRecordItemView compares it against each record's
        // favourites to choose the favourite state.
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();
        sectionAdapter = initAdapter();

        // Fills the header from currentClazz, and returns early without touching the header when
        // it is null.
        initClazzBaseInfo();

        setOnRefreshListener();

        // No divider and no overscroll glow; spacing between cards comes from the card layouts and
        // the top card spacer.
        clazzStatusListView.getListView().setDivider(null);
        clazzStatusListView.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        clazzStatusListView.setAdapter(sectionAdapter);

        // A separate subscriber object receives HomeworkPublishedEvent and opens the share dialog
        // on this activity.
        CommonApplication.getEventBus().register(new HomeworkPublishedSubscriber(this));

        // Match-parent is the default for a non-empty list; getClazzStatusSucc switches to
        // wrap-content and shows the empty image when a load is empty.
        AxtViewUtil.setListViewMatchParent(clazzStatusListView.getListView());
        // Cached statuses are requested first so the list can fill before the network answer.
        // Either result goes through getLocalClazzStatusSucc, so a later result replaces an
        // earlier one.
        loadLocalClazzStatuses();

        getRemoteClazzStatuses();
        // The menu must exist before initClazzStatusList, whose scroll listener fades it in and
        // out.
        final MenuView menuView = initFloatMenu();
        initClazzStatusList(menuView);

        // Tapping the dimmed backdrop behind an open menu hides the backdrop and closes the menu.
        backMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherClazzDetailActivity.this.preventViewMultipleClick(v);
                ViewUtil.setGone(backMenuView);
                menuView.clickMenu(false);
            }
        });

        // Registers the activity itself so onEvent(StudyPlanPublishedEvent) is delivered;
        // onDestroy unregisters it.
        CommonApplication.getEventBus().register(this);

        // get study plan
        getStudyPlan();

        ViewUtil.setVisible(pullToRefreshLayout.getFooterView());

        // Logs the page-begin event with the clazz id; it runs only after the clazz fetch, not
        // when the clazz is not found.
        logBegin();
    }

    @Override
    protected void setTopTitleBar() {
        // The shared title bar is hidden; this screen draws its own header with back and config
        // icons.
        ViewUtil.setGone(lib_title_layout);
        ViewUtil.setGone(lib_title_line);
    }

    private SectionAdapter initAdapter() {
        // Built once; on later calls the same adapter is returned, and its methods read whatever
        // classifiedClazzStatuses points to at that time.
        if (sectionAdapter == null) {
            sectionAdapter = new SectionAdapter() {
                @Override
                public int numberOfSections() {
                    // One section per key in the grouped map, such as the top-card group or one
                    // month of statuses.
                    return classifiedClazzStatuses.size();
                }

                @Override
                public int numberOfRows(int section) {
                    // A missing entry or an empty list gives zero rows instead of failing, so the
                    // list can ask about a section while the data is being replaced.
                    Map.Entry<DateTime, List<ClazzStatus>> entry = classifiedClazzStatuses.getEntry(section);
                    if (entry == null) {
                        return 0;
                    }

                    List<ClazzStatus> clazzStatus = entry.getValue();

                    return !CollectionUtils.isEmpty(clazzStatus) ? clazzStatus.size() : 0;
                }

                @Override
                public ClazzStatus getRowItem(int section, int row) {
                    // No null checks here: numberOfSections and numberOfRows must already have
                    // limited section and row to existing entries.
                    return classifiedClazzStatuses.getEntry(section).getValue().get(row);
                }

                @Override
                public int getRowItemViewType(int section, int row) {
                    // Two view types: 0 for top cards (scheduled homework or a draft clazz record)
                    // and 1 for regular timeline cards. getRowViewTypeCount must stay at 2 to
                    // match.
                    ClazzStatus clazzStatus = getRowItem(section, row);
                    if (clazzStatus.isScheduledHomework() || clazzStatus.isDraftClazzRecord()) {
                        return 0;
                    }

                    return 1;
                }

                @Override
                public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        // Section headers reuse convertView as a plain TextView, so the header
                        // layout's root must be a TextView for the cast below.
                        convertView = getLayoutInflater().inflate(TeacherClazzDetailActivity.this.getResources().getLayout(R.layout.teacher_clazz_status_list_sction), null);
                    }

                    DateTime sortDateTime = classifiedClazzStatuses.getEntry(section).getKey();

                    TextView sectionTextView = (TextView) convertView;

                    // The special top key gets the top-message title; every other key is a date
                    // shown as its month.
                    if (ClazzStatusManager.TOP_SECTION_KEY.equals(sortDateTime)) {
                        sectionTextView.setText(R.string.top_message);
                    } else {
                        sectionTextView.setText(AxtDateTimeUtils.getAxtDisplayMonth(TeacherClazzDetailActivity.this, sortDateTime));
                    }

                    return convertView;
                }

                @Override
                public View getRowView(int section, int row, View convertView, ViewGroup parent) {
                    final TopCardViewHolder topCardViewHolder;
                    final ViewHolder viewHolder;

                    // typeId chooses among clazz work, record and homework for regular cards;
                    // other values leave a recycled card with its previous content.
                    int typeId = getRowItem(section, row).getTypeId();

                    final ClazzStatus clazzStatus = getRowItem(section, row);
                    if (getRowItemViewType(section, row) == 0) {
                        // A recycled view is reused only when its tag is null or already a
                        // TopCardViewHolder; a regular card's view is inflated again, so the two
                        // holder types never mix.
                        if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof TopCardViewHolder))) {
                            convertView = getLayoutInflater().inflate(TeacherClazzDetailActivity.this.getResources().getLayout(R.layout.teacher_activity_schedule_homework_card_view), null);
                            topCardViewHolder = new TopCardViewHolder();
                            topCardViewHolder.topCardIcon = $(convertView, R.id.top_card_icon);
                            topCardViewHolder.topCardTitle = $(convertView, R.id.top_card_title);
                            topCardViewHolder.topCardCornerText = $(convertView, R.id.homework_will_be_published_at_xx);
                            topCardViewHolder.topCardContent = $(convertView, R.id.top_card_content);
                            topCardViewHolder.topCardSubTitle = $(convertView, R.id.top_card_sub_title);
                            topCardViewHolder.space = $(convertView, R.id.place_holder);
                            topCardViewHolder.cornerIcon = $(convertView, R.id.top_card_corner_icon);
                            topCardViewHolder.scheduleHomeworkUnitList = $(convertView, R.id.schedule_unit_list);
                            convertView.setTag(topCardViewHolder);
                        } else {
                            topCardViewHolder = (TopCardViewHolder) convertView.getTag();
                        }

                        if (clazzStatus.isHomeWork()) {
                            setScheduleHomeworkCard(topCardViewHolder, convertView, clazzStatus);
                        } else {
                            setDraftClazzRecordCard(topCardViewHolder, convertView, clazzStatus);
                        }

                        // The spacer under a top card is hidden on the last row of its section.
                        // For example, with three top cards, rows 0 and 1 keep the gap and row 2
                        // hides it.
                        List<ClazzStatus> clazzStatuses = classifiedClazzStatuses.getEntry(section).getValue();
                        if (CollectionUtils.isNotEmpty(clazzStatuses) && row == clazzStatuses.size() - 1) {
                            ViewUtil.setGone(topCardViewHolder.space);
                        } else {
                            ViewUtil.setVisible(topCardViewHolder.space);
                        }
                    } else {
                        if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof ViewHolder))) {
                            convertView = getLayoutInflater().inflate(TeacherClazzDetailActivity.this.getResources().getLayout(R.layout.teacher_activity_card_view), null);
                            viewHolder = new ViewHolder();

                            viewHolder.activityIcon = $(convertView, R.id.activity_icon);
                            viewHolder.activityType = $(convertView, R.id.activity_type);
                            viewHolder.publishedTime = $(convertView, R.id.published_time);
                            viewHolder.activityMainTitle = $(convertView, R.id.activity_main_title);
                            viewHolder.subTitleLayout = $(convertView, R.id.sub_title_layout);
                            viewHolder.activitySubTitle = $(convertView, R.id.activity_sub_title);
                            viewHolder.scoreLayout = $(convertView, R.id.score_layout);
                            viewHolder.averageScore = $(convertView, R.id.average_score);
                            viewHolder.clazzWorkName = $(convertView, R.id.clazz_work_name);
                            viewHolder.clazzWorkTakeTime = $(convertView, R.id.clazz_work_take_time);
                            viewHolder.homeworkStateLayout = $(convertView, R.id.homework_state_layout);
                            viewHolder.expandableLongTextView = $(convertView, R.id.expandable_text_view);
                            viewHolder.homeworkFinishedLayout = $(convertView, R.id.homework_finished_layout);
                            viewHolder.homeworkWorkingLayout = $(convertView, R.id.homework_working_layout);
                            viewHolder.homeworkNoStartLayout = $(convertView, R.id.homework_no_start_layout);
                            viewHolder.statusPics = $(convertView, R.id.status_pics);
                            viewHolder.bottomLayout = $(convertView, R.id.bottom_layout);
                            viewHolder.statusVoicePlayButton = $(convertView, R.id.status_voice_play_button);
                            viewHolder.doubleRightCornerButton = $(convertView, R.id.right_corner_button);
                            viewHolder.allStudentsFinishHomeworkLayout = $(convertView, R.id.all_students_finish_homework_layout);
                            viewHolder.clazzRecordInfoLayout = $(convertView, R.id.clazz_record_info_layout);
                            viewHolder.clazzRecordTitle = $(convertView, R.id.clazz_record_title);
                            viewHolder.clazzRecordContent = $(convertView, R.id.clazz_record_content);
                            viewHolder.clazzTakeTime = $(convertView, R.id.clazz_take_time);
                            viewHolder.evaluation = $(convertView, R.id.teacher_evaluations);
                            viewHolder.clazzRecordAttendanceInfo = $(convertView, R.id.clazz_record_attendance_info);
                            viewHolder.unitList = $(convertView, R.id.unit_list);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }

                        // All three regular types share one layout; each setter shows or hides
                        // every optional part, because a recycled view may still carry another
                        // type's state.
                        switch (typeId) {
                            case 0: // clazz work
                                ViewUtil.setGone(viewHolder.evaluation);
                                setClazzWorkItemView(viewHolder, convertView, clazzStatus);
                                break;
                            case 1: // clazz record
                                ViewUtil.setVisible(viewHolder.evaluation);
                                setClazzRecordItemView(viewHolder, convertView, clazzStatus);
                                break;
                            case 2: // homework
                                ViewUtil.setGone(viewHolder.evaluation);
                                setHomeworkItemView(viewHolder, convertView, clazzStatus);
                                break;
                            default:
                                break;
                        }

                        // Applied after the type-specific setup so its change to the corner button
                        // is not overwritten by that setup.
                        AxtViewUtil.setViewDisplayByEndClazz(viewHolder.doubleRightCornerButton);
                    }

                    return convertView;

                }

                @Override
                public boolean hasSectionHeaderView(int section) {
                    // Every section has a header, including the top-card section.
                    return true;
                }

                @Override
                public int getRowViewTypeCount() {
                    // Must match the number of values getRowItemViewType returns (0 and 1);
                    // ListView uses it to size its recycling pools.
                    return 2;
                }
            };
        }

        return sectionAdapter;
    }

    private void setClazzWorkItemView(final ViewHolder viewHolder, View convertView, final ClazzStatus clazzStatus) {
        // The cast holds only if a typeId of 0 always carries a ClazzWork object.
        final ClazzWork clazzWork = (ClazzWork) clazzStatus.getObject();

        ImageUtil.loadToImageView(R.drawable.icon_clazz_work_teacher, viewHolder.activityIcon);
        ViewUtil.setVisible(viewHolder.scoreLayout);
        ViewUtil.setGone(viewHolder.clazzRecordInfoLayout);

        // A failing class average is shown in the failed-score color, otherwise in the
        // correct-rate green.
        int color = clazzWork.isAverageFail() ? R.color.failed_exam_score_color : R.color.green_correct_rate;
        viewHolder.averageScore.setTextColor(getColorByResId(color));
        viewHolder.averageScore.setText(clazzWork.getDisplayAverageScore());
        ViewUtil.setGone(viewHolder.activitySubTitle);
        ViewUtil.setGone(viewHolder.unitList);
        viewHolder.clazzWorkName.setText(clazzWork.getWorkName());
        // The take time is parsed to a date and then formatted into the exam-date label.
        viewHolder.clazzWorkTakeTime.setText(String.format(getString(R.string.exam_date_colon), AxtDateTimeUtils.getDateTimeString(AxtDateTimeUtils.getDate(clazzWork.getTakeTime()))));
        ViewUtil.setVisible(viewHolder.subTitleLayout);

        ViewUtil.setGone(viewHolder.homeworkStateLayout);
        ViewUtil.setGone(viewHolder.allStudentsFinishHomeworkLayout);
        ViewUtil.setGone(viewHolder.statusVoicePlayButton);
        ViewUtil.setGone(viewHolder.expandableLongTextView);
        ViewUtil.setGone(viewHolder.statusPics);
        viewHolder.activityType.setText(R.string.clazz_work);
        viewHolder.activityType.setTextColor(getColorByResId(R.color.light_gray_text));
        ViewUtil.setGone(viewHolder.activityMainTitle);
        viewHolder.publishedTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(this, clazzStatus.getSortTime()));
        ViewUtil.setVisible(viewHolder.publishedTime);
        ViewUtil.setGone(viewHolder.bottomLayout);

        // The listener is set on every bind, so a recycled view always opens the work it currently
        // shows.
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(v);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_CLAZZ", currentClazz);
                        bundle.putSerializable("KEY_CLAZZ_WORK", clazzWork);
                        ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherClazzWorkDetailActivity.class, 32, bundle);
                    }
                }
        );

    }


    private void setHomeworkItemView(final ViewHolder viewHolder, final View convertView, final ClazzStatus clazzStatus) {
        // The cast holds only if a typeId of 2 carries a HomeWork object.
        final HomeWork homework = (HomeWork) clazzStatus.getObject();

        ImageUtil.loadToImageView(R.drawable.icon_homework_blue, viewHolder.activityIcon);

        ViewUtil.setGone(viewHolder.scoreLayout);
        ViewUtil.setGone(viewHolder.statusVoicePlayButton);
        ViewUtil.setGone(viewHolder.expandableLongTextView);
        ViewUtil.setGone(viewHolder.statusPics);
        ViewUtil.setGone(viewHolder.clazzRecordInfoLayout);
        // Subtitle: number of package groups and the total time, given in seconds and converted to
        // minutes for display.
        viewHolder.activitySubTitle.setText(String.format(getString(R.string.package_num_total_cost_time), homework.getPackageGroupsNum(), AxtUtil.convertSecondsToMinutes(homework.getTotleTime())));
        ViewUtil.setVisible(viewHolder.subTitleLayout);
        ViewUtil.setVisible(viewHolder.activitySubTitle);

        viewHolder.activityMainTitle.setText(homework.getName());
        ViewUtil.setVisible(viewHolder.activityMainTitle);

        viewHolder.publishedTime.setText(clazzStatus.getSortTime());

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(v);

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_CLAZZ_ID", clazzStatus.getClazzId());
                        bundle.putSerializable("KEY_HOMEWORK", (Serializable) clazzStatus.getObject());
                        ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherClazzHomeworkActivity.class, 32, bundle);
                    }
                }
        );

        // When everyone has finished, or every exercise is hidden, one summary row replaces the
        // three per-state counts.
        if (homework.isAllStudentsFinished() || homework.isAllExerciseHidden()) {
            ViewUtil.setVisible(viewHolder.allStudentsFinishHomeworkLayout);
            ViewUtil.setGone(viewHolder.homeworkStateLayout);
        } else {
            // 0: finished, 1: started, 2: not started
            viewHolder.homeworkFinishedLayout.setContent(0, homework.getFinishedStudentsCount());
            viewHolder.homeworkWorkingLayout.setContent(1, homework.getStartedStudentsCount());
            viewHolder.homeworkNoStartLayout.setContent(2, homework.getNoStartCount());

            ViewUtil.setGone(viewHolder.allStudentsFinishHomeworkLayout);
            ViewUtil.setVisible(viewHolder.homeworkStateLayout);
        }

        viewHolder.activityType.setText(R.string.homework);
        viewHolder.activityType.setTextColor(getColorByResId(R.color.light_gray_text));
        viewHolder.publishedTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(this, clazzStatus.getSortTime()));
        ViewUtil.setVisible(viewHolder.publishedTime);

        String packageNames = homework.getUnitNames();
        if (StringUtils.isBlank(packageNames)) {
            ViewUtil.setGone(viewHolder.unitList);
        } else {
            viewHolder.unitList.setText(packageNames);
            ViewUtil.setVisible(viewHolder.unitList);
        }

        // Only homework that still needs a reminder gets a clickable bell. The tap sends the
        // reminder and shows a dialog until REMIND_SUCC arrives or the timeout closes it.
        if (homework.isNeedRemind()) {
            viewHolder.doubleRightCornerButton.setSecondIcon(R.drawable.icon_bell_gray);
            viewHolder.doubleRightCornerButton.setClickable(true);
            viewHolder.doubleRightCornerButton.setSecondTextColor(getColorByResId(R.color.gray_text));
            viewHolder.doubleRightCornerButton.setSecondButtonClickable(true);
            viewHolder.doubleRightCornerButton.setSecondOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is delivered under REMIND_SUCC to urgeHomeworkSucc, which clears
                    // the dialog and redraws.
                    HelperCenter.get(HomeworkHelper.class, TeacherClazzDetailActivity.this, REMIND_SUCC)
                            .remindAllStudents(homework.getClazzId(), homework);
                    showProgressDialogCancelByTimeout("");
                }
            });
        } else {
            viewHolder.doubleRightCornerButton.setSecondIcon(R.drawable.icon_bell_gray_disable);
            viewHolder.doubleRightCornerButton.setSecondButtonClickable(false);
            viewHolder.doubleRightCornerButton.setSecondTextColor(getColorByResId(R.color.gray_text_cd));
        }

        // Homework cards use only the second corner button; record cards make both visible again,
        // since views are recycled.
        viewHolder.doubleRightCornerButton.setFirstBtnVisible(View.GONE);
        viewHolder.doubleRightCornerButton.setSecondText(homework.getIsNeedRemindStr());

        ViewUtil.setVisible(viewHolder.bottomLayout);
    }

    private void setScheduleHomeworkCard(TopCardViewHolder holder, View convertView, final ClazzStatus clazzStatus) {
        // Top cards of this kind hold a scheduled homework. The card shows when it will be
        // published and opens the publish-on-time detail by id.
        final HomeWork scheduleHomework = (HomeWork) clazzStatus.getObject();

        holder.topCardIcon.setImageResource(R.drawable.icon_homework_blue);
        holder.topCardTitle.setText(R.string.scheduled_publish_homework);
        holder.topCardSubTitle.setText(scheduleHomework.getName());
        holder.topCardContent.setText(String.format(getString(R.string.package_num_total_cost_time), scheduleHomework.getPackageGroupsNum(), AxtUtil.convertSecondsToMinutes(scheduleHomework.getTotleTime())));
        holder.cornerIcon.setImageResource(R.drawable.icon_time_gray);
        ViewUtil.setVisible(holder.topCardContent);
        ViewUtil.setVisible(holder.cornerIcon);

        String packageNames = scheduleHomework.getUnitNames();
        if (StringUtils.isBlank(packageNames)) {
            ViewUtil.setGone(holder.scheduleHomeworkUnitList);
        } else {
            holder.scheduleHomeworkUnitList.setText(packageNames);
            ViewUtil.setVisible(holder.scheduleHomeworkUnitList);
        }


        // The corner text holds the scheduled publish time, formatted with the app's display
        // date-time format.
        holder.topCardCornerText.setText(String.format(getString(R.string.homework_will_be_published_at), AxtDateTimeUtils.getAxtDisplayDateTime(this, scheduleHomework.getPublishedAt())));
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(v);

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_CLAZZ_ID", clazzStatus.getClazzId());
                        bundle.putString("KEY_HOMEWORK_ID", clazzStatus.getItemId());
                        ActivityUtil.jump(TeacherClazzDetailActivity.this, HomeworkPublishOnTimeDetailActivity.class, 32, bundle);
                    }
                }
        );
    }

    private void setDraftClazzRecordCard(TopCardViewHolder holder, View convertView, final ClazzStatus clazzStatus) {
        // The draft card shows the draft content as its subtitle and offers editing. Its extra
        // views are hidden because the holder may last have shown a scheduled homework.
        final ClazzRecord draftClazzRecord = (ClazzRecord) clazzStatus.getObject();

        holder.topCardIcon.setImageResource(R.drawable.icon_status);
        holder.topCardTitle.setText(R.string.status_draft);
        holder.topCardSubTitle.setText(draftClazzRecord.getDraftClazzRecordContent());
        ViewUtil.setGone(holder.topCardContent);
        holder.topCardCornerText.setText(R.string.edit);
        holder.cornerIcon.setImageResource(R.drawable.icon_pen_gray);
        ViewUtil.setVisible(holder.cornerIcon);
        ViewUtil.setGone(holder.scheduleHomeworkUnitList);
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(v);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_CLAZZ_RECORD", draftClazzRecord);
                        bundle.putSerializable("KEY_CLAZZ_STATUS", clazzStatus);
                        bundle.putSerializable("KEY_CLAZZ", currentClazz);
                        ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherRecordDraftActivity.class, 32, bundle);
                    }
                }
        );
    }

    @OnEvent(REMIND_SUCC)
    public void urgeHomeworkSucc(DataMap dataMap) {
        hideProgressDialog();
        AxtUtil.showSuccToastInCenter(this, getString(R.string.remind_succ));
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    private void setClazzRecordItemView(ViewHolder viewHolder, View convertView, ClazzStatus clazzStatus) {
        final ClazzRecord clazzRecord = (ClazzRecord) clazzStatus.getObject();

        ImageUtil.loadToImageView(R.drawable.icon_clazz_record_teacher, viewHolder.activityIcon);

        ViewUtil.setGone(viewHolder.scoreLayout);
        ViewUtil.setGone(viewHolder.homeworkStateLayout);
        ViewUtil.setGone(viewHolder.allStudentsFinishHomeworkLayout);
        ViewUtil.setGone(viewHolder.subTitleLayout);
        ViewUtil.setVisible(viewHolder.clazzRecordInfoLayout);
        ViewUtil.setGone(viewHolder.unitList);


        // Only the first voice resource of a record is playable from the card.
        if (CollectionUtils.isEmpty(clazzRecord.getVoiceResources())) {
            ViewUtil.setGone(viewHolder.statusVoicePlayButton);
        } else {
            // Only the first voice resource of a record is playable from the card.
            viewHolder.statusVoicePlayButton.setAXTResource(clazzRecord.getVoiceResources().get(0));
            ViewUtil.setVisible(viewHolder.statusVoicePlayButton);
        }

        if (StringUtils.isEmpty(clazzRecord.getDesc())) {
            ViewUtil.setGone(viewHolder.expandableLongTextView);
        } else {
            viewHolder.expandableLongTextView.setText(clazzRecord.getDesc());
            ViewUtil.setVisible(viewHolder.expandableLongTextView);
        }

        if (CollectionUtils.isEmpty(clazzRecord.getPhotoResources())) {
            ViewUtil.setGone(viewHolder.statusPics);
        } else {
            // A new grid adapter is set on every bind before the images, so a recycled grid never
            // shows another record's photos.
            viewHolder.statusPics.setAdapter(new NineGridImageViewAdapter(this, true));
            viewHolder.statusPics.setImagesData(clazzRecord.getPhotoResources());
            ViewUtil.setVisible(viewHolder.statusPics);
        }

        viewHolder.activityType.setText(R.string.clazz_record_status);
        viewHolder.activityType.setTextColor(getColorByResId(R.color.light_gray_text));
        ViewUtil.setGone(viewHolder.activityMainTitle);
        viewHolder.publishedTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(this, clazzStatus.getSortTime()));
        ViewUtil.setVisible(viewHolder.publishedTime);

        displayClazzRecordBasicInfo(clazzRecord, viewHolder);
        ViewUtil.setVisible(viewHolder.bottomLayout);

        viewHolder.doubleRightCornerButton.setSecondIcon(R.drawable.icon_comment_gray);
        // The comment count comes from the shared CommentManager for this record id, not from the
        // record object.
        int commentCount = CommentManager.getInstance().getClazzRecordCommentCount(clazzRecord.getId());
        viewHolder.doubleRightCornerButton.setSecondText(String.valueOf(commentCount));
        viewHolder.doubleRightCornerButton.setSecondTextColor(getColorByResId(R.color.gray_text));

        // The favourite state is worked out per bind against the role id read in initPage.
        boolean isFav = FavResource.isFavedAsCurrentRole(currentUserRoleId, clazzRecord.getFavResources());

        // After a favourite toggle the whole list is redrawn, so the button is bound again with
        // the new state.
        viewHolder.doubleRightCornerButton.initClazzRecordCornerBtn(clazzRecord, isFav, new DoubleImageTextButton.FavCustomProcessor() {
            @Override
            public void customProcessor() {
                if (sectionAdapter != null) {
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        });

        viewHolder.doubleRightCornerButton.setFirstBtnVisible(View.VISIBLE);
        viewHolder.doubleRightCornerButton.setSecondBtnVisible(View.VISIBLE);
        // Only the first button is tappable on record cards; the comment count is for display
        // only.
        viewHolder.doubleRightCornerButton.setSecondButtonClickable(false);
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(v);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_CLAZZ", currentClazz);
                        bundle.putSerializable("KEY_CLAZZ_RECORD", clazzRecord);
                        // Started with REQUEST_REFRESH_CLAZZ_RECORD, so onActivityResult can put
                        // the edited record back into the matching status.
                        ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherClazzRecordDetailActivity.class, REQUEST_REFRESH_CLAZZ_RECORD, bundle);
                    }
                }
        );
    }

    private void displayClazzRecordBasicInfo(ClazzRecord clazzRecord, ViewHolder viewHolder) {
        // Title and content lines are hidden when blank; otherwise they are filled into their
        // labelled format strings.
        setClazzRecordInfo(clazzRecord.getTitle(), getString(R.string.clazz_title_with_content), viewHolder.clazzRecordTitle);
        setClazzRecordInfo(clazzRecord.getContent(), getString(R.string.clazz_content_with_content), viewHolder.clazzRecordContent);

        // The start time is parsed with its time of day before formatting; a blank value hides the
        // line.
        if (StringUtils.isNotBlank(clazzRecord.getStartAt())) {
            String formatStartAt = AxtDateTimeUtils.getDateTimeString(AxtDateTimeUtils.getDateWithTime(clazzRecord.getStartAt()));
            setClazzRecordInfo(formatStartAt, getString(R.string.clazz_start_time_with_content), viewHolder.clazzTakeTime);
        } else {
            ViewUtil.setGone(viewHolder.clazzTakeTime);
        }
        // Attendance is shown only when the record has attendance entries, as attended and absent
        // counts.
        if (CollectionUtils.isNotEmpty(clazzRecord.getClazzAttendences())) {
            String attendanceInfoStr = String.format(getString(R.string.clazzrecord_attendance), clazzRecord.getAttendanceCount(), clazzRecord.getAbsentCount());
            viewHolder.clazzRecordAttendanceInfo.setText(attendanceInfoStr);
            ViewUtil.setVisible(viewHolder.clazzRecordAttendanceInfo);
        } else {
            ViewUtil.setGone(viewHolder.clazzRecordAttendanceInfo);
        }

        // The statistic holds two numbers split on the slash: the first is the dark count and the
        // second a total. For example, numbers 3 and 10 give darkCount 3 and lightCount 10 − 3 =
        // 7.
        if (StringUtils.isNotEmpty(clazzRecord.getEvaluationStatistics())) {
            ViewUtil.setVisible(viewHolder.evaluation);
            int[] numbers = AxtStringUtils.getTwoNumbersFromStr(clazzRecord.getEvaluationStatistics(), SPLIT_SYMBOL);
            int darkCount = numbers[0];
            int lightCount = numbers[1] - darkCount;
            viewHolder.evaluation.setText(String.format(getString(R.string.record_evaluation), darkCount, lightCount));
        } else {
            ViewUtil.setGone(viewHolder.evaluation);
        }
    }

    private void setClazzRecordInfo(String clazzInfo, String format, TextView textView) {
        // One helper for the optional record lines: a blank value hides the view instead of
        // showing an empty label.
        if (StringUtils.isNotBlank(clazzInfo)) {
            textView.setText(String.format(format, clazzInfo));
            ViewUtil.setVisible(textView);
        } else {
            ViewUtil.setGone(textView);
        }
    }

    private void initClazzStatusList(final MenuView aMenuView) {
            // Scroll direction is read from the change in the first visible position each time the
            // scroll state changes, not on each scroll frame.
            clazzStatusListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                private int mLastFirstVisibleItem;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int fvi = clazzStatusListView.getListView().getFirstVisiblePosition();

                    // A larger first position means the user scrolled down: the menu fades out,
                    // unless the global clazz-ended flag is set. For example, going from 2 to 5
                    // hides it, and going back to 1 shows it again.
                    if (fvi > mLastFirstVisibleItem && !AxtUtil.IS_CLAZZ_END) {
                        if (isMenuDisplay) {
                            controlAnimation(aMenuView, 1, 0, false);
                            isMenuDisplay = false;
                        }

                    } else if (fvi < mLastFirstVisibleItem
                            && !isMenuDisplay) {
                        controlAnimation(aMenuView, 0, 1, true);
                        isMenuDisplay = true;
                    }
                    // Stored after every state change, so the next comparison is against the
                    // latest position.
                    mLastFirstVisibleItem = fvi;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                }
            });
    }

    private MenuView initFloatMenu() {
        // The backdrop view is handed to the menu so opening and closing it can show or hide the
        // backdrop.
        final MenuView menuView = (MenuView) findViewById(R.id.arcmenu);
        menuView.setBackMenuView(backMenuView);
        menuView
                .setOnMenuItemClickListener(new MenuView.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int pos) {
                        TeacherClazzDetailActivity.this.preventViewMultipleClick(view);
                        Bundle bundle = new Bundle();
                        // Menu actions need the clazz; with only an id loaded, taps do nothing.
                        if (TeacherClazzDetailActivity.this.currentClazz == null) {
                            return;
                        }
                        switch (pos) {
                            case 1:
                                bundle.putString("KEY_CLAZZ_ID", currentClazzId);
                                ActivityUtil.jump(TeacherClazzDetailActivity.this, SelectExerciseTypeActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putSerializable("KEY_CLAZZ", currentClazz);
                                ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherCreateClazzWorkActivity.class, REQUEST_CREATE_CLAZZ_WORK, bundle);
                                break;
                            case 3:
                                bundle.putSerializable("KEY_CLAZZ", currentClazz);
                                ActivityUtil.jump(TeacherClazzDetailActivity.this, TeacherCreateRecordActivity.class, REQUEST_CREATE_RECORD, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Called after the listener is set; the same helper is applied to each regular card's
        // corner button.
        AxtViewUtil.setViewDisplayByEndClazz(menuView);
        return menuView;
    }

    private void logBegin() {
        // Page-begin log with a fixed business type and the clazz id, named after the page name.
        LogDataMap map = new LogDataMap();
        map.put("business_type", "textbook");
        map.put("class_id", currentClazzId);

        LogCollector.event(getPageName() + ".page_begin", null, map);
    }

    private void getStudyPlan() {
        // RxHelper sets the threads, so both callbacks run where they can touch views.
        TeacherHelper2.getInstance().getCurrentStudyPlanCourse(currentClazzId).compose(RxHelper.rxSchedulerHelper(
                this, false)).subscribe(new ResponseObserver<StudyPlanCourse>(this) {
            @Override
            public void onSuccess(StudyPlanCourse studyPlanCourse) {
                fetchStudyPlanSuccess(studyPlanCourse);
            }

            @Override
            public void onFail(HelperError error) {
                // A 403 means the plan is not available for this clazz: the bar is hidden and the
                // pull header turns blue. Any other failure goes to the observer's default
                // handling.
                if (error.getHTTPCode() == HTTP_CODE_NO_PLAN_PERMISSION) {
                    pullToRefreshLayout.setHeaderBlue();
                    mPublishLayout.setVisibility(View.GONE);
                } else {
                    super.onFail(error);
                }
            }
        });
    }

    private void fetchStudyPlanSuccess(StudyPlanCourse studyPlanCourse) {
        // The bar is shown again on every success, since a previous 403 may have hidden it.
        mPublishLayout.setVisibility(View.VISIBLE);
        // A null-object course means there is no plan yet; the bar offers publishing one and its
        // tap opens the publish page.
        if (studyPlanCourse.isNullObject()) {
            mViewLine.setVisibility(View.VISIBLE);
            mLlPublish.setVisibility(View.VISIBLE);
            mTvPlanProgress.setText(getString(R.string.have_no_study_plan));
            mTvPlanPublishDate.setVisibility(View.GONE);
            mPublishLayout.setOnClickListener(view -> jumpToPublishPage());
        } else {
            // mode 0 shows the progress title, mode 1 the plan count
            if (studyPlanCourse.getMode() == 0) {
                // Mode 0 shows the title of the published progress, falling back to a not-started
                // text when the title is empty; mode 1 shows the plan count; other modes keep the
                // previous text.
                String publishedTitle = TextUtils.isEmpty(studyPlanCourse.getTitle()) ? getString(R.string
                        .not_start_publish) : studyPlanCourse.getTitle();
                mTvPlanProgress.setText(getString(R.string.study_plan_progress, publishedTitle));
            } else if (studyPlanCourse.getMode() == 1) {
                mTvPlanProgress.setText(getString(R.string.study_plan_count, studyPlanCourse.getPlanCount()));
            }
            mViewLine.setVisibility(View.GONE);
            mLlPublish.setVisibility(View.GONE);
            mTvPlanPublishDate.setVisibility(View.VISIBLE);
            // A published plan shows its plan publish date, otherwise the course's publish date.
            // An empty date keeps the previous text.
            String date = studyPlanCourse.isPublished() ? studyPlanCourse.getPlanPublishedAt() : studyPlanCourse
                    .getPublishedAt();
            if (!TextUtils.isEmpty(date)) {
                if (studyPlanCourse.getMode() == 0) {
                    mTvPlanPublishDate.setText(getString(R.string.study_plan_arrange_date, AxtDateTimeUtils
                            .standardDateFormat(date)));
                } else if (studyPlanCourse.getMode() == 1) {
                    mTvPlanPublishDate.setText(getString(R.string.study_plan_publish_date, AxtDateTimeUtils
                            .standardDateFormat(date)));
                }

            }
            // The lambda captures this course, so a later plan load sets a new listener with the
            // new id and title.
            mPublishLayout.setOnClickListener(view -> jumpToStudyPlanUnitPage(studyPlanCourse.getId(), studyPlanCourse.getTitle()));
        }
    }

    private void jumpToStudyPlanUnitPage(String courseId, String courseTitle) {
        // The jump needs the clazz's end state and name, so it is skipped while only the id is
        // known.
        if (currentClazz == null) {
            return;
        }
        // The clazz type is sent as a fixed OFFLINE value here, while the publish page gets the
        // clazz's own type.
        getActivityJumper().to(StudyPlanUnitListActivity.class)
                .add("KEY_COURSE_ID", courseId)
                .add("KEY_CLAZZ_ID", currentClazzId)
                .add("KEY_CLAZZ_TYPE", "OFFLINE")
                .add("KEY_CLAZZ_FINISHED", currentClazz.isClazzEnd())
                .add("KEY_CLAZZ_NAME", currentClazz.getName())
                .jump();
    }


    private void jumpToPublishPage() {
        if (currentClazz == null) {
            return;
        }
        // Extras are added before the target is set; the jumper accepts either order before
        // jump().
        getActivityJumper().add("KEY_CLAZZ_FINISHED", currentClazz.isClazzEnd()).add("KEY_CLAZZ_TYPE", currentClazz
                .getType()).add("KEY_CLAZZ_NAME", currentClazz.getName()).add("KEY_CLAZZ_ID", currentClazzId).to
                (StudyPlanPublishActivity.class).jump();
    }

    @OnClick({R.id.course_icon, R.id.course_text, R.id.report_icon, R.id.report_text, R.id.member_icon, R.id
            .member_text})
    void onItemClick(View view) {
        // The icon and its label share each action, so both ids in a pair behave the same.
        switch (view.getId()) {
            case R.id.course_icon:
            case R.id.course_text:
                // The course list opens only after the agreement dialog is dismissed, whatever way
                // it was closed.
                AxtDialogUtil.showAgreementDialog(this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ActivityJumper.of(TeacherClazzDetailActivity.this).add("clazz_id", currentClazzId).to
                                (CourseListActivity.class).jump();
                    }
                });
                break;
            case R.id.member_icon:
            case R.id.member_text:
                // Members are opened by id alone, so this works before the full clazz has loaded.
                if (!TextUtils.isEmpty(currentClazzId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLAZZ_ID", currentClazzId);
                    ActivityUtil.jump(this, ClazzMembersActivity.class, bundle);
                }
                break;
            case R.id.report_icon:
            case R.id.report_text:
                // Reports first need a permission check, which chooses among the report screens.
                loadReportPermissions();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the already open screen only reloads the statuses; the clazz and plan
        // are not fetched again.
        super.onNewIntent(intent);
        getRemoteClazzStatuses();
    }

    public void onEvent(StudyPlanPublishedEvent event) {
        // Removed so the sticky event is not delivered again on a later registration. Then the
        // plan and the newest statuses are reloaded.
        EventBus.getDefault().removeStickyEvent(event);
        getStudyPlan();
        onRefreshStart();
    }


    /**
     * Fades the view from fromAlpha to toAlpha over 800 ms. Visibility is set at 700 ms, just before the
     * fade ends. Invisible keeps the menu's space in the layout.
     */
    private void controlAnimation(final View view, float fromAlpha, float toAlpha,
                                  final boolean isVisible) {
        Animation mHideAnimation;
        // A shared interpolator; the set holds only the single alpha animation.
        AnimationSet animationSet = new AnimationSet(true);

        mHideAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        mHideAnimation.setDuration(800);
        animationSet.addAnimation(mHideAnimation);
        view.startAnimation(animationSet);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    ViewUtil.setVisible(view);
                } else {
                    ViewUtil.setInVisible(view);
                }

            }
        }, 700);
    }

    @OnClick(R.id.config)
    public void setClazzConfig() {
        // Settings need the full clazz, to pick the public or private screen and to pass it on.
        if (currentClazz == null) {
            return;
        }
        // Both settings screens return with REQUEST_UPDATE_CLAZZ; onActivityResult handles leaving
        // the clazz, edits and course changes.
        if (currentClazz.isPublicClazz()) {
            getActivityJumper().to(UpdatePublicClazzActivity.class).add("KEY_CLAZZ", currentClazz)
                    .add(KEY_IS_FROM_CLAZZ_DETAIL, true).requestCode(REQUEST_UPDATE_CLAZZ).jump();
        } else {
            getActivityJumper().to(UpdatePrivateClazzActivity.class).add("KEY_CLAZZ", currentClazz)
                    .add(KEY_IS_FROM_CLAZZ_DETAIL, true).requestCode(REQUEST_UPDATE_CLAZZ).jump();
        }
    }

    @OnClick(R.id.back_icon)
    public void setBackIcon(View view) {
        TeacherClazzDetailActivity.this.preventViewMultipleClick(view);

        // RESULT_OK tells the caller to refresh; finish also resets the global clazz-ended flag.
        this.setResult(RESULT_OK);
        finish();
    }

    private void loadLocalClazzStatuses() {
        // The cached statuses for this clazz are delivered to getLocalClazzStatusSucc.
        getHelper(GET_CLAZZ_STATUSES_LOCAL_SUCC, ClazzStatusHelper.class).getLocalClazzStatuses(currentClazzId);
    }

    private void getRemoteClazzStatuses() {
        // Full reload of the newest statuses with students, course units and package groups
        // linked. Failures are routed to GET_CLAZZ_STATUSES_FAILED instead of the success event.
        ClazzStatusHelper helper = getHelper(GET_CLAZZ_STATUSES_SUCC, ClazzStatusHelper.class);

        helper.setErrorCallbackEvent(GET_CLAZZ_STATUSES_FAILED);
        helper.getTeacherClazzStatuses(ClazzStatusParam.getInstance()
                .setClazzId(currentClazzId)
                .setLinks("students,homework_course_units,homework_package_groups"));

        showProgressDialogCancelByTimeout("");
    }

    private void loadReportPermissions() {
        showProgressDialog();

        // Added to the bag so it can be disposed with the screen; the request runs on the io
        // scheduler and the result is handled on the main thread.
        disposableBag.add(AOFCHelper.getInstance().getReportPermissions(currentClazzId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ReportPermission>() {
                    @Override
                    public void onSuccess(ReportPermission permission) {
                        hideProgressDialog();
                        navToReportActivity(permission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure it falls back to the permission-less path, so the tap still
                        // opens one of the older report screens.
                        hideProgressDialog();
                        e.printStackTrace();
                        navToReportActivity(null);
                    }
                }));
    }

    private void navToReportActivity(ReportPermission permission) {
        if (currentClazz == null) {
            return;
        }

        // With permissions, the report list is opened with the clazz and the permission; the
        // permission is updated by addMockedClazzReportUrl first.
        if (permission != null && permission.hasReportPermissions()) {
            permission.addMockedClazzReportUrl();
            ActivityJumper.of(this)
                    .add("KEY_CLAZZ", currentClazz)
                    .add("KEY_REPORTPERMISSION", permission)
                    .to(ReportListActivity.class)
                    .jump();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CLAZZ", currentClazz);
            // Without permissions, the clazz's own flag chooses between the current and the older
            // report page.
            if (currentClazz.isShowReportsPage()) {
                ActivityUtil.jump(this, TeacherReportActivity.class, 1, bundle);
            } else {
                ActivityUtil.jump(this, OldTeacherReportActivity.class, 1, bundle);
            }
        }
    }

    private void setOnRefreshListener() {
        // Pull-down uses the same incremental fetch as onRefreshStart, anchored on topClazzStatus.
        pullToRefreshLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                onRefreshStart();
            }
        });
        pullToRefreshLayout.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Pull-up pages older statuses after lastClazzStatus, without a progress dialog;
                // the pull footer shows the wait.
                ClazzStatusHelper helper = getHelper(GET_CLAZZ_STATUSES_SUCC, ClazzStatusHelper.class);

                helper.setErrorCallbackEvent(GET_CLAZZ_STATUSES_FAILED);
                helper.getTeacherClazzStatuses(ClazzStatusParam.getInstance()
                        .setClazzId(currentClazzId)
                        .setLastClazzStatus(lastClazzStatus)
                        .setIncreasingFetch(true)
                        .setLinks("students,homework_course_units,homework_package_groups"));
            }
        });
    }

    private void onRefreshStart() {
        // Fetches what was added since topClazzStatus. The result goes through getClazzStatusSucc
        // like a full load.
        ClazzStatusHelper helper = getHelper(GET_CLAZZ_STATUSES_SUCC, ClazzStatusHelper.class);

        helper.setErrorCallbackEvent(GET_CLAZZ_STATUSES_FAILED);
        helper.getTeacherClazzStatuses(ClazzStatusParam.getInstance()
                .setClazzId(currentClazzId)
                .setTopClazzStatus(topClazzStatus)
                .setIncreasingFetch(true)
                .setLinks("students,homework_course_units,homework_package_groups"));

        showProgressDialogCancelByTimeout("");
    }

    static String teacher_all = "{URL_BASE}/tclazzs/{clazz_id}/studyreports";

    private String getAfterClazzWebviewUrl(Clazz clazz, Course course) {
        return addedCourseIdParam(teacher_all.replace("{clazz_id}", currentClazzId), course, "?").replace
                ("{URL_BASE}", Service.Url.getBaseUrlCurrent() + "/wv");
    }

    private String addedCourseIdParam(String url, Course course, String connectSymbol) {
        if (currentClazz == null) {
            return "";
        }
        if (course == null && currentClazz.getCourseId() != null) {
            url = StringUtils.join(new String[]{url, "course_id=", currentClazz.getCourseId()});
        } else if (course != null) {
            url = StringUtils.join(new String[]{url, connectSymbol, "course_id=", course.getId()});
        }
        return url;
    }

    private void getCourseById() {
        // The course is fetched only when the clazz has a non-blank course id; the result is sent
        // under the get_course_succ event.
        if (currentClazz == null) {
            return;
        }
        if (StringUtils.isNotBlank(currentClazz.getCourseId())) {
            HelperCenter.get(CourseHelper.class, this, "get_course_succ").getCourseByIdRemote
                    (currentClazz.getCourseId());
        }
    }

    private void initClazzBaseInfo() {
        // Called on page build and after settings edits; it returns early while only the id is
        // known.
        if (currentClazz == null) {
            return;
        }
        // Photo, display name and the code filled into its labelled string.
        ImageUtil.loadToImageView(currentClazz.getPhoto120x120(), clazzIcon);
        clazzName.setText(currentClazz.getDisplayName());
        clazzCode.setText(getString(R.string.clazz_code_colon, currentClazz.getCode()));
    }


    @OnEvent(GET_CLAZZ_STATUSES_LOCAL_SUCC)
    public void getLocalClazzStatusSucc(List<ClazzStatus> clazzStatuses, ClazzStatus topClazzStatus, ClazzStatus lastClazzStatus) {
        // Finishes any pull gesture, since a cached result can arrive while one is running.
        refreshComplete();
        this.currentClazzStatuses = clazzStatuses;
        this.topClazzStatus = topClazzStatus;
        this.lastClazzStatus = lastClazzStatus;
        // The grouped map is rebuilt from the flat list by ClazzStatusManager, which decides the
        // sections and their order.
        this.classifiedClazzStatuses = ClazzStatusManager.getInstance().getClassifiedClazzStatuses(clazzStatuses);

        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @OnEvent(GET_CLAZZ_STATUSES_SUCC)
    public void getClazzStatusSucc(List<ClazzStatus> clazzStatuses, ClazzStatus topClazzStatus, ClazzStatus lastClazzStatus) {
        // An empty remote result keeps the flat list from before.
        if (CollectionUtils.isNotEmpty(clazzStatuses)) {
            this.currentClazzStatuses = clazzStatuses;
        }

        hideProgressDialog();
        refreshComplete();
        // Guide masks start after the first remote answer, so they appear over a loaded page.
        showMask();
        // An empty result shows the empty image and shrinks the list, but does not clear the
        // sections, top or last bounds, so the old rows stay in the adapter.
        if (CollectionUtils.isEmpty(clazzStatuses)) {
            AxtViewUtil.setListViewWrapContent(clazzStatusListView.getListView());
            ViewUtil.setVisible(emptyStatusImageView);
        } else {
            ViewUtil.setGone(emptyStatusImageView);
            AxtViewUtil.setListViewMatchParent(clazzStatusListView.getListView());
            // Non-empty results replace the data through the same path as cached ones.
            getLocalClazzStatusSucc(clazzStatuses, topClazzStatus, lastClazzStatus);
        }

        // The page access log is sent after each remote load, with the page stopwatch.
        AxtKibanaUtils.sendActivityAccessLog(pageActiveStopWatch, this, PageKibanaLogEvent.create());

    }

    @OnEvent(GET_CLAZZ_STATUSES_FAILED)
    public void setGetClazzStatusesFailed(HelperError e) {
        // Ends the pull animation before the shared error handling, so a failed refresh does not
        // leave the spinner running.
        refreshComplete();
        this.globalErrorHandler(e);

    }


    private void refreshComplete() {
        // Posted to the UI thread because a helper callback may arrive off it, and both pull
        // states must end.
        TeacherClazzDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TeacherClazzDetailActivity.this.pullToRefreshLayout.onFooterRefreshComplete();
                TeacherClazzDetailActivity.this.pullToRefreshLayout.onHeaderRefreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result code is checked before the request code: any child that reports data changed
        // triggers a reload from the cache only.
        if (resultCode == RESPONSE_CODE_DATA_CHANGED) {
            loadLocalClazzStatuses();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_UPDATE_CLAZZ) {
                // Leaving the clazz from settings closes this screen too and passes the quit flag
                // up to the caller.
                if (data.getBooleanExtra("KEY_IS_QUIT_CLAZZ", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_IS_QUIT_CLAZZ", true);
                    this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getStudyPlan();
                    // Settings return the edited clazz; the header is redrawn from it and the plan
                    // is reloaded.
                    currentClazz = (Clazz) data.getSerializableExtra("KEY_CLAZZ");
                    initClazzBaseInfo();
                }
            } else if (requestCode == REQUEST_REFRESH_CLAZZ_RECORD) {
                // The edited record comes back in the extras; the matching status gets the new
                // object in place, with no network call.
                ClazzRecord clazzRecord = (ClazzRecord) data.getExtras().get("KEY_CLAZZ_RECORD");
                ClazzStatus clazzRecordStatus = ClazzStatusManager.getInstance().getMatchingClazzStatusForClazzRecord(currentClazzStatuses, clazzRecord);
                if (clazzRecordStatus != null) {
                    clazzRecordStatus.setObject(clazzRecord);
                }
                if (sectionAdapter != null) {
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (resultCode == BaseUpdateClazzActivity.COURSE_CHANGED_RESULT_CODE) {
            // A course change swaps the clazz and reloads the plan, which depends on the clazz's
            // course.
            if (requestCode == REQUEST_UPDATE_CLAZZ) {
                currentClazz = (Clazz) data.getSerializableExtra("KEY_CLAZZ");
                getStudyPlan();
            }
        }
        // Called after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void showMask() {
        // Delegates to the sequence of masks.
        showTwoMask();
    }

    private void showTwoMask() {
        // Shows the guide masks one after another: clazz detail, report, course, member
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Ticks every 2 s starting at once; tick n shows mask step n. Dismissing a mask also calls
        // onNext with the next step, so either the timer or the dismissal moves the sequence
        // forward.
        subscription = Observable.interval(0, 2, TimeUnit.SECONDS)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                    System.out.println("Sequence complete.");
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("error:" + e.getMessage());
                }

                @Override
                public void onNext(Long aLong) {
                    // Worked out before the switch, so a mask's dismiss callback knows which step
                    // comes next, e.g. dismissing step 1 calls step 2.
                    final int nextIndex = aLong.intValue() + 1;
                    int layoutId;
                    String key;
                    // Steps 1 to 3 dismiss the previous mask before setting up their own; step 4
                    // only dismisses. From step 4 on, the timer is unsubscribed and nothing more
                    // is shown.
                    switch (aLong.intValue()) {
                        case 0:
                            layoutId = R.layout.teacher_clazz_detail_mask;
                            key = TEACHER_CLAZZ_HAS_SHOWED_MASK;
                            break;
                        case 1:
                            layoutId = R.layout.report_entry_mask_new;
                            key = KEY_SHOW_REPORT_ENTRY_MASK_NEW;
                            AxtUtil.dismissMask();
                            break;
                        case 2:
                            AxtUtil.dismissMask();
                            layoutId = R.layout.teacher_clazz_course_mask;
                            key = KEY_SHOW_COURSE_ENTRY_MASK_NEW;
                            break;
                        case 3:
                            AxtUtil.dismissMask();
                            layoutId = R.layout.member_entry_mask;
                            key = KEY_SHOW_MEMBER_ENTRY_MASK_NEW;
                            break;
                        case 4:
                            AxtUtil.dismissMask();
                            // falls through
                        default:
                            unsubscribe();
                            return;
                    }
                    // Each mask is shown under its own key, and its dismiss callback moves to the
                    // next step.
                    AxtUtil.showMask(TeacherClazzDetailActivity.this, layoutId, key,
                            new MaskStatus() {
                                @Override
                                public void dismiss() {
                                    showNext(nextIndex);
                                }
                            });

                }

                private void showNext(int nextIndex) {
                    // Calls onNext directly on the main thread, bypassing the timer.
                    onNext((long) nextIndex);
                }
            });

    }

    @Override
    public void finish() {
        // The flag is static and shared; it is cleared on leaving so a later screen does not start
        // with the ended state of this clazz. The scroll listener here reads it.
        AxtUtil.IS_CLAZZ_END = false;
        super.finish();
    }


    /**
     * Carries the id and name of a homework that has just been published; the id ends up in the
     * shared page path.
     */
    public static class HomeworkPublishedEvent {
        public String homeworkId;
        public String homeworkName;

        public HomeworkPublishedEvent(String homeworkId, String homeworkName) {
            this.homeworkId = homeworkId;
            this.homeworkName = homeworkName;
        }
    }


    /**
     * Passes the activity to the wrapper on construction; each event opens the share prompt for
     * that homework.
     */
    public class HomeworkPublishedSubscriber extends SelfUnregisterSubscriber {
        public HomeworkPublishedSubscriber(Object subscriber) {
            super(subscriber);
        }

        public void onEvent(HomeworkPublishedEvent event) {
            // Each event opens a new dialog; nothing is queued.
            showDialog(event.homeworkId, event.homeworkName);
        }
    }

    private void showDialog(String homeworkId, String homeworkName) {
        // The dialog cannot be cancelled by the back key or outside taps, so it closes only
        // through its two buttons.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_wechat, null);
        // The share button closes the dialog before sharing, so it does not stay behind the WeChat
        // screen.
        view.findViewById(R.id.action_view).setOnClickListener(v -> {
            dialog.dismiss();
            share(homeworkId, homeworkName);
        });
        view.findViewById(R.id.close_view).setOnClickListener(v -> dialog.dismiss());
        // setContentView comes after show() because AlertDialog installs its own layout when first
        // shown; called earlier, the custom view would be replaced.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(view);
    }

    private void share(String homeworkId, String homeworkName) {
        // The message title needs the clazz name, so nothing is shared without the clazz.
        if (currentClazz == null) {
            return;
        }
        // The API is created with the app id from resources; sharing stops with a toast when the
        // WeChat app is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid));

        if (!api.isWXAppInstalled()) {
            DialogUtil.showToast(getString(R.string.no_wechat));
            return;
        }

        // A release mini-program card, whose page path is built from the homework id; the web page
        // link is used on clients that cannot open mini programs.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.userName = getString(R.string.mini_program_id);     // 小程序原始id
        miniProgramObj.path = getString(R.string.mini_program_path, homeworkId);            // 小程序页面路径

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = getString(R.string.wechat_share_title, currentClazz.getName(), homeworkName);
        // The thumbnail is turned into bytes and then recycled at once, since only the byte array
        // goes into the message.
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_wechat_share);
        mediaMessage.thumbData = AxtUtil.bmpToBytes(thumbBmp);
        thumbBmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        // The session scene sends the card to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = mediaMessage;
        api.sendReq(req);
    }


    /**
     * Views of a top card (scheduled homework or draft record), kept in the row view's tag for
     * reuse.
     */
    private static class TopCardViewHolder {
        ImageView topCardIcon;
        TextView topCardTitle;
        TextView topCardCornerText;
        TextView topCardContent;
        TextView topCardSubTitle;
        ImageView cornerIcon;
        TextView scheduleHomeworkUnitList;
        View space;
    }


    /**
     * Views of a regular card shared by clazz work, clazz record and homework rows; each setter
     * decides which of these are visible.
     */
    private static class ViewHolder {
        ImageView activityIcon;
        TextView activityType;
        TextView publishedTime;
        TextView activityMainTitle;
        LinearLayout subTitleLayout;
        TextView activitySubTitle;
        LinearLayout scoreLayout;
        TextView averageScore;
        TextView clazzWorkName;
        TextView clazzWorkTakeTime;

        LinearLayout homeworkStateLayout;
        ExpandableLongTextView expandableLongTextView;
        HomeworkFinishStateView homeworkFinishedLayout;
        HomeworkFinishStateView homeworkWorkingLayout;
        HomeworkFinishStateView homeworkNoStartLayout;
        NineGridImageView statusPics;
        LinearLayout bottomLayout;
        PlayerButton statusVoicePlayButton;
        DoubleImageTextButton doubleRightCornerButton;
        LinearLayout allStudentsFinishHomeworkLayout;
        RelativeLayout clazzRecordInfoLayout;
        TextView clazzRecordTitle;
        TextView clazzRecordContent;
        TextView clazzTakeTime;
        TextView evaluation;
        TextView clazzRecordAttendanceInfo;
        TextView unitList;
    }

    @Override
    protected boolean shouldAutoSetStatusBarColor() {
        // The status bar color is not set by the base class, because this screen has its own
        // header.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the mask timer so it does not call onNext or show masks after the screen is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Unregisters the activity registered in initPage; the homework subscriber is a separate
        // object and is not unregistered here.
        CommonApplication.getEventBus().unregister(this);
        super.onDestroy();
    }
}
