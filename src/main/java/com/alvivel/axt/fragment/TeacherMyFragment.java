/*
 * Shows the teacher's settings page and edits its profile. It loads the current user and the
 * teacher record for the app's user id, fills the rows, and sends every row click through one
 * shared listener. Name, address and area edits open other screens for a result; onActivityResult
 * changes the local object and sends it through a helper tagged UPDATE_USER or UPDATE_TEACHER,
 * whose @OnEvent handler stores the returned copy and redraws. Avatar changes go through an image
 * picker, then an upload helper tagged UPLOAD_ICON_SUCC or UPLOAD_ICON_FAILED. Logout ends the
 * session and replaces the host with the login screen.
 */
package com.alvivel.axt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.LogoutParameter;
import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.NewPasswordModifyActivity;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.activity.base.about.AboutAxtActivity;
import com.alvivel.axt.activity.base.about.FeedbackActivity;
import com.alvivel.axt.activity.teacher.account.TeacherAccountBindActivity;
import com.alvivel.axt.activity.teacher.clazz.create.SchoolAreaActivity;
import com.alvivel.axt.activity.teacher.members.user.UserChangeAddressActivity;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.demo.MainTestListActivity;
import com.alvivel.axt.event.ForceLogoutEvent;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.manager.AreaManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.retrofitservice.helper.AuthHelper;
import com.alvivel.axt.service.retrofitservice.helper.AxtUploadResourceHelper;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.InformationHelper;
import com.alvivel.axt.service.retrofitservice.helper.TeacherHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.logcollector.LogCollector;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TeacherMyFragment extends AXTBaseFragment<MainActivity> {
    public static final String LOGOUT = "LOGOUT";
    // requestCode
    public static final int REQUEST_NEW_ADDRESS = 32;
    public static final int REQUEST_NEW_NAME = 33;
    public static final int REQUEST_NEW_AREA = 34;

    private CircleImageView teacherIcon;
    private ViewDisplayInfoClickable teacherName;
    private ViewDisplayInfoClickable area;
    private ViewDisplayInfoClickable address;
    private ViewDisplayInfoClickable updatePassword;
    private ViewDisplayInfoClickable aboutAxt;
    private LinearLayout userInfoIconLayout;
    private ViewDisplayInfoClickable myEvents;
    private TextView quit;
    /**
     * Both are read by updateUI and replaced by the server update handlers; updateUI and
     * initViewClick dereference them, so they must be set before either runs.
     */
    private User user;
    private Teacher teacher;
    /**
     * One listener instance serves every row and picks the action by view id.
     */
    private ButtonOnClickListener listener = new ButtonOnClickListener();
    private ViewDisplayInfoClickable bindAccountBtn;
    private ViewDisplayInfoClickable demoEntry;
    private Disposable disposable;
    private TextView studentDisplay;
    private Switch studentDisplaySwitch;
    private View evaluteView;

    public static final String UPDATE_USER = "update_user";
    public static final String UPDATE_TEACHER = "update_teacher";
    /**
     * Success and error tags for the avatar upload helper, matched by uploadIconSucc and
     * uploadIconFailed.
     */
    private static final String UPLOAD_ICON_SUCC = "UPLOAD_ICON_SUCC";
    private static final String UPLOAD_ICON_FAILED = "UPLOAD_ICON_FAILED";
    /**
     * The only size requested when uploading the avatar; it is wrapped in a one-element list.
     */
    private static final String ICON_SIZE_MEDIUM = "120x120";

    public static TeacherMyFragment getInstance() {
        final TeacherMyFragment fragment = new TeacherMyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Finds the views and loads the teacher record; the user is read next, because updateUI
        // and initViewClick both use it.
        initViewAndData(view);

        user = UserManager.getCurrentUser();

        // updateUI runs before the switch listener is attached in initViewClick, so setting the
        // switch's initial state does not write the setting back.
        updateUI();

        initViewClick();

        view.findViewById(R.id.feedback).setOnClickListener(listener);
        // Registered here and unregistered in onDestroyView, so bus subscriptions last only as
        // long as this view.
        CommonApplication.getEventBus().register(this);

        // The evaluate row is always hidden on this page.
        evaluteView.setVisibility(View.GONE);

        return view;
    }

    private void initViewClick() {
        userInfoIconLayout.setOnClickListener(listener);
        quit.setOnClickListener(listener);
        teacherName.setOnClickListener(listener);
        area.setOnClickListener(listener);
        address.setOnClickListener(listener);

        // A user with no mobile phone gets a password row with no arrow that ignores taps; only
        // users with a number get the listener.
        if (user.getMobilePhone() == null) {
            updatePassword.removeArrow();
            updatePassword.setClickable(false);
        } else {
            updatePassword.setOnClickListener(listener);
        }
        aboutAxt.setOnClickListener(listener);
        bindAccountBtn.setOnClickListener(listener);
        myEvents.setOnClickListener(listener);

        // Each toggle writes the display setting at once; updateUI reads the same setting to set
        // the switch state.
        studentDisplaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AxtApplication.setDisplayStudentEnglishName(isChecked);
            }
        });

        // The listener is attached even though initViewAndData hides this row.
        demoEntry.setOnClickListener(listener);
    }


    private boolean isHasClazz() {
        return CollectionUtils.isNotEmpty(ClazzManager.getInstance().queryForAll());
    }

    private void quitClick() {
        // The session is marked invalid and logged out, then stored back as the current session,
        // so the app keeps holding an invalid session rather than none.
        AxtSessionV2 axtSession = AxtApplication.getCurrentSession();
        axtSession.setIsValid(false);
        axtSession.logout();
        AxtApplication.setCurrentSession(axtSession);
        LogCollector.logout();
        // With a JWT token, the logout request runs on the io scheduler and reports on the main
        // thread. An empty push token from the "client_id" preference is sent as null rather than
        // as an empty string.
        if (AXT.hasJWTToken()) {
            String push_token = AxtSharePreferenceUtil.getValueByKey("client_id");
            push_token = StringUtils.isEmpty(push_token) ? null : push_token;
            JWTHandler.logout(new LogoutParameter().addPayload("push_token", push_token)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyResponseObserver(null) {
                @Override
                public void onSuccess() {
                    // After the server confirms, pending Retrofit requests are cancelled and
                    // logout(null) resets the URL flags.
                    RetrofitManager.cancelAllRequest();
                    logout(null);
                }

                @Override
                public void onFail(HelperError error) {
                    super.onFail(error);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Not kept, so the logout can finish after this screen is destroyed.
                }
            });
        } else {
            // Without a JWT token, the AuthHelper logout is tagged LOGOUT, the tag the logout
            // handler is registered under.
            HelperCenter.get(AuthHelper.class, this, LOGOUT).logout();
        }

        // These steps run at once and do not wait for the asynchronous logout above: third-party
        // info is refreshed, a ForceLogoutEvent with an empty message is posted, and authorization
        // is cleared.
        AxtApplication.getAppContext().updateUserInfoToThirdPartyComponent();
        ForceLogoutEvent event = new ForceLogoutEvent();
        event.alertMessage = "";
        CommonApplication.getEventBus().post(event);
        AxtApplication.clearAuthorization();


        // Starts the login screen and finishes the host, so going back does not return to this
        // settings page.
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonApplication.getEventBus().unregister(this);
    }

    /**
     * Handler for the LOGOUT tag, also called directly with null from the JWT path. It never reads
     * map and only writes two configuration flags.
     */
    @OnEvent(LOGOUT)
    public void logout(DataMap map) {
        AxtConfiguration.put("IS_DEFUALT_URL", false);
        AxtConfiguration.put("URL_CHANGE", true);
        Log.e("还原默认URL", "invoke");
    }

    private void aboutAxtClick() {
        getActivityJumper().to(AboutAxtActivity.class).jump();
    }

    private void updatePasswordClick() {
        // Opens the password screen in user-password mode with the modify-password title.
        getActivityJumper().add("KEY_IS_MODIFY_USER_PASSWORD", true)
                .to(NewPasswordModifyActivity.class)
                .add("KEY_PASSWORD_MODIFY_TITLE", getString(R.string.modify_password)).jump();

    }

    private void addressClick() {
        // Passes the current address so the edit screen starts from it; the result comes back
        // under REQUEST_NEW_ADDRESS.
        Intent intent = new Intent(getActivity(), UserChangeAddressActivity.class);
        intent.putExtra("KEY_USER_ADDRESS", teacher.getAddress());
        startActivityForResult(intent, REQUEST_NEW_ADDRESS);
    }

    private void areaClick() {
        // The area picker stops at the district level, which is why onActivityResult reads the
        // district id from the returned Region.
        SchoolAreaActivity.RegionLevel endLevel = SchoolAreaActivity.RegionLevel.DISTINCT;

        Intent intent = new Intent(getActivity(), SchoolAreaActivity.class);
        intent.putExtra("KEY_REGION_LEVEL_END", endLevel);
        startActivityForResult(intent, REQUEST_NEW_AREA);
    }

    private void teacherNameClick() {
        // Rename screen with the current name, the name title and a limit of 8 characters; the
        // result comes back under REQUEST_NEW_NAME.
        Intent intent = new Intent(getActivity(), UserRenameActivity.class);
        intent.putExtra("KEY_USER_NAME", user.getName());
        intent.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.name));
        intent.putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, 8);
        startActivityForResult(intent, REQUEST_NEW_NAME);
    }

    private void userInfoIconLayoutClick() {
        // Uses this fragment's hashCode as a string target; onEvent compares each
        // CreateImageResponse target with the same string, so only replies to this picker are
        // handled.
        CreateImageUtil.showImagePicterDialog(getActivity(), true, false, String.valueOf(this.hashCode()));
    }

    private void updateUI() {
        // The area row is only filled when an area id exists. The id is stored as text, so "12" is
        // parsed to 12 before AreaManager looks up its display string; a non-numeric id would
        // throw NumberFormatException.
        if (StringUtils.isNotBlank(teacher.getAreaId())) {
            String areaIdString = AreaManager.getInstance().getArea(Integer.parseInt(teacher.getAreaId()));
            area.setTextNormal(areaIdString);
        }

        teacher.loadIconUrl(teacherIcon);
        teacherName.setTextNormal(user.getName());
        address.setTextNormal(teacher.getAddress());
        studentDisplay.setText(R.string.precedence_display_student_english_name);
        studentDisplaySwitch.setChecked(AxtApplication.isDisplayStudentEnglishName());
    }

    private void initViewAndData(View view) {
        teacherIcon = (CircleImageView) view.findViewById(R.id.teacher_icon);
        teacherName = (ViewDisplayInfoClickable) view.findViewById(R.id.teacher_name);
        area = (ViewDisplayInfoClickable) view.findViewById(R.id.area);
        address = (ViewDisplayInfoClickable) view.findViewById(R.id.address);
        updatePassword = (ViewDisplayInfoClickable) view.findViewById(R.id.update_password);
        aboutAxt = (ViewDisplayInfoClickable) view.findViewById(R.id.about_axt);
        quit = (TextView) view.findViewById(R.id.quit);
        userInfoIconLayout = (LinearLayout) view.findViewById(R.id.user_info_icon_layout);
        bindAccountBtn = (ViewDisplayInfoClickable) view.findViewById(R.id.account_bind_btn);
        myEvents = (ViewDisplayInfoClickable) view.findViewById(R.id.my_events);
        // The teacher is loaded here from the app's user id, before updateUI reads its area, icon
        // and address.
        teacher = TeacherManager.getInstance().getByUserId(AxtApplication.getUserID());

        studentDisplay = (TextView) view.findViewById(R.id.student_cn_or_en_switch_text);
        studentDisplaySwitch = (Switch) view.findViewById(R.id.student_cn_or_en_switch);
        evaluteView = view.findViewById(R.id.evaluate_events);
        demoEntry = (ViewDisplayInfoClickable) view.findViewById(R.id.demo_testing);
        // The demo entry is always hidden, even though a click case exists for it.
        demoEntry.setVisibility(View.GONE);
    }

    /**
     * 分发设置页各按钮的点击事件
     */
    class ButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatch by view id; an id with no case does nothing.
            switch (v.getId()) {
                case R.id.feedback:
                    getActivityJumper().to(FeedbackActivity.class).jump();
                    break;
                case R.id.quit://退出
                    quitClick();
                    break;
                case R.id.about_axt:
                    aboutAxtClick();
                    break;
                case R.id.update_password:
                    updatePasswordClick();
                    break;
                case R.id.user_info_icon_layout:
                    userInfoIconLayoutClick();
                    break;
                case R.id.teacher_name:
                    teacherNameClick();
                    break;
                case R.id.area:
                    areaClick();
                    break;
                case R.id.address:
                    addressClick();
                    break;
                case R.id.account_bind_btn:
                    getActivityJumper().to(TeacherAccountBindActivity.class).jump();
                    break;
                case R.id.clear_local_data:
                    AxtDataBaseHelper.cleanData();
                    break;
                case R.id.my_events:
                    // The events page gets both its title and the URL it loads from string
                    // resources.
                    getActivityJumper().to(MyEventsActivity.class)
                            .add("pageTitle", getString(R.string.my_events))
                            .add("sourceUrl", getString(R.string.my_events_url))
                            .jump();
                    break;
                case R.id.demo_testing:
                    getActivityJumper().to(MainTestListActivity.class).jump();
                    break;

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed edit screen leaves the user and teacher unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_NEW_ADDRESS://学校地址申请处理结果
                String newAddress = data.getStringExtra("NEW_ADDRESS");
                // The change is applied to the local teacher first; the row is redrawn only when
                // the UPDATE_TEACHER result arrives.
                teacher.setAddress(newAddress);
                updateTeacherRemote();
                break;
            case REQUEST_NEW_NAME://中文名申请处理结果
                String newName = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
                user.setName(newName);
                updateUserRemote();
                break;
            case REQUEST_NEW_AREA://申请处理结果
                SchoolAreaActivity.Region newRegion = (SchoolAreaActivity.Region) data.getSerializableExtra("KEY_REGION");
                // Stores the district id as text, so id 12 becomes "12"; updateTeacherRemote
                // parses it back to 12 before sending.
                teacher.setAreaId(String.valueOf(newRegion.getDistinct().getId()));
                updateTeacherRemote();
                break;

        }
    }

    /**
     * 远程更新用户基本信息（姓名、性别、邮箱）
     */
    private void updateUserRemote() {
        // Sends the name, the gender text converted to an Integer ("1" becomes 1, null stays
        // null), and the email, tagged UPDATE_USER.
        HelperCenter.get(InformationHelper.class, this, UPDATE_USER).updateUserBaseinfo(user.getName(),
                user.getGender() == null ? null : Integer.valueOf(Integer.parseInt(user.getGender())), user.getEmail());
    }

    /**
     * Receives the server's copy of the user for the UPDATE_USER tag, replaces the field and
     * redraws every row.
     */
    @OnEvent(UPDATE_USER)
    private void updateUser(User user) {
        this.user = user;
        updateUI();
    }

    /**
     * 远程更新Teacher数据（地区id和地址）
     */
    private void updateTeacherRemote() {
        // A blank area id is sent as null, otherwise it is parsed to an Integer; the last two
        // fields are always sent as null.
        HelperCenter.get(TeacherHelper.class, this, UPDATE_TEACHER).updateTeacherInfo(
                StringUtils.isBlank(teacher.getAreaId()) ? null : Integer.valueOf(Integer.parseInt(teacher.getAreaId())),
                teacher.getAddress(), null, null);
    }

    @OnEvent(UPDATE_TEACHER)
    private void updateTeacher(UserDTO teacherDTO) {
        // Keeps the teacher object from the returned DTO and redraws the page from it.
        teacher = teacherDTO.getTeacher();
        updateUI();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onShow() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @OnEvent(UPLOAD_ICON_SUCC)
    public void uploadIconSucc(Teacher tea) {
        ((MainFrameActivity) getActivity()).hideProgressDialog();
        // This hides the progress dialog shown in onEvent, keeps the returned teacher and draws the
        // new icon from it.
        teacher = tea;
        tea.loadIconUrl(teacherIcon);
    }

    @OnEvent(UPLOAD_ICON_FAILED)
    public void uploadIconFailed(HelperError error) {
        // Upload failures share the handling in toastUploadError.
        toastUploadError(error);
    }


    /**
     * Hides the progress dialog shown when the upload started. An expired token gets a plain
     * upload-failed toast; any other error is shown by the host's network-error toast. The host
     * must be a MainFrameActivity for the casts to work.
     */
    protected void toastUploadError(HelperError error) {
        ((MainFrameActivity) getActivity()).hideProgressDialog();
        if (error.isTokenExpired()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.upload_avatar_failed));
        } else {
            ((MainFrameActivity) getActivity()).toastNetworkError(error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            // The JWT logout subscription is not stored here, so it is never disposed by this screen.
            disposable.dispose();
        }
    }

    public void onEvent(CreateImageResponse imageResponse) {
        // Replies meant for other pickers have a different target and are ignored.
        if (imageResponse.target.equals(String.valueOf(this.hashCode()))) {
            // 1: image picked successfully, 2: failed
            if (imageResponse.statusCode == 1) {
                // An empty result list starts no upload and shows no progress dialog; only the
                // first picked path is used.
                if (imageResponse.data.size() > 0) {
                    File file = new File(imageResponse.data.get(0));
                    List<String> sizeList = Arrays.asList(ICON_SIZE_MEDIUM);
                    // The helper reports success under UPLOAD_ICON_SUCC. The error tag is set
                    // before the upload starts, so a failure goes to uploadIconFailed.
                    AxtUploadResourceHelper helper = getHelper(UPLOAD_ICON_SUCC,
                            AxtUploadResourceHelper.class);
                    helper.setErrorCallbackEvent(UPLOAD_ICON_FAILED);
                    // Uploads the file at the single requested size for the current teacher; the
                    // progress dialog is then shown and stays until one of the two upload handlers
                    // hides it.
                    helper.uploadTeacherIcon(file, sizeList, teacher);

                    ((MainFrameActivity) getActivity()).showProgressDialog("", false, 0, false, null);
                }
            } else if (imageResponse.statusCode == 2) {
                // A failed pick shows the picker's own description as an error toast.
                AxtDialogUtil.showErrorToastWithImage(imageResponse.description);
            }
        }
    }
}
