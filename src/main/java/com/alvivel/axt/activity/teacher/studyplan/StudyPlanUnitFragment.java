/*
 * Lists the units of a class's study plan for a teacher, with a header naming the current course
 * and, for classes that are not online, a course switcher and a recall action. onViewCreated reads
 * the arguments and calls getStudyPlan. For online classes that goes straight to fetchData; for
 * other classes it first asks the server for the current study-plan course. fetchStudyPlanCourse
 * loads the published courses into mCourseList, which then drives the popup menu, the header and
 * recall. currentCourseId is shared state set by the arguments, the server, a menu pick or
 * refreshPage. Publish events, ViewModel updates and every onResume trigger reloads, and row
 * clicks open a task list or an overview screen depending on unit status and class type.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanUnitOverview;
import com.alvivel.axt.adapter.StudyPlanUnitListAdapter;
import com.alvivel.axt.event.StudyPlanPublishedEvent;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.model.StudyPlanPublishParam;
import com.alvivel.axt.model.StudyPlanUnit;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.aofc.AOFCEmptyResponseObserver;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.viewmodel.ClazzInfoViewModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the adapter's publish-click listener and its row-click listener; both callbacks
 * subtract the recycler view's header count from the adapter position before indexing the data
 * list.
 */
public class StudyPlanUnitFragment extends BaseFragment implements StudyPlanUnitListAdapter.OnPublishClickListener, OnListItemClickListener {

    private DefaultPage mDefaultPage;

    Alo7RecyclerView mAlo7RecyclerView;

    private StudyPlanUnitListAdapter mAdapter;
    private String clazzId;
    private String clazzName;
    private String clazzType;
    private String courseName;
    /**
     * Course whose units are listed. Null or empty means none is chosen yet: getStudyPlan then
     * takes the server's current course, and createMenuData takes the first published course.
     */
    private String currentCourseId;

    /**
     * Published courses from the last successful fetchStudyPlanCourse, null until then; the menu,
     * recall and refreshPage all index into it by position.
     */
    private List<StudyPlanCourse> mCourseList;
    /**
     * Built only when more than one published course comes back, so showPopupWin checks it for
     * null.
     */
    private MenuListPopup mBasePopupWindow;
    private boolean isClazzFinished;

    /**
     * Origin codes carried by StudyPlanPublishedEvent; onEvent reloads the course list for
     * FROM_TASK and FROM_UNIT, and this fragment posts FROM_UNIT_FRAGMENT after its own publish.
     */
    public static final int STUDY_PLAN_FROM_UNIT = 0;
    public static final int STUDY_PLAN_FROM_TASK = 1;
    public static final int STUDY_PLAN_FROM_UNIT_FRAGMENT = 2;
    private TextView tvCourseName;
    private TextView mTextPublishDate;
    /**
     * Formatted publish date of the header course, filled by setHeaderData and shown only when a
     * unit response carries mode 1.
     */
    private String tvPublishDate;
    /**
     * Read from KEY_PLAN_STATUS, which getFragment does not put, so Bundle.getInt gives 0 unless a
     * caller adds it to the arguments another way.
     */
    private int status;
    private LinearLayout ll_recall;
    private ImageView iv_recall;
    private TextView tv_recall;
    /**
     * Re-read from the host activity's intent on every resume.
     */
    private boolean isStudyPlanRefresh;

