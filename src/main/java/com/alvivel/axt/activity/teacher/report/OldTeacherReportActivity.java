/*
 * Shows a class study report in a WebView and lets the teacher narrow it to one student and one
 * course. onCreate reads the Clazz passed in the intent, asks helpers for the class's courses and
 * students, and loads the whole-class report at once. The student list comes back through
 * @OnEvent(GET_STUDENTS), gets a leading whole-class entry, then comes back again with icons
 * through @OnEvent(GET_STUDENTS_CUSTOM_ICONS) to fill SelectStudentView. Picking a student or a
 * course rebuilds the report URL from currentStudent and selectedCourse and reloads the page, and
 * links inside the page open in ClazzWorkWebViewActivity. A "REFRESH_CLAZZSTUDENT" broadcast asks
 * for the student list again.
 */
package com.alvivel.axt.activity.teacher.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.LogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.android.lib.view.ProgressHUD;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.clicklistener.BaseSelectedStudentlistener;
import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.view.ChooseItemView;
import com.alvivel.axt.view.custom.clazz.SelectStudentView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OldTeacherReportActivity extends MainFrameActivity {
    static String parent_someone_all = "{URL_BASE}/pchildren/{passport_id}/clazzs/{clazz_id}/studyreports";
    /**
     * teacher_all has no query string, so addedCourseIdParam joins course_id with "?", while
     * teacher_someone already carries "?passport_id=" and is joined with "&".
     */
    static String teacher_all = "{URL_BASE}/tclazzs/{clazz_id}/studyreports";
    static String teacher_someone = "{URL_BASE}/tclazzs/{clazz_id}/studyreports?passport_id={passport_id}";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    StudentReceiver studentReceiver = new StudentReceiver();
    /**
     * Filled in getstudent; index 0 is always the whole-class entry from CreateStudentByClazz,
     * followed by the students from the helper.
     */
    protected List<Student> studentsOfClazz = new ArrayList<>();
    public static final String GET_STUDENTS = "GET_STUDENTS";
    public static final String GET_COURSES = "GET_COURSES";
    private static final String GET_STUDENTS_CUSTOM_ICONS = "GET_STUDENTS_CUSTOM_ICONS";
    private Clazz currentClazz;
    /**
     * Null until a course row is clicked or drawn as the class's own course; while null, URLs fall
     * back to the class's course id.
     */
    private Course selectedCourse;
    private String clazzId;
    @BindView(R.id.webview_container)
    FrameLayout webview_container;
    /**
     * Null means the whole-class report, which is the state onCreate loads first.
     */
    private Student currentStudent;
    private CourseSelectItemAdapter adapter;
    private Dialog dialog;
    private WebViewManager webviewManager = new WebViewManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lib_title_left_text.setVisibility(View.GONE);
        lib_title_right_layout.setVisibility(View.VISIBLE);
        // 设置布局
        setContentView(R.layout.activity_clazz_report);
        ButterKnife.bind(this);
        // The launching intent must carry a Clazz under "KEY_CLAZZ"; clazzId taken from it feeds
        // every request and every report URL.
        this.currentClazz = (Clazz)getIntent().getExtras().get("KEY_CLAZZ");
        this.clazzId = currentClazz.getId();
        syncCourses();
        setRightTitleAndListener();
        // Marks the whole-class entry as chosen, matching the whole-class report loaded below.
        selectStudentView.setSelectedStudent(CreateStudentByClazz());
        // The student dropdown and the mask are shown and hidden together, so the mask is visible
        // exactly while the list is open.
        selectStudentView.containerBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectStudentView.isContainerLayoutVisibale()) {
                    selectStudentView.goneStudentsContainerParentLayout();
                    mask.setVisibility(View.GONE);
                } else {
                    selectStudentView.visiablestudentsContainerParentLayout();
                    mask.setVisibility(View.VISIBLE);
                }
            }
        });

        // Any touch on the mask closes the dropdown; returning true consumes the touch so the
        // views beneath do not also react.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mask.setVisibility(View.GONE);
                selectStudentView.goneStudentsContainerParentLayout();
                return true;
            }
        });

        // Must come before jumptoStudentScore, because loading uses the WebView and progress HUD
        // that init sets up.
        webviewManager.init();
        getStudent();
        // currentStudent is still null here, so the first page is the whole-class report, filtered
        // by the class's course id if it has one.
        jumptoStudentScore(currentStudent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_CLAZZSTUDENT");
        // Registered here and unregistered in onDestroy(), so each register has one matching
        // unregister.
        registerReceiver(studentReceiver, intentFilter);

    }

    @Override
    protected void setTopTitleBar() {
        this.lib_title_middle_text.setText(R.string.report);
    }

    /**
     * The right side of the title bar becomes a text-only "change course" button that opens the
     * course picker.
     */
    private void setRightTitleAndListener() {
            this.lib_title_right_text.setText(R.string.change_course);
            this.lib_title_right_layout.setOnClickListener(new FilterByCourseClickListener());

        ViewUtil.setGone(lib_title_right_icon);
        ViewUtil.setVisible(lib_title_right_text);
        ViewUtil.setVisible(this.lib_title_right_layout);
    }

    @OnEvent(GET_STUDENTS)
    public void getstudent(List<Student> students) {
        // Clearing first keeps repeated results, such as after a refresh broadcast, from piling up
        // duplicate students.
        this.studentsOfClazz.clear();
        this.studentsOfClazz.addAll(getStudentsAppendClazzInfo(students));
        if(studentsOfClazz != null && studentsOfClazz.size() > 0) {
            getHelper(GET_STUDENTS_CUSTOM_ICONS, UploadHelper.class).getStudentsIcons(studentsOfClazz);
        }
    }

    @OnEvent(GET_STUDENTS_CUSTOM_ICONS)
    protected void setStudentsIntoContainer(List<Student> students) {
        selectStudentView.setStudentsIntoView(this, students);
        for (int i = 0; i < selectStudentView.getContainerLayout().getChildCount(); i++) {
            ChooseItemView chooseItemView = (ChooseItemView)selectStudentView.getContainerLayout().getChildAt(i);
            ChooseItemView finalView = chooseItemView;
            chooseItemView.setClick(new StudentItemClick(selectStudentView, finalView,students.get(i)));
            selectStudentView.invalidate();
        }
    }

    /**
     * Stores the student so that later course changes keep it, then loads that student's report,
     * or the whole-class report when student is null.
     */
    private void jumptoStudentScore(Student student) {
        this.currentStudent = student;
        String stringUrl = "";
        if(this.currentStudent == null) {
            stringUrl = getAfterClazzWebviewUrl(null, selectedCourse);
        } else {
            stringUrl = getAfterClazzWebviewUrl(currentStudent.getPassportId(), selectedCourse);
        }
        webview_container.setVisibility(View.VISIBLE);
        loadWebView(stringUrl);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(studentReceiver);
        super.onDestroy();
    }



    private void showMaskSelector(List<Course> courses) {
        initDialog(courses);
        dialog.show();
    }

    /**
     * The dialog is built only once; later calls only hand new courses to the adapter, which the
     * dialog's ListView already holds.
     */
    private void initDialog(List<Course> courses) {
        initAdapter(courses);
        if (dialog == null) {
            dialog = new Dialog(this, R.style.popupDialog);
            dialog.setContentView(R.layout.course_list_layout);
            ListView listView = (ListView) dialog.getWindow().findViewById(R.id.course_list);
            TextView pop_dismiss_btn = (TextView) dialog.getWindow().findViewById(R.id.course_list_dismiss_btn);
            pop_dismiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            listView.setAdapter(adapter);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * The adapter is created once; after that it gets the new list and notifyDataSetChanged
     * redraws the rows in place.
     */
    private void initAdapter(List<Course> courses) {
        if (adapter == null) {
            adapter = new CourseSelectItemAdapter(this, courses);
        } else {
            adapter.setCourses(courses);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Lists courses in the picker dialog, marks the selected one, and reloads the report when a
     * row is clicked.
     */
    class CourseSelectItemAdapter extends BaseAdapter {

        List<Course> courses;
        Activity activity;

        public CourseSelectItemAdapter(Activity activity, List<Course> courses) {
            this.activity = activity;
            this.courses = courses;
        }

        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Course course = courses.get(position);
            // UI 布局的实例化
            convertView = activity.getLayoutInflater().inflate(R.layout.select_course_item, null);
            ImageView selectedMark = (ImageView) convertView.findViewById(R.id.selected_mark);
            TextView courseNameText = (TextView) convertView.findViewById(R.id.course_name_sub);

            // While no course has been chosen, drawing the row of the class's own course makes it
            // selectedCourse. That matches addedCourseIdParam's fallback to the class course id,
            // so the URL does not change.
            if (selectedCourse == null && StringUtils.equals(course.getId(), currentClazz.getCourseId())) {
                selectedCourse = course;
                setItemSelected(courseNameText, selectedMark);
            } else if (selectedCourse != null && StringUtils.equals(course.getId(), selectedCourse.getId())) {
                setItemSelected(courseNameText, selectedMark);
            } else {
                setItemUnselected(courseNameText, selectedMark);
            }

            courseNameText.setText(course.getName());
            // 给滚动列表添加行监听
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    selectedCourse = course;
                    String stringUrl = "";
                    if(currentStudent == null) {
                        stringUrl = getAfterClazzWebviewUrl(null, selectedCourse);
                    } else {
                        stringUrl = getAfterClazzWebviewUrl(currentStudent.getPassportId(), selectedCourse);
                    }
                    loadWebView(stringUrl);
                }
            });
            return convertView;
        }

        private void setItemSelected(TextView courseNameText, ImageView selectedMark) {
            selectedMark.setVisibility(View.VISIBLE);
            courseNameText.setTextColor(getResources().getColor(R.color.blue_text));
        }

        private void setItemUnselected(TextView courseNameText, ImageView selectedMark) {
            selectedMark.setVisibility(View.INVISIBLE);
            courseNameText.setTextColor(getResources().getColor(R.color.text_gray_8e));
        }

        public List<Course> getCourses() {
            return courses;
        }

        public void setCourses(List<Course> courses) {
            this.courses = courses;
        }


        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }

    @BindView(R.id.SelectStudentView)
    SelectStudentView selectStudentView;
    @BindView(R.id.mask)
    ImageView mask;

    /**
     * Owns the report WebView and its progress HUD; init must run before load, since both fields
     * are null until then.
     */
    private class WebViewManager {
        /**
         * Keys of the arguments handed to ClazzWorkWebViewActivity when a link in the report is
         * followed.
         */
        public static final String BUNDLE_KEY_WEB_TITLE = "BUNDLE_KEY_WEB_TITLE";
        public static final String BUNDLE_KEY_WEB_URL = "BUNDLE_KEY_WEB_URL";
        public static final String BUNDLE_KEY_WEB_HIDE_TITLE = "BUNDLE_KEY_WEB_HIDE_TITLE";

        private WebView webView;
        private View container;

        private ProgressHUD progressDialog;

        private void init() {
            container = OldTeacherReportActivity.this.findViewById(R.id.webview_container);
            webView = (WebView) OldTeacherReportActivity.this.findViewById(R.id.webview);
            initComponent();
            progressDialog = ProgressHUD.getProgress(OldTeacherReportActivity.this, "", true, true, 1, null);
        }

        private void load(String url) {
            LogUtil.log(getClass().getName() + ": Web页请求-> " + url);
            webView.loadUrl(url);
        }

        private void initComponent() {
            // 在接下来使用WebView组件来浏览Web页面
            webView.getSettings().setJavaScriptEnabled(true);

            // With LOAD_NO_CACHE each load is fetched from the network, so switching student or
            // course shows fresh data.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String overridingUrl) {
                    super.onPageFinished(view, overridingUrl);
                    // The HUD shown in onPageStarted and onProgressChanged is dismissed here once
                    // the page is done.
                    progressDialog.dismiss();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressDialog.show();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // A failed load leaves a blank page in place of the browser's error page.
                    webView.loadUrl("about:blank");
                }

                @Override
                public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                    return super.shouldOverrideKeyEvent(view, event);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String overridingUrl) {
                    LogUtil.d(WebViewManager.this.getClass().getName() + "拦截url: shouldOverrideUrlLoading(...)-> " + overridingUrl);
                    // Every link the page follows is opened in ClazzWorkWebViewActivity with
                    // request code 1, and returning true keeps this WebView on the report. If the
                    // jump throws, the WebView's default handling is used instead.
                    try {
                        Bundle arguments = new Bundle();
                        arguments.putString(BUNDLE_KEY_WEB_URL, overridingUrl);
                        arguments.putString(BUNDLE_KEY_WEB_TITLE, "");
                        arguments.putBoolean(BUNDLE_KEY_WEB_HIDE_TITLE, false);
                        ActivityUtil.jump(OldTeacherReportActivity.this, ClazzWorkWebViewActivity.class, 1, arguments);
                        return true;
                    } catch (Exception e) {
                        LogUtil.e(e);
                        return super.shouldOverrideUrlLoading(view, overridingUrl);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient(){

                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    // A page that closes its window (window.close) finishes this activity.
                    finish();
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message,
                                         JsResult result) {
                    return super.onJsAlert(view,url,message,result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message,
                                           JsResult result) {
                    return super.onJsConfirm(view,url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message,
                                          String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view,url, message, defaultValue, result);
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Shown again on each progress step and dismissed at 100, so the HUD stays up
                    // for as long as the page is loading.
                    progressDialog.show();
                    if (newProgress == 100) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page's title replaces the "report" title set in setTopTitleBar, but only
                    // when it is not empty.
                    if(!Validator.isEmpty(title)){
                        lib_title_middle_text.setText(title);
                    }
                }
            });
        }

        private void onDestroy() {
            if (webView != null) {
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFocus();
                webView.clearView();
            }
        }
    }

    /**
     * 获取学生列表数据
     */
    private void getStudent() {
        // The list is delivered to getstudent through the GET_STUDENTS key.
        getHelper(GET_STUDENTS, StudentHelper.class).teacherGetStudentList(this.clazzId);
    }
    private void syncCourses() {
        // Requests the class's courses under the GET_COURSES key.
        HelperCenter.get(CourseHelper.class, this, GET_COURSES).getClazzCourses(this.clazzId);
        }

    /**
     * Example with clazzId "c1" and course id "m2": with no passport id the result is base +
     * "/wv/tclazzs/c1/studyreports?course_id=m2"; with passport id "p9" it is base +
     * "/wv/tclazzs/c1/studyreports?passport_id=p9&course_id=m2". {URL_BASE} is replaced last.
     */
    private String getAfterClazzWebviewUrl(String passport_id, Course course) {
        if(Validator.isEmpty(passport_id)) {
            String fullurl = teacher_all.replace("{clazz_id}", clazzId);
            return addedCourseIdParam(fullurl, course, "?").replace("{URL_BASE}", Service.Url.getBaseUrlCurrent() + "/wv");
        } else {
            String fullurl = teacher_someone.replace("{clazz_id}", clazzId).replace("{passport_id}",passport_id);
            return addedCourseIdParam(fullurl, course, "&").replace("{URL_BASE}",Service.Url.getBaseUrlCurrent() + "/wv");
        }
    }

    /**
     * A chosen course's id takes precedence; otherwise the class's own course id is used, and if
     * both are missing the URL gets no course_id at all.
     */
    private String addedCourseIdParam(String urlWithoutCourseId, Course selectedCourse, String paramsParameter) {
        String fullurl ;
        if(selectedCourse == null && currentClazz.getCourseId() != null) {
            fullurl = StringUtils.join(new String[] {urlWithoutCourseId, paramsParameter, "course_id=", currentClazz.getCourseId()});
        } else if(selectedCourse != null){
            fullurl = StringUtils.join(new String[] {urlWithoutCourseId, paramsParameter, "course_id=", selectedCourse.getId()});
        } else {
            fullurl = urlWithoutCourseId;
        }
        return fullurl;
    }

    private void loadWebView(String stringUrl) {
        // When offline, only an error toast is shown and the WebView keeps its current page.
        if (Device.isNetworkConnected()) {
            webviewManager.load(stringUrl);
        }else{
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
        }
    }

    /**
     * Builds the entry that stands for the class as a whole: its label is
     * R.string.condition_all_clazz_member, its avatar is the class icon, and its passport id is
     * empty.
     */
    public Student CreateStudentByClazz(){
        Student student = new Student();
        student.setPassportId("");
        student.setEnglishName(getString(R.string.condition_all_clazz_member));
        student.setAvatar(currentClazz.getIconUrl());
        return student;
    }

    /**
     *
     * @param students
     * @return
     * 将CreateStudentByClazz添加到现有数据中去
     */
    public List<Student> getStudentsAppendClazzInfo(List<Student> students) {
        // Inserts into the caller's own list at index 0 and returns that same list, so the
        // whole-class entry always comes first.
        students.add(0,CreateStudentByClazz());
        return students;
    }

    /**
     * On "REFRESH_CLAZZSTUDENT" the student list is requested again, which rebuilds the dropdown
     * through getstudent.
     */
    public class StudentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("REFRESH_CLAZZSTUDENT")) {
                getStudent();
            }
        }
    }

    class FilterByCourseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The picker opens only when the class lists course ids; those courses are read from
            // CourseManager, and the dialog is not shown otherwise.
            if (currentClazz != null && CollectionUtils.isNotEmpty(currentClazz.getCourseIds())) {
                List<Course> courses = CourseManager.getInstance().queryForIds(currentClazz.getCourseIds());
                showMaskSelector(courses);
            }
        }
    }

    private class StudentItemClick extends BaseSelectedStudentlistener {

        StudentItemClick(SelectStudentView selectStudentView, ChooseItemView chooseItemView, Student student) {
            super(selectStudentView, chooseItemView, student);
        }

        @Override
        public void onClick(View clickedView) {
            super.onClick(clickedView);
            // After the base listener's own handling, the report is reloaded for this item's
            // student, and the current course filter is kept.
            jumptoStudentScore(student);
        }
    }
}
