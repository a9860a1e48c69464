/*
 * Shows a class's teachers and students in two grids and opens a detail screen when a member is
 * tapped. Each onResume calls initData, which asks ParentHelper (on parent clients) or
 * TeacherHelper for the class with its embedded members. Replies come back through the @OnEvent
 * methods keyed by the string constants. The class reply fills the shared teachers list directly
 * and hands the students to UploadHelper, whose SET_STUDENTS_ICON reply fills the shared students
 * list. The adapters hold these same list objects, so the lists are cleared and refilled in place
 * and the adapters are only notified.
 */
package com.alvivel.axt.activity.parent.my;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.service.retrofitservice.helper.TeacherHelper;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.list.TeacherGridAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClazzMemberActivity extends MainFrameActivity {

    /**
     * Comma-separated relations requested with the class on the teacher-client path; the
     * parent-client call passes the same text as a literal.
     */
    public String embedded = "students,teachers,courses";
    /**
     * Intent extra keys read in onCreate; the caller must supply an extras bundle, because
     * getExtras() is dereferenced without a check.
     */
    public static final String KEY_PASSPORT_ID = "KEY_PASSPORT_ID";
    public static final String KEY_CLAZZ_ID = "KEY_CLAZZ_ID";
    public static final String MOCK_TEACHER_ID = "-1";
    /**
     * Backing lists passed by reference to the adapters; they must be mutated in place, never
     * reassigned, or an adapter keeps drawing the old list.
     */
    private List<Teacher> teachers = new ArrayList<Teacher>();
    private List<Student> students = new ArrayList<Student>();
    /**
     * Copy of the students from the teacher-client class reply, kept apart from the displayed
     * list.
     */
    private List<Student> realstudents = new ArrayList<Student>();
    private TeacherGridAdapter teacherAdapter;
    private StudentGridAdapter studentAdapter;
    /**
     * Compared with the server's error message to tell this not-found case apart from other load
     * failures.
     */
    private static final String NOT_FOUND_ENTITY = "实体未找到！";

    @InjectView(R.id.clazz_member_teacher_gridlayout)
    MyGridView clazz_member_teacher_layout;
    @InjectView(R.id.clazz_member_student_gridlayout)
    MyGridView clazz_member_student_layout;

    private String passport_id;
    private String clazzId;
    public static final String GET_CHILD_CLAZZ_BY_ID = "GET_CHILD_CLAZZ_BY_ID";
    public static final String GET_CHILD_CLAZZ_BY_ID_ERR = "GET_CHILD_CLAZZ_BY_ID_ERR";
    public static final String GET_CLAZZ_BY_ID = "GET_CLAZZ_BY_ID";
    public static final String GET_CLAZZ_BY_ID_ERR = "GET_CLAZZ_BY_ID_ERR";
    public static final String SET_STUDENTS_ICON = "SET_STUDENTS_ICON";
    public static final String GET_TEACHERS_ICON_RESOURCE = "GET_TEACHERS_ICON_RESOURCE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_member);
        ButterKnife.inject(this);
        this.passport_id = getIntent().getExtras().getString(KEY_PASSPORT_ID);
        this.clazzId = getIntent().getExtras().getString(KEY_CLAZZ_ID);
        lib_title_middle_text.setText(R.string.clazz_members);


        // These first adapters let the grids exist before any data arrives; initData builds new
        // ones over the same lists on every resume.
        teacherAdapter = new TeacherGridAdapter(this, teachers);
        clazz_member_teacher_layout.setAdapter(teacherAdapter);

        studentAdapter = new StudentGridAdapter(this, students, clazzId);
        clazz_member_student_layout.setAdapter(studentAdapter);
    }

    @OnEvent(SET_STUDENTS_ICON)
    public void setStudentsIcon(List<Student> students){
        hideProgressDialog();
        setStudentData(students);
    }

    @OnEvent(GET_TEACHERS_ICON_RESOURCE)
    public void setTeachersIcon(Map<String, Resource> teacherResourceMap){
        hideProgressDialog();
        teachers.clear();

        teacherAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();

        lib_title_right_layout.setVisibility(View.INVISIBLE);
        initData();
        showProgressDialog("");
    }

    /**
     * Picks the request by client type: parent clients fetch the child's class through the
     * passport id, others fetch by class id alone. It then rebuilds both adapters over the same
     * lists and installs the teacher click listener, so the grids are ready before the
     * asynchronous reply comes back.
     */
    private void initData() {
        if (AxtApplication.isParentClient()) {
            ParentHelper parentHelper = HelperCenter.get(ParentHelper.class, this, GET_CHILD_CLAZZ_BY_ID);
            parentHelper.setErrorCallbackEvent(GET_CHILD_CLAZZ_BY_ID_ERR);
            parentHelper.getChildClazzByIdRemote(passport_id, clazzId, "students,teachers,courses");
            showProgressDialog("");
        } else {
            TeacherHelper teacherHelper = HelperCenter.get(TeacherHelper.class, this, GET_CLAZZ_BY_ID);
            teacherHelper.setErrorCallbackEvent(GET_CLAZZ_BY_ID_ERR);
            teacherHelper.getClazz(clazzId, embedded);
            showProgressDialog("");
        }

        teacherAdapter = new TeacherGridAdapter(this, teachers);
        clazz_member_teacher_layout.setAdapter(teacherAdapter);

        clazz_member_teacher_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                // Passes the grid and 1000 ms to ViewUtil's multiple-click guard before opening
                // the detail screen.
                ViewUtil.preventViewMultipleClick(parent, 1000);
                Bundle bundle = new Bundle();
                // The position can index teachers directly because TeacherGridAdapter is built
                // over this same list. The Teacher goes under KEY_TEACHER, the key
                // ClazzMemberTeacherInfoActivity reads.
                bundle.putSerializable("KEY_TEACHER", teachers.get(position));
                ActivityUtil.jump(ClazzMemberActivity.this, ClazzMemberTeacherInfoActivity.class, bundle);
            }
        });

        studentAdapter = new StudentGridAdapter(this, students, clazzId);
        clazz_member_student_layout.setAdapter(studentAdapter);
    }

    /**
     * Shared by both client paths. Teachers show at once, while students go through UploadHelper,
     * whose reply arrives as SET_STUDENTS_ICON, so the progress dialog stays up until then.
     */
    private void showUI(Clazz clazz) {
        // Cleared before addAll so that a repeat load on resume does not duplicate teachers;
        // addAll throws if clazz.getTeachers() returns null.
        teachers.clear();
        teachers.addAll(clazz.getTeachers());
        teacherAdapter.notifyDataSetChanged();
        UploadHelper uploadHelper = getHelper(SET_STUDENTS_ICON, UploadHelper.class);
        uploadHelper.getStudentsIcons(clazz.getStudents());
    }

    /**
     * A null or empty list leaves the grid with no students. Turning delete mode off gives a
     * teacher client the add slot, plus the remove slot when at least one student exists.
     */
    private void setStudentData(List<Student> studentList) {
        Log.i("setStudentData", "setStudentData被调用");
        showProgressDialog("");
        students.clear();
        if (CollectionUtils.isNotEmpty(studentList)) {
            students.addAll(studentList);
        }
        studentAdapter.showdeleteUserIcon = false;
        studentAdapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    private void setWantDeleteStudentData(List<Student> studentList) {
        students.clear();
        students.addAll(studentList);
        studentAdapter.showdeleteUserIcon = true;
        studentAdapter.notifyDataSetChanged();
    }

    @OnEvent(GET_CHILD_CLAZZ_BY_ID)
    public void setGetChildClazzById(Clazz clazz) {
        showUI(clazz);
    }

    @OnEvent(GET_CHILD_CLAZZ_BY_ID_ERR)
    public void setGetChildClazzByIdErr(HelperError error) {
        hideProgressDialog();
        if (NOT_FOUND_ENTITY.equals(error.getMessage())) {
            DialogUtil.showToast(getString(R.string.child_already_drop_clazz_notice));
        } else {
            DialogUtil.showToast(getString(R.string.loading_error_from_net));
        }
    }

    @OnEvent(GET_CLAZZ_BY_ID)
    public void setGetClazzById(Clazz clazz) {
        if (clazz == null) {
            hideProgressDialog();
            DialogUtil.showToast(getString(R.string.loading_error_from_net));
            return;
        }

        realstudents.clear();
        // Guards against a null or empty student list before copying it into realstudents.
        if (clazz.getStudents() != null && clazz.getStudents().size() > 0) {
            List<Student> students = clazz.getStudents();
            realstudents.addAll(students);
        }

        showUI(clazz);
    }

    @OnEvent(GET_CLAZZ_BY_ID_ERR)
    public void setGetClazzByIdErr(HelperError error) {
        hideProgressDialog();
        DialogUtil.showToast(getString(R.string.loading_error_from_net));
    }

    /**
     * Grid adapter over the activity's students list. For teacher clients it appends add and
     * remove slots after the students, and each slot's position is derived from getCount, that is,
     * data.size() plus extraIconSize().
     */
    class StudentGridAdapter extends BaseAdapter {

        Activity context;
        List<Student> data;

        boolean showdeleteUserIcon;

        String clazzId;

        public StudentGridAdapter(Activity activity, List<Student> data, String clazzId) {
            this.context = activity;
            this.data = data;
            this.clazzId = clazzId;
        }

        private boolean isDataEmpty() {
            return data.isEmpty();
        }

        // Teacher clients get extra add/remove icon slots after the students
        private int extraIconSize() {
            // Examples: a teacher client with 3 students and delete mode off gives 2 (count 5),
            // and with no students gives 1, just the add slot. Delete mode, or a parent client,
            // gives 0.
            if (AxtApplication.isTeacherClient()) {
                if (showdeleteUserIcon) {
                    return 0;
                } else {
                    if (isDataEmpty()) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                return 0;
            }
        }

        /**
         * With 3 students and 2 extras the count is 5, so the add slot is position 3 and the
         * remove slot is position 4. With no students and 1 extra, the add slot is position 0.
         */
        private boolean isAddIconPosition(int position) {
            int extraIconSize = extraIconSize();
            if (extraIconSize == 0) {
                return false;
            } else if (extraIconSize == 1) {
                return position == getCount() - 1;
            } else {
                return position == getCount() - 2;
            }
        }

        private boolean isRemoveIconPosition(int position) {
            return extraIconSize() == 2 && (position == getCount() - 1);
        }

        /**
         * True only for positions 0 through data.size()-1, the only ones that may index data.
         */
        private boolean isItemPosition(int position) {
            return !isAddIconPosition(position) && !isRemoveIconPosition(position);
        }

        @Override
        public int getCount() {
            return data.size() + extraIconSize();
        }

        /**
         * Valid only for student positions; an icon slot position at or past data.size() makes
         * List.get throw.
         */
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView text;
            CircleImageView userIcon;
        }

        /**
         * Inflates a new row on each call instead of reusing convertView. Add and remove slots get
         * the bare layout, with no name or photo set here.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater lif = context.getLayoutInflater();
            convertView = lif.inflate(R.layout.activity_clazz_member_student_item, null);
            ViewHolder holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.user_name);
            holder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
            convertView.setTag(holder);
            if (isItemPosition(position)) {
                showItemUI(holder, position);
            }
            return convertView;
        }

        /**
         * Loads the student's getMinPhoto URL into the given view through ImageUtil.
         */
        public void setStudentIcon(int position, ImageView imageView) {
            ImageUtil.loadToImageView(data.get(position).getMinPhoto(), imageView);
        }

        /**
         * The click listener goes on the photo only. Because position is final, a tap opens the
         * info screen with that slot's Student under KEY_STUDENT.
         */
        private void showItemUI(ViewHolder holder, final int position) {

            holder.text.setText(data.get(position).getDisplayName());
            setStudentIcon(position, holder.userIcon);
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtil.preventViewMultipleClick(view, 1000);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_STUDENT", data.get(position));
                    ActivityUtil.jump(ClazzMemberActivity.this, ClazzMemberStudentInfoActivity.class, bundle);
                }
            });

        }
    }
}