    /**
     * Packs the arguments under the keys onViewCreated reads back; onViewCreated does nothing when
     * arguments are absent, so the fragment must be created through this method or given an
     * equivalent bundle.
     */
    public static StudyPlanUnitFragment getFragment(String classId, String clazzName, String clazzType, boolean isClazzEnd, String currentCourseId, String courseName) {
        StudyPlanUnitFragment fragment = new StudyPlanUnitFragment();
        Bundle args = new Bundle();
        args.putString("KEY_CLAZZ_ID", classId);
        args.putString("KEY_CLAZZ_NAME", clazzName);
        args.putString("KEY_CLAZZ_TYPE", clazzType);
        args.putBoolean("KEY_CLAZZ_FINISHED", isClazzEnd);
        args.putString("KEY_COURSE_ID", currentCourseId);
        args.putString("KEY_COURSE_NAME", courseName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_plan_unit_list;
    }

    @Override
    public void onViewCreated(View view) {
        Bundle args = getArguments();
        // Without arguments nothing is bound: no EventBus registration, no adapter and no fetch.
        if (args == null) {
            return;
        }
        // Paired with the unregister in onDestroy; onEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
        clazzId = args.getString("KEY_CLAZZ_ID");
        clazzName = args.getString("KEY_CLAZZ_NAME");
        clazzType = args.getString("KEY_CLAZZ_TYPE");
        currentCourseId = args.getString("KEY_COURSE_ID");
        courseName = args.getString("KEY_COURSE_NAME");
        status = args.getInt("KEY_PLAN_STATUS");
        isClazzFinished = args.getBoolean("KEY_CLAZZ_FINISHED");
        mDefaultPage = view.findViewById(R.id.detail_default_page);
        mDefaultPage.setText(getString(R.string.clazz_empty_notice));
        mAlo7RecyclerView = view.findViewById(R.id.recycler_view);
        View headerView = view.findViewById(R.id.plan_header);
        // The header starts visible only for offline classes; fetchData shows it for any class
        // type once a response carries a mode.
        headerView.setVisibility("OFFLINE".equals(clazzType) ? View.VISIBLE : View.GONE);
        ll_recall = view.findViewById(R.id.ll_recall);
        iv_recall = view.findViewById(R.id.item_recall_teach_plan_img);
        tv_recall = view.findViewById(R.id.tv_recall_teach_plan);
        // Stays hidden until fetchStudyPlanCourse finds exactly one published course.
        ll_recall.setVisibility(View.GONE);
        mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty and is filled by fetchData; the finished flag is pushed again later from
        // the ViewModel observer.
        mAdapter = new StudyPlanUnitListAdapter(new ArrayList<>(), isClazzFinished, clazzType, status);
        mAdapter.setOnPublishClickListener(this);
        mAdapter.setOnListItemClickListener(this);
        mAlo7RecyclerView.setAdapter(mAdapter);
        tvCourseName = view.findViewById(R.id.tv_name);
        mTextPublishDate = view.findViewById(R.id.tv_date);
        getStudyPlan(true);
        // Registered with the view lifecycle owner. If the ViewModel already holds a clazz,
        // LiveData delivers it when the view becomes active, so a second full reload can follow
        // the one above.
        registerViewModelNotifier();
    }

    private void registerViewModelNotifier() {
        // Scoped to the activity, so the clazz is shared with anything else in the same activity
        // that uses this ViewModel.
        ClazzInfoViewModel studyPlanViewModel =
                ViewModelProviders.of(requireActivity()).get(ClazzInfoViewModel.class);
        studyPlanViewModel
                .getClazz()
                .observe(getViewLifecycleOwner(), clazz -> {
                    if (clazz == null) {
                        return;
                    }
                    // Keeps the field and the adapter in step so later screen jumps carry the
                    // updated finished flag, then reloads the list.
                    isClazzFinished = clazz.isClazzEnd();
                    mAdapter.setClazzFinished(clazz.isClazzEnd());
                    getStudyPlan(true);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag is passed through to fetchData unchanged: true replaces the listed units and false
     * appends. Online classes skip the current-course lookup and use currentCourseId as it stands.
     */
    private void getStudyPlan(boolean fetchData) {
        if ("ONLINE".equalsIgnoreCase(clazzType)) {
            mDefaultPage.setVisibility(View.GONE);
            fetchData(fetchData, currentCourseId);
        } else {
            TeacherHelper2.getInstance().getCurrentStudyPlanCourse(clazzId)
                    .compose(RxHelper.rxSchedulerHelper(this, false))
                    .subscribe(new ResponseObserver<StudyPlanCourse>(this) {
                        @Override
                        public void onSuccess(StudyPlanCourse studyPlanCourse) {

                            // A null-object course means there is no plan: the empty page is shown
                            // without its button and recall is hidden, while the rows already in
                            // the adapter are left in place.
                            if (studyPlanCourse.isNullObject()) {
                                mDefaultPage.hideButton();
                                mDefaultPage.setVisibility(View.VISIBLE);
                                ll_recall.setVisibility(View.GONE);
                            } else {
                                mDefaultPage.setVisibility(View.GONE);
                                // A course that is already chosen wins over the server's current
                                // course. For example, after the menu picks course B, a later
                                // reload still lists B.
                                currentCourseId = TextUtils.isEmpty(currentCourseId) ? studyPlanCourse.getId() : currentCourseId;
                                fetchData(fetchData, currentCourseId);
                            }
                        }

                        @Override
                        public void onFail(HelperError error) {
                            super.onFail(error);
                            // The retry page appears only when nothing is listed, so a failed
                            // refresh keeps the earlier rows visible.
                            if (mAdapter.getDataList().size() <= 0) {
                                mDefaultPage.setVisibility(View.VISIBLE);
                                mDefaultPage.setButtonText(getString(R.string.try_again));
                                mDefaultPage.setOnButtonClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getStudyPlan(true);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Loads the units of one course. On failure only the default handling runs and the list is
     * left unchanged.
     */
    private void fetchData(boolean fetchData, String courseId) {
        TeacherHelper2.getInstance().getStudyPlanUnit(clazzId, courseId, clazzType).compose(RxHelper.rxSchedulerHelper
                (this, true))
                .subscribe(new AOFCResponseObserver<BaseJsonResponse<List<StudyPlanUnit.PlanUnit>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StudyPlanUnit.PlanUnit>> t) {
                        // When true, the new units replace the current list. When false, they are
                        // appended.
                        if (fetchData) {
                            mAdapter.getDataList().clear();
                        }
                        // Meta numbers are cast to Double, so mode 1 arrives as 1.0. When no mode
                        // is present, the date line and the header visibility keep their previous
                        // state.
                        Double mode = (Double) BaseJsonResponse.retrieveValueFromMeta(t, "mode");
                        if (mode != null) {
                            mAdapter.setMode(mode.intValue());
                            // Mode 1 shows the arrangement time built from tvPublishDate. Any
                            // other mode uses INVISIBLE rather than GONE, so the header row keeps
                            // its space.
                            if (mode == 1) {
                                mTextPublishDate.setText(getString(R.string.time_arrange, tvPublishDate));
                                mTextPublishDate.setVisibility(View.VISIBLE);
                            } else {
                                mTextPublishDate.setVisibility(View.INVISIBLE);
                            }
                            // Also reveals the header for online classes, which onViewCreated had
                            // hidden.
                            rootView.findViewById(R.id.plan_header).setVisibility(View.VISIBLE);
                        }
                        mAdapter.addAll(t.getData());
                        // Notifies through the recycler view's adapter; this is needed because
                        // clear and addAll above may not redraw the rows on their own.
                        mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                    }
                });
    }

    private void fetchStudyPlanCourse() {
        fetchStudyPlanCourse(null);
    }

    /**
     * Loads the PUBLISHED courses for classes that are not online and rebuilds the header
     * controls. The callback runs only after a successful response, once the UI is updated.
     */
    private void fetchStudyPlanCourse(Runnable callback) {
        if ("ONLINE".equalsIgnoreCase(clazzType)) {
            return;
        }
        TeacherHelper2.getInstance().getStudyPlanCourse(clazzId, "PUBLISHED").compose(RxHelper.rxSchedulerHelper
                (this, false))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<StudyPlanCourse>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<StudyPlanCourse>> t) {
                        mCourseList = t.getData();
                        // The single recall row always targets the first course; it is made
                        // visible only in the one-course branch below.
                        ll_recall.setOnClickListener(v -> onRecallClick(mCourseList.get(0).getTeachPlanModeId(), mCourseList.get(0).getTitle()));

                        // With several courses, recall moves into the popup, where each item
                        // carries its own mode id, and the course name gets a down arrow that
                        // opens the menu.
                        if (mCourseList.size() > 1) {
                            ll_recall.setVisibility(View.GONE);
                            Drawable right = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_down_blue, null);
                            if (right != null) {
                                // setCompoundDrawables draws with the drawable's own bounds, so
                                // they must be set from its intrinsic minimum size first.
                                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                                tvCourseName.setCompoundDrawables(null, null, right, null);
                            }
                            tvCourseName.setOnClickListener(v -> showPopupWin());
                            // Rebuilt on each successful fetch, so it picks up the current
                            // finished flag.
                            mBasePopupWindow = (MenuListPopup) new MenuListPopup(getContext(), isClazzFinished).setBackgroundColor(Color.TRANSPARENT)
                                    .setPopupGravity(Gravity.BOTTOM);
                            mBasePopupWindow.setOnMenuItemClickListener((view, pos) -> menuItemClicked(pos));
                            mBasePopupWindow.setOnMenuItemRecallClickListener(item -> onRecallClick(item.getMenuId(), item.getMenuText()));
                            mBasePopupWindow.setOnDismissListener(StudyPlanUnitFragment.this::onPopupWinDismissed);
                            mBasePopupWindow.setOutSideDismiss(true);
                            // createMenuData also refreshes the header from whichever course is
                            // marked as checked.
                            mBasePopupWindow.setData(createMenuData());
                        } else {
                            // With one course or none, the switcher is removed; with none, the
                            // recall row and header are left as they were.
                            tvCourseName.setCompoundDrawables(null, null, null, null);
                            tvCourseName.setOnClickListener(null);
                            if (mCourseList.size() == 1) {
                                ll_recall.setVisibility(View.VISIBLE);
                                setHeaderData(mCourseList.get(0));

                            }
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
    }

    /**
     * Falls back to the first course when none is chosen, marks the item whose course id matches,
     * and sets the header from it. Example: courses [A, B] with no chosen id gives currentCourseId
     * = A, A checked and A in the header. If no id matches, no item is checked and the header is
     * unchanged. Menu ids hold teach plan mode ids, not course ids, because recall uses them.
     */
    private List<MenuListPopup.MenuItem> createMenuData() {
        if (TextUtils.isEmpty(currentCourseId)) {
            currentCourseId = mCourseList.get(0).getId();
        }
        List<MenuListPopup.MenuItem> list = new ArrayList<>();
        for (int i = 0; i < mCourseList.size(); i++) {
            MenuListPopup.MenuItem item = new MenuListPopup.MenuItem();
            StudyPlanCourse course = mCourseList.get(i);
            item.setMenuText(course.getTitle());
            item.setMenuId(course.getTeachPlanModeId());
            if (TextUtils.equals(currentCourseId, course.getId())) {
                item.setChecked(true);
                setHeaderData(course);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * pos indexes mCourseList directly, which holds because createMenuData builds the items in
     * list order.
     */
    private void menuItemClicked(int pos) {
        mBasePopupWindow.dismiss();
        StudyPlanCourse course = mCourseList.get(pos);
        currentCourseId = course.getId();
        setHeaderData(course);
        fetchData(true, course.getId());
    }

    /**
     * Besides the title text, this updates courseName, which later jumps pass on, and
     * tvPublishDate. The date line itself is only redrawn when the next fetchData response carries
     * mode 1.
     */
    private void setHeaderData(StudyPlanCourse course) {
        courseName = course.getTitle();
        tvCourseName.setText(getString(R.string.current_teaching_material_name, courseName));
        tvPublishDate = AxtDateTimeUtils.standardDateFormat(course.getPublishedAt());
    }

    /**
     * Flips the arrow up while the menu is open; onPopupWinDismissed flips it back down.
     */
    private void showPopupWin() {
        if (mBasePopupWindow != null) {
            mBasePopupWindow.showPopupWindow(tvCourseName);
            Drawable right = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_up_blue, null);
            if (right != null) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvCourseName.setCompoundDrawables(null, null, right, null);
            }
        }
    }

    private void onPopupWinDismissed() {
        Drawable right = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_down_blue, null);
        if (right != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tvCourseName.setCompoundDrawables(null, null, right, null);
        }
    }

    @Override
    public void onPublishClick(int position) {
        // Statuses 1 and 2 open the task list; status 2 also passes the record id, and any other
        // status does nothing.
        StudyPlanUnit.PlanUnit planUnit = (StudyPlanUnit.PlanUnit) mAdapter.getDataList().get(position - mAlo7RecyclerView.getHeaderCount());
        switch (planUnit.getStatus()) {
            case 1:
                getFragmentJumper().to(StudyPlanTaskOptionalListActivity.class)
                        .add("KEY_CLAZZ_ID", clazzId)
                        .add("TEACH_PLAN_TEMPLATE_ID", planUnit.getTemplateId())
                        .add("STUDY_PLAN_TITLE", planUnit.getName())
                        .add("KEY_COURSE_NAME", courseName)
                        .add("KEY_CLAZZ_NAME", clazzName)
                        .add("KEY_CLAZZ_FINISHED", isClazzFinished)
                        .add("KEY_CLAZZ_TYPE", clazzType)
                        .add("KEY_STUDY_PLAN_COMPLETED_COUNT", planUnit.getCompletedStudentCount())
                        .add("KEY_STUDY_PLAN_TOTAL_COUNT", planUnit.getStudentCount())
                        .add("KEY_COURSE_ID", currentCourseId)
                        .add("KEY_PLAN_STATUS", planUnit.getStatus())
                        .add("KEY_STUDY_PLAN_EXPIRED", planUnit.isExpired())
                        .jump();
                break;
            case 2:
                getFragmentJumper().to(StudyPlanTaskOptionalListActivity.class)
                        .add("KEY_CLAZZ_ID", clazzId)
                        .add("TEACH_PLAN_TEMPLATE_ID", planUnit.getTemplateId())
                        .add("STUDY_PLAN_TITLE", planUnit.getName())
                        .add("KEY_COURSE_NAME", courseName)
                        .add("KEY_CLAZZ_NAME", clazzName)
                        .add("KEY_CLAZZ_FINISHED", isClazzFinished)
                        .add("KEY_CLAZZ_TYPE", clazzType)
                        .add("TEACH_PLAN_RECORD_ID", planUnit.getRecordId())
                        .add("KEY_STUDY_PLAN_COMPLETED_COUNT", planUnit.getCompletedStudentCount())
                        .add("KEY_STUDY_PLAN_TOTAL_COUNT", planUnit.getStudentCount())
                        .add("KEY_COURSE_ID", currentCourseId)
                        .add("KEY_PLAN_STATUS", planUnit.getStatus())
                        .add("KEY_STUDY_PLAN_EXPIRED", planUnit.isExpired())
                        .jump();
                break;
        }
    }

    /**
     * Publishes one unit template to the class. On success it posts an event that this fragment's
     * own onEvent also receives, then reloads the units of the current course.
     */
    private void publishStudyPlanUnit(String planTemplateId) {
        TeacherHelper2.getInstance().publishStudyPlanUnit(getRequestParam(planTemplateId))
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new AOFCEmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showSuccessToast(getString(R.string.assign_success));
                        EventBus.getDefault().post(new StudyPlanPublishedEvent(StudyPlanUnitFragment.STUDY_PLAN_FROM_UNIT_FRAGMENT));
                        fetchData(true, currentCourseId);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // A 403 gets its own long toast in place of the default error handling.
                        if (error.getHTTPCode() == 403) {
                            Toast.makeText(getContext(), getString(R.string.study_plan_published_error), Toast.LENGTH_LONG).show();
                        } else {
                            super.onFail(error);
                        }
                    }
                });
    }

    private StudyPlanPublishParam getRequestParam(String planTemplateId) {
        StudyPlanPublishParam param = new StudyPlanPublishParam();
        param.setClazzId(clazzId);
        param.setPlanTemplateId(planTemplateId);
        return param;
    }

    /**
     * Asks for confirmation before recalling. modelId is a teach plan mode id, matched against
     * courses in recallTeachPlan.
     */
    public void onRecallClick(int modelId, String courseName) {
        Alo7Dialog alo7Dialog = new Alo7Dialog(getContext());
        alo7Dialog.withIcon(R.drawable.pic_popup_book);
        alo7Dialog.withTitle(getString(R.string.confirm_to_recall_teach_plan));
        alo7Dialog.withContent(getString(R.string.recall_dialog_content, courseName));
        alo7Dialog.withLeft(getString(R.string.cancel));
        alo7Dialog.withRight(getString(R.string.confirm), (dialogInterface, i) -> {
            alo7Dialog.dismiss();
            recallTeachPlan(modelId);
        }).show();
    }

    /**
     * Finds the first course with this mode id; if none matches, no request is sent. On success
     * the course is removed locally and refreshPage redraws from the shortened list without
     * refetching it.
     */
    private void recallTeachPlan(int modelId) {
        StudyPlanCourse needToDelete = null;
        for (StudyPlanCourse studyPlanCourse : mCourseList) {
            if (studyPlanCourse.getTeachPlanModeId() == modelId) {
                needToDelete = studyPlanCourse;
                break;
            }
        }
        if (needToDelete != null) {
            StudyPlanCourse finalCourseToRemove = needToDelete;
            TeacherHelper2.getInstance().deleteStudyPlanById(modelId).compose(
                    RxHelper.rxCompletableSchedulerHelper(this, false))
                    .subscribe(new EmptyResponseObserver(this) {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(getString(R.string.recall_success));
                            mCourseList.remove(finalCourseToRemove);
                            refreshPage();
                        }

                        @Override
                        public void onFail(HelperError error) {
                            super.onFail(error);
                            ToastUtil.showToast(getString(R.string.recall_fail));
                        }
                    });

        }
    }

    /**
     * Makes the first remaining course current. For example, recalling one of three courses leaves
     * two: the menu is rebuilt and that course's units reload. One left removes the switcher and
     * shows single recall. None hides the header, clears the list and shows the empty page.
     */
    private void refreshPage() {
        if (mCourseList.size() > 1) {
            currentCourseId = mCourseList.get(0).getId();
            // createMenuData already sets the header for the checked course; the next line sets it
            // again for the same first course.
            mBasePopupWindow.setData(createMenuData());
            setHeaderData(mCourseList.get(0));
            fetchData(true, mCourseList.get(0).getId());
            ll_recall.setVisibility(View.GONE);
        } else if (mCourseList.size() == 1) {
            currentCourseId = mCourseList.get(0).getId();
            if (mBasePopupWindow != null) {
                mBasePopupWindow.setData(createMenuData());
            }
            tvCourseName.setCompoundDrawables(null, null, null, null);
            tvCourseName.setOnClickListener(null);
            setHeaderData(mCourseList.get(0));
            fetchData(true, mCourseList.get(0).getId());
            ll_recall.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.plan_header).setVisibility(View.GONE);
            mAdapter.clearData();
            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
            mDefaultPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Offline classes with status 2 open the overview screen, and its finished and expired
        // flags are set through a static call after start. All other cases open the task list with
        // the same extras as publish status 1.
        StudyPlanUnit.PlanUnit planUnit = (StudyPlanUnit.PlanUnit) mAdapter.getDataList().get(position - mAlo7RecyclerView.getHeaderCount());
        if (2 == planUnit.getStatus() && "OFFLINE".equalsIgnoreCase(clazzType)) {
            StudyPlanUnitOverviewActivity.start(getActivity(), StudyPlanUnitOverview.createUnitOverViewInfo(planUnit.getTemplateId(),
                    planUnit.getRecordId(), planUnit.getCourseId(), courseName, clazzId, clazzName, clazzType, planUnit.getName(),
                    planUnit.getPublishDate(), planUnit.getCompletedStudentCount(), planUnit.getStudentCount()));
            StudyPlanUnitOverviewActivity.setIsClazzFinishedAndIsExpired(isClazzFinished,
                    planUnit.isExpired());
        } else {
            getFragmentJumper().to(StudyPlanTaskOptionalListActivity.class)
                    .add("KEY_CLAZZ_ID", clazzId)
                    .add("TEACH_PLAN_TEMPLATE_ID", planUnit.getTemplateId())
                    .add("STUDY_PLAN_TITLE", planUnit.getName())
                    .add("KEY_COURSE_NAME", courseName)
                    .add("KEY_CLAZZ_NAME", clazzName)
                    .add("KEY_CLAZZ_FINISHED", isClazzFinished)
                    .add("KEY_CLAZZ_TYPE", clazzType)
                    .add("KEY_STUDY_PLAN_COMPLETED_COUNT", planUnit.getCompletedStudentCount())
                    .add("KEY_STUDY_PLAN_TOTAL_COUNT", planUnit.getStudentCount())
                    .add("KEY_COURSE_ID", currentCourseId)
                    .add("KEY_PLAN_STATUS", planUnit.getStatus())
                    .add("KEY_STUDY_PLAN_EXPIRED", planUnit.isExpired())
                    .jump();
        }
        // Logged for every row click, whichever screen opens.
        collectClick(clazzId);
    }

    private void collectClick(String clazzId) {
        LogDataMap dataMap = new LogDataMap();
        // An empty type or OFFLINE logs under class_id and ONLINE under azj_class_id; any other
        // type logs an empty map.
        if (!TextUtils.isEmpty(clazzType) && !"OFFLINE".equalsIgnoreCase(clazzType)) {
            if ("ONLINE".equalsIgnoreCase(clazzType)) {
                dataMap.put("azj_class_id", clazzId);
            }
        } else {
            dataMap.put("class_id", clazzId);
        }
        LogCollector.event(getPageName() + "." + "unit_plan_click", null, dataMap);
    }

    /**
     * Every publish event reloads the units. FROM_TASK also reloads the course list and keeps the
     * chosen course, while FROM_UNIT clears the choice first so createMenuData falls back to the
     * first course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyPlanPublishedEvent studyPlanPublishedEvent) {
        getStudyPlan(true);
        if (studyPlanPublishedEvent.getFrom() == STUDY_PLAN_FROM_TASK) {
            fetchStudyPlanCourse();
        } else if (studyPlanPublishedEvent.getFrom() == STUDY_PLAN_FROM_UNIT) {
            currentCourseId = null;
            fetchStudyPlanCourse();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recall is enabled and colored from the finished flag on every resume, since the
        // ViewModel can change it while the fragment is away.
        ll_recall.setEnabled(!isClazzFinished);
        if (!isClazzFinished) {
            iv_recall.setImageResource(R.drawable.ic_homework_recall);
            tv_recall.setTextColor(Objects.requireNonNull(getActivity()).getColor(R.color.btn_enabled_color));
        } else {
            iv_recall.setImageResource(R.drawable.ic_homework_recall_disable);
            tv_recall.setTextColor(Objects.requireNonNull(getActivity()).getColor(R.color.recall_study_plan_disable));
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            isStudyPlanRefresh = getActivity().getIntent().getBooleanExtra("KEY_STUDY_PLAN_REFRESH", false);
        }
        // A refresh request forgets the course list and the choice, then runs refreshPage once the
        // courses reload. For online classes fetchStudyPlanCourse returns at once, so refreshPage
        // is not called.
        if (isStudyPlanRefresh) {
            if (mCourseList != null) {
                mCourseList.clear();
            }
            currentCourseId = null;
            fetchStudyPlanCourse(this::refreshPage);
        } else {
            fetchStudyPlanCourse();
            // Without a chosen course, only the course list reloads here; the units come from
            // getStudyPlan.
            if (currentCourseId != null) {
                fetchData(true, currentCourseId);
            }
        }
    }
}
