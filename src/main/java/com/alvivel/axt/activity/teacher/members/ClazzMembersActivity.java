/*
 * Shows one class's teachers and students in a two-section list and lets the teacher add students,
 * open a member's details or remove a student. `initData` takes the class from the local manager
 * or, failing that, from the server. It then sets up the title and calls `fetchAllStudentVisas`,
 * which attaches each student's valid visas before `setDataToAdapter` groups the members into
 * `groupedClazzMembers`. The inner adapter reads that map by section index to build header and row
 * views. Removals from the long-press dialog or from the student info screen go through
 * `deleteStudentAndRefresh`, and `isMemberUpdated` records any change so `finish` can report it to
 * the caller.
 */
package com.alvivel.axt.activity.teacher.members;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.visa.AllStudentVisa;
import com.alvivel.axt.activity.teacher.visa.Visa;
import com.alvivel.axt.databinding.ActivityClazzMembersBinding;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.custom.SectionAdapter;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class ClazzMembersActivity extends MainFrameActivity {
    public static final String KEY_IS_MEMBER_UPDATE = "KEY_IS_MEMBER_UPDATE";
    /**
     * Visas whose end date is fewer than this many whole days from now show their end date in dark
     * red. A gap of 29 days is red; a gap of 30 is grey.
     */
    public static final int RED_NOTICE_LIMIT = 30;

    /**
     * Request codes for the two child screens; `onActivityResult` branches on them.
     */
    public static final int REQUEST_ADD_MEMBERS = 35;
    public static final int REQUEST_STUDENT_INFO = 17;

    /**
     * Section indexes, used both as keys of `groupedClazzMembers` and in the adapter's header and
     * row branching: teacher is 0, student is 1.
     */
    public static final int SECTION_TEACHER = 0;
    public static final int SECTION_STUDENT = SECTION_TEACHER + 1;

    private String clazzId;
    private ActivityClazzMembersBinding binding;
    /**
     * Section index to the rows of that section: `TeacherV2` objects under 0 and `StudentV2`
     * objects under 1. It starts empty, so the adapter reports no sections until data is bound. It
     * is replaced as a whole, not edited, whenever members are regrouped.
     */
    private Map<Integer, List<Object>> groupedClazzMembers;
    private ClazzMembersAdapter clazzMembersAdapter;
    private ClazzV2 currentClazz;
    /**
     * Set in the delete confirmation just before `moveStudentOut`, and read again in that
     * request's success callback.
     */
    private String deleteStudentId;
    /**
     * Becomes true after a successful add, a removal, or a removal reported by the student info
     * screen; `finish` returns it to the caller.
     */
    private boolean isMemberUpdated;
    private LinearLayout noStudent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClazzMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_clazz_members);
        // Created before `initData` so that adapter callbacks have a non-null map to read even
        // before any data arrives.
        groupedClazzMembers = Maps.newHashMap();
        binding.clazzMemberHeader.getListView().setDivider(null);
        // The empty-student footer is added to the list before any adapter is set, as `ListView`
        // footers are best added before `setAdapter`. It stays hidden until the student section
        // turns out to be empty.
        noStudent = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_clazz_members_no_student, null);
        binding.clazzMemberHeader.getListView().addFooterView(noStudent);
        noStudent.setVisibility(View.GONE);
        // Runs last because the binding method `setDataToAdapter` touches both the binding and the
        // footer created above.
        initData();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // `initData` and `moveStudentOut` use this ID both for the local lookup and for the server
        // calls.
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
    }

    /**
     * With no students it binds at once and makes no request. Otherwise it asks for the visas of
     * all students in one call, with their passport IDs joined by commas, and gives each student
     * the valid visas found for its own ID. On failure it still binds, so the members appear, with
     * the students keeping whatever visa lists they already had.
     */
    private void fetchAllStudentVisas(ClazzV2 clazz) {
        final List<StudentV2> students = clazz.getStudents();
        if (CollectionUtil.isEmpty(students)) {
            setDataToAdapter();
            return;
        }
        showLoadingDialog();
        AOFCHelper.getInstance()
                  .getUserVisas(StudentV2.getStudentPassportIdsSplitByComma(students))
                  .subscribe(new AOFCResponseObserver<AllStudentVisa>(this) {
                      @Override
                      public void onSuccess(AllStudentVisa allStudentVisa) {
                          hideLoadingDialog();
                          int len = students.size();
                          for (int i = 0; i < len; i++) {
                              StudentV2 student = students.get(i);
                              student.setVisaList((allStudentVisa.getStudentValidVisa(student.getPassportId())));
                          }
                          setDataToAdapter();
                      }

                      @Override
                      public void onFail(HelperError error) {
                          super.onFail(error);
                          setDataToAdapter();
                      }
                  });
    }

    /**
     * Hides the add button when the class has ended or operations on it are forbidden. Otherwise
     * it shows a plus icon that opens the add-members screen. It is only called after
     * `currentClazz` has been assigned from either source.
     */
    private void initTile() {
        setAlo7Title(R.string.clazz_members);
        if (Objects.nonNull(currentClazz) && currentClazz.isClazzEnd()) {
            ViewUtil.setInVisible(titleRightLayout);
        } else if (Objects.nonNull(currentClazz) && currentClazz.getIsOperationForbidden()) {
            ViewUtil.setInVisible(titleRightLayout);
        } else {
            setTitleRightIcon(R.drawable.ic_add_black);
            titleRightLayout.setOnClickListener(v -> {
                // The listener checks again for null, since it reads the field at click time
                // rather than when it was set.
                if (Objects.nonNull(currentClazz)) {
                    getActivityJumper().add("KEY_CLAZZ", currentClazz)
                            .to(AddMembersActivity.class)
                            .requestCode(REQUEST_ADD_MEMBERS)
                            .jump();
                }
            });
        }
    }

    private void initData() {
        clazzMembersAdapter = new ClazzMembersAdapter();
        // The local copy is used only if it exists and has both teachers and students. A class
        // with no students is therefore always fetched from the server.
        currentClazz = ClazzManagerV2.getInstance().queryClazzWithMembersByClazzId(clazzId);
        if (currentClazz == null || CollectionUtil.isEmpty(currentClazz.getTeachers())
            || CollectionUtil.isEmpty(currentClazz.getStudents())) {
            TeacherHelper2.getInstance()
                          .getClazzById(clazzId)
                          .compose(RxHelper.rxSchedulerHelper(this, true))
                          .subscribe(new ResponseObserver<ClazzV2>(ClazzMembersActivity.this) {
                              @Override
                              public void onSuccess(ClazzV2 clazzV2) {
                                  // A null class from the server leaves the screen with no title
                                  // actions and an empty list.
                                  if (clazzV2 != null) {
                                      currentClazz = clazzV2;
                                      initTile();
                                      fetchAllStudentVisas(currentClazz);
                                  }
                              }

                              @Override
                              public void onFail(HelperError error) {
                                  // Only the inherited failure handling runs, so the list stays
                                  // empty.
                                  super.onFail(error);
                              }
                          });

        } else {
            initTile();
            fetchAllStudentVisas(currentClazz);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // This runs on every exit, back press included, so the caller always gets `RESULT_OK` and
        // must read `KEY_IS_MEMBER_UPDATE` to learn whether anything changed.
        Intent intent = new Intent();
        intent.setAction("ClazzMembersActivity.ACTION_FINISH");
        intent.putExtra(KEY_IS_MEMBER_UPDATE, isMemberUpdated);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    private class ClazzMembersAdapter extends SectionAdapter {
        @Override
        public int numberOfSections() {
            // The count equals the number of keys present. A class grouped into teachers and
            // students gives 2.
            return groupedClazzMembers.size();
        }

        @Override
        public int numberOfRows(int section) {
            if (groupedClazzMembers.isEmpty()) {
                return 0;
            }
            // A section missing from the map counts as zero rows instead of failing.
            return groupedClazzMembers.get(section) != null ? groupedClazzMembers.get(section).size() : 0;
        }

        @Override
        public Object getRowItem(int section, int row) {
            // Assumes the section exists; the list calls this only for rows counted by
            // `numberOfRows`.
            return groupedClazzMembers.get(section).get(row);
        }

        @Override
        public int getRowItemViewType(int section, int row) {
            return 0;
        }

        @Override
        public boolean hasSectionHeaderView(int section) {
            return true;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // Header views are reused when offered. The header layout's root must be a `TextView`
            // for the cast below to hold.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        ClazzMembersActivity.this.getResources().getLayout(R.layout.teacher_clazz_status_list_section),
                        null);
            }

            TextView sectionView = (TextView) convertView;
            // Any section other than the teacher section is labelled as students.
            if (section == SECTION_TEACHER) {
                sectionView.setText(R.string.clazz_member_teacher);
            } else {
                sectionView.setText(R.string.clazz_member_student);
            }
            return convertView;
        }

        @Override
        public View getRowView(int section, int row, View convertView, ViewGroup parent) {
            Object rowItem = getRowItem(section, row);
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(getResources().getLayout(R.layout.activity_clazz_members_student_item), null);
                holder = new ViewHolder();

                holder.userIcon = $(convertView, R.id.user_icon);
                holder.userName = $(convertView, R.id.user_name);
                holder.hasInvented = $(convertView, R.id.has_invented);
                holder.line = $(convertView, R.id.line);
                holder.addOnVipLayouts = $(convertView, R.id.add_on_vip_layouts);
                holder.visaName = $(convertView, R.id.visa_name);
                holder.visaTime = $(convertView, R.id.visa_time);
                holder.visaMore = $(convertView, R.id.visa_more);
                holder.rightArrow = $(convertView, R.id.right_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The divider is hidden under the last row of each section. With 3 students, row 2
            // hides it and rows 0 and 1 show it.
            if (row == numberOfRows(section) - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // Teacher and student rows share one layout and are recycled across sections. Each
            // branch therefore sets the visibility of every optional view and the listeners again,
            // so nothing from the previous row leaks through.
            if (section == SECTION_TEACHER) {
                final TeacherV2 teacher = (TeacherV2) rowItem;
                // Teacher names get 140dp; student names get 70dp to leave room for the visa
                // block.
                holder.userName.setWidth(UnitUtil.dip2px(140));
                // A teacher whose state is not finished is shown with a placeholder label instead
                // of a name.
                if (teacher.getStateFinished()) {
                    holder.userName.setText(teacher.getDisplayName());
                } else {
                    holder.userName.setText(R.string.unregiste_teacher);
                }

                ViewUtil.setGone(holder.rightArrow);
                ViewUtil.setGone(holder.addOnVipLayouts);
                holder.hasInvented.setVisibility(View.VISIBLE);
                // Shows the mobile number, or the "nil" text when it is blank or whitespace.
                holder.hasInvented.setText(
                        String.format(getString(R.string.mobile), StringUtils.isBlank(teacher.getMobilePhone())
                                ? getString(R.string.nil)
                                : teacher.getMobilePhone()));
                ImageUtil.loadToImageView(teacher.getTeacherImage(), holder.userIcon);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityJumper().to(ClazzTeacherInfoActivity.class).add("KEY_TEACHER", teacher).jump();
                    }
                });

                // Clears any delete handler left by a recycled student row.
                convertView.setOnLongClickListener(null);

            } else {
                final StudentV2 student = (StudentV2) rowItem;
                ViewUtil.setGone(holder.hasInvented);
                ViewUtil.setVisible(holder.rightArrow);
                ImageUtil.loadToImageView(student.getStudentImage(), holder.userIcon);
                // Only the first visa is shown, and only when its status is not `NOT_START`. The
                // "more" marker uses `INVISIBLE` rather than `GONE` so the layout keeps its space
                // when there is a single visa.
                if (CollectionUtil.isNotEmpty(student.getVisaList())) {
                    List<Visa> visaList = student.getVisaList();
                    Visa visa = visaList.get(0);
                    if (!"NOT_START".equals(visa.getStatus())) {
                        ViewUtil.setVisible(holder.addOnVipLayouts);
                        holder.visaMore.setVisibility(visaList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        holder.visaName.setText(visa.getName());
                        // Visas marked forever show no end date.
                        if (visa.isForever()) {
                            holder.visaTime.setVisibility(View.GONE);
                        } else {
                            holder.visaTime.setVisibility(View.VISIBLE);
                            holder.visaTime.setText(String.format(getString(R.string.visa_expired_info),
                                    AxtDateTimeUtils.formatISO2DateTime(visa.getEndDateTime(),
                                            getString(R.string.yyyy_MM_dd_format))));
                            // Whole days from now to the end date. An end 10 days and 5 hours away
                            // gives 10, which is red. An expired visa gives a negative count,
                            // which is also red.
                            int remainingDays = Days.daysBetween(DateTime.now(),
                                    AxtDateTimeUtils.getDateByISO8601Format(visa.getEndDateTime())).getDays();
                            if (remainingDays < RED_NOTICE_LIMIT) {
                                holder.visaTime.setTextColor(ContextCompat.getColor(ClazzMembersActivity.this,
                                        R.color.alo7_dark_red));
                            } else {
                                holder.visaTime.setTextColor(ContextCompat.getColor(ClazzMembersActivity.this,
                                        R.color.black_alpha_35));
                            }
                        }

                    } else {
                        ViewUtil.setGone(holder.addOnVipLayouts);
                    }
                } else {
                    ViewUtil.setGone(holder.addOnVipLayouts);
                }

                holder.userName.setWidth(UnitUtil.dip2px(70));
                holder.userName.setText(student.getDisplayName());
                // Removal is blocked under the same forbidden flag that hides the add button.
                if (currentClazz.getIsOperationForbidden()) {
                    convertView.setOnLongClickListener(null);
                } else {
                    convertView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            DialogUtil.showAlert(ClazzMembersActivity.this, "",
                                    String.format(getString(R.string.delete_student), student.getDisplayName()),
                                    getString(R.string.confirm), getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Logs the click, then records the student in
                                            // `deleteStudentId` before the request, because the
                                            // success callback reads that field.
                                            LogDataMap optionData = new LogDataMap();
                                            optionData.put("class_id", clazzId);
                                            optionData.put("passport_id", student.getPassportId());
                                            LogCollector.event(getPageName() + ".delete_student_click", null, optionData);
                                            deleteStudentId = student.getPassportId();
                                            moveStudentOut();

                                        }
                                    }, null);
                            // Returning true consumes the long press, so the row's click handler
                            // does not also open the student's details.
                            return true;
                        }
                    });
                }

                // The student info screen answers with `REQUEST_STUDENT_INFO`, and
                // `onActivityResult` handles either a removal or a visa reload.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityJumper().to(ClazzStudentInfoActivity.class)
                                            .add("KEY_STUDENT", student)
                                            .add("KEY_CLAZZ", currentClazz)
                                            .requestCode(REQUEST_STUDENT_INFO)
                                            .jump();
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Does nothing while `currentClazz` is null. Otherwise it regroups the members and sets the
     * adapter again, which `initData` may have replaced with a new instance. It then shows the
     * footer only when the student section is missing or empty.
     */
    private void setDataToAdapter() {
        if (Objects.nonNull(currentClazz)) {
            groupedClazzMembers = currentClazz.groupClazzMembers();
            binding.clazzMemberHeader.setAdapter(clazzMembersAdapter);
            if (CollectionUtil.isEmpty(groupedClazzMembers.get(SECTION_STUDENT))) {
                noStudent.setVisibility(View.VISIBLE);
            } else {
                noStudent.setVisibility(View.GONE);

            }
            clazzMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the student locally and regroups, with no fetch from the server. The already
     * attached adapter is only notified, because it reads the replaced map through the outer
     * field.
     */
    private void deleteStudentAndRefresh(String stuid) {
        if (Objects.nonNull(currentClazz)) {
            currentClazz.deleteStudentById(stuid);
            groupedClazzMembers = currentClazz.groupClazzMembers();
            noStudent.setVisibility(CollectionUtil.isEmpty(groupedClazzMembers.get(SECTION_STUDENT)) ? View.VISIBLE : View.GONE);
            clazzMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row subviews found once per inflated row and stored in the view's tag, so recycled rows skip
     * the lookups.
     */
    private class ViewHolder {
        ImageView userIcon;
        TextView userName;
        TextView hasInvented;
        View line;
        RelativeLayout addOnVipLayouts;
        TextView visaName;
        TextView visaTime;
        TextView visaMore;
        ImageView rightArrow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On `RESULT_OK`, the student info screen's result carries the passport ID of a removed
        // student, which is dropped locally. An add-members result instead reloads everything
        // through `initData`.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_STUDENT_INFO) {
                deleteStudentAndRefresh(data.getExtras().getString("KEY_PASSPORT_ID"));
                isMemberUpdated = true;
            }
            if (requestCode == REQUEST_ADD_MEMBERS) {
                isMemberUpdated = true;
                initData();
            }
            // Checks the map as it stands right now. After an add-members reload,
            // `setDataToAdapter` checks it again once the reload binds.
            if (CollectionUtil.isEmpty(groupedClazzMembers.get(SECTION_STUDENT))) {
                noStudent.setVisibility(View.VISIBLE);
            } else {
                noStudent.setVisibility(View.GONE);
            }
        } else if (resultCode == 101) {
            // the student info page asks for the visas to be reloaded
            if (requestCode == ClazzMembersActivity.REQUEST_STUDENT_INFO) {
                // Result 101 from the student info screen refetches only the visas, which rebinds
                // the list. Other result codes are ignored.
                if (Objects.nonNull(currentClazz)) {
                    fetchAllStudentVisas(currentClazz);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Removes `deleteStudentId` from the class on the server. Only on success does it mark the
     * members as updated and drop the student locally. There is no failure override here, so a
     * failed call leaves the list as it was.
     */
    private void moveStudentOut() {
        TeacherHelper2.getInstance()
                      .moveStudentOutFromClazz(clazzId, deleteStudentId)
                      .compose(RxHelper.rxCompletableSchedulerHelper(ClazzMembersActivity.this, true))
                      .subscribe(new EmptyResponseObserver(ClazzMembersActivity.this) {
                          @Override
                          public void onSuccess() {

                              isMemberUpdated = true;
                              deleteStudentAndRefresh(deleteStudentId);

                          }
                      });
    }
}
