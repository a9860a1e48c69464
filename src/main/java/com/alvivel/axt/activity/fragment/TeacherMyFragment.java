/*
 * Settings screen for a signed-in teacher: it loads the current user and teacher records, shows
 * name, icon, area and address, and sends most row taps to an editing or info screen. Edits return
 * through onActivityResult, are applied to the local model, and are sent to the server by a helper
 * tagged with an event key. The @OnEvent method with that key takes the returned model, replaces
 * the field and calls updateUI. A new icon comes from an image picker whose result arrives on the
 * event bus and is matched by this fragment's hash code. Logout clears the session locally and
 * opens the login screen without waiting for the server.
 */
package com.alvivel.axt.activity.fragment;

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
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.NewPasswordModifyActivity;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.activity.base.about.AboutAxtActivity;
import com.alvivel.axt.activity.teacher.TeacherTabHomeActivity;
import com.alvivel.axt.activity.teacher.account.TeacherAccountBindActivity;
import com.alvivel.axt.activity.teacher.clazz.create.SchoolAreaActivity;
import com.alvivel.axt.activity.teacher.members.user.UserChangeAddressActivity;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.event.ForceLogoutEvent;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.data.local.AreaManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.lib.image.Create_image_response;
import com.alvivel.axt.model.Clazz;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;
import com.alvivel.axt.fragment.AXTBaseFragment;

public class TeacherMyFragment extends AXTBaseFragment<TeacherTabHomeActivity> {
    /**
     * Event key under which the icon upload helper reports success; uploadIconSucc listens on it.
     */
    private static final String UPLOAD_ICON_SUCC = "UPLOAD_ICON_SUCC";
    /**
     * The only icon size requested when uploading, passed as a one-element list.
     */
    private static final String ICON_SIZE_MEDIUM = "120x120";
    /**
     * Event key the upload helper uses for errors, handled by uploadIconFailed.
     */
    private static final String UPLOAD_ICON_FAILED = "UPLOAD_ICON_FAILED";

    /**
     * Loaded in initViewAndData by the signed-in user id, later replaced by the objects returned
     * from the teacher update and the icon upload. updateUI dereferences it, so it must be set
     * before updateUI runs.
     */
    private Teacher teacher;
    /**
     * Current user, later replaced by the object delivered to updateUser; whether it has a mobile
     * phone decides if the password row is active.
     */
    private User user;

    private LinearLayout userInfoIconLayout;
    private CircleImageView teacherIcon;
    private ViewDisplayInfoClickable teacherName;
    private ViewDisplayInfoClickable area;
    private ViewDisplayInfoClickable address;
    private ViewDisplayInfoClickable updatePassword;
    private ViewDisplayInfoClickable aboutAxt;
    private TextView quit;
    private ViewDisplayInfoClickable bindAccountBtn;
    private ViewDisplayInfoClickable myEvents;
    private TextView studentDisplay;
    private Switch studentDisplaySwitch;


    public static final String UPDATE_USER = "update_user";
    public static final String UPDATE_TEACHER = "update_teacher";
    public static final String LOGOUT = "LOGOUT";
    /**
     * Request codes for startActivityForResult; they must stay distinct because onActivityResult
     * picks its branch by code alone.
     */
    public static final int REQUEST_NEW_NAME = 33;
    public static final int REQUEST_NEW_AREA = 34;
    public static final int REQUEST_NEW_ADDRESS = 32;

    /**
     * One shared listener for all rows; it dispatches on the clicked view's id.
     */
    private ButtonOnClickListener listener = new ButtonOnClickListener();

    private Disposable disposable;

    public TeacherMyFragment() {
    }

    public TeacherMyFragment(TeacherTabHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onShow() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binds the views and loads the teacher, so it must run before updateUI, which reads both
        // teacher and user.
        initViewAndData(view);
        user = UserManager.getCurrentUser();
        // updateUI runs before initViewClick attaches the switch listener, so setting the switch's
        // initial state does not write the setting back.
        updateUI();
        initViewClick();
        // Listens for image-picker results; it only reacts to responses whose target equals this
        // fragment's hash code.
        CommonApplication.getEventBus().register(new CreateImageResponseSubscriber(activity));
        return view;
    }

    private void initViewClick() {
        userInfoIconLayout.setOnClickListener(listener);
        quit.setOnClickListener(listener);
        teacherName.setOnClickListener(listener);
        area.setOnClickListener(listener);
        address.setOnClickListener(listener);
        // Without a mobile phone the password row loses its arrow and gets no click listener, so
        // tapping it does nothing.
        if (user.getMobilePhone() == null) {
            updatePassword.removeArrow();
            updatePassword.setClickable(false);
        } else {
            updatePassword.setOnClickListener(listener);
        }
        aboutAxt.setOnClickListener(listener);
        bindAccountBtn.setOnClickListener(listener);
        myEvents.setOnClickListener(listener);
        // Each toggle writes the flag straight to the application; nothing is sent to the server.
        studentDisplaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AxtApplication.setDisplayStudentEnglishName(isChecked);
            }
        });
    }

    private boolean isHasClazz() {
        List<Clazz> clazzList = ClazzManager.getInstance().queryForAll();
        return CollectionUtils.isNotEmpty(clazzList);
    }

    class ButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quit:
                    quitClick();
                    break;
                case R.id.about_axt:
                    aboutAxtClick();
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
                case R.id.update_password:
                    updatePasswordClick();
                    break;
                case R.id.account_bind_btn:
                    getActivityJumper().to(TeacherAccountBindActivity.class).jump();
                    break;
                case R.id.my_events:
                    // Opens the events page with both its title and its address taken from string
                    // resources.
                    getActivityJumper()
                            .to(MyEventsActivity.class)
                            .add("title", getString(R.string.my_events))
                            .add("WEB_URL", getString(R.string.my_events_url))
                            .jump();
                    break;
                case R.id.clear_local_data:
                    AxtDataBaseHelper.cleanData();
                    break;
                default:
                    break;
            }
        }
    }

    private void quitClick() {

        // The session is marked invalid and logged out first, then stored back so later reads of
        // the current session see the logged-out state.
        AxtSessionV2 session = AxtApplication.getCurrentSession();
        session.setIsValid(false);
        session.logout();
        AxtApplication.setCurrentSession(session);
        // With a JWT token the server logout goes through JWTHandler and sends the stored
        // client_id as push_token, or null when that value is empty. Otherwise the AuthHelper
        // logout is tagged LOGOUT, the key logout(DataMap) is registered under.
        if (AXT.hasJWTToken()) {
            String app_id = AxtSharePreferenceUtil.getValueByKey("client_id");
            LogoutParameter params = new LogoutParameter().addPayload("push_token", StringUtils.isEmpty(app_id) ? null : app_id);
            JWTHandler.logout(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyResponseObserver(null) {
                        @Override
                        public void onSuccess() {
                            // Pending requests are cancelled only once the server confirms; then
                            // the same configuration reset as the non-JWT path runs.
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
            HelperCenter.get(AuthHelper.class, this, LOGOUT).logout();
        }

        // These steps run right after the request starts, without waiting for its result, so the
        // user reaches LoginActivity even if the server logout fails.
        ForceLogoutEvent forceLogoutEvent = new ForceLogoutEvent();
        forceLogoutEvent.alertMessage = "";
        CommonApplication.getEventBus().post(forceLogoutEvent);
        AxtApplication.clearAuthorization();
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();

    }

    /**
     * Result handler for both logout paths. It only sets two configuration flags and never reads
     * its map argument, which is why the JWT path can pass null.
     */
    @OnEvent(LOGOUT)
    public void logout(DataMap userMap) {
        AxtConfiguration.put("IS_DEFUALT_URL", false);
        AxtConfiguration.put("URL_CHANGE", true);
        Log.e("还原默认URL", "invoke");

    }

    private void aboutAxtClick() {
        getActivityJumper().to(AboutAxtActivity.class).jump();
    }

    private void updatePasswordClick() {
        // Opens the password screen in modify mode, titled with the modify-password string.
        getActivityJumper().add("KEY_IS_MODIFY_USER_PASSWORD", true)
                .to(NewPasswordModifyActivity.class)
                .add("KEY_PASSWORD_MODIFY_TITLE", getString(R.string.modify_password)).jump();
    }

    private void addressClick() {
        // The current address is passed in so the edit screen starts from it; the reply comes back
        // under REQUEST_NEW_ADDRESS.
        Intent intentAddress = new Intent(getActivity(), UserChangeAddressActivity.class);
        intentAddress.putExtra("KEY_USER_ADDRESS", teacher.getAddress());
        this.startActivityForResult(intentAddress, REQUEST_NEW_ADDRESS);
    }

    private void areaClick() {
        Intent intent;
        // The region picker is told to stop at the district level, the level onActivityResult
        // reads the id from.
        SchoolAreaActivity.RegionLevel endRegionLevel = SchoolAreaActivity.RegionLevel.DISTINCT;
        intent = new Intent(getActivity(), SchoolAreaActivity.class);
        intent.putExtra("KEY_REGION_LEVEL_END", endRegionLevel);
        startActivityForResult(intent, REQUEST_NEW_AREA);
    }

    private void teacherNameClick() {
        Intent intentAlter = new Intent(getActivity(), UserRenameActivity.class);
        intentAlter.putExtra("KEY_USER_NAME", user.getName());
        intentAlter.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.name));
        // The edit screen limits the new name to 8 characters.
        intentAlter.putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, 8);
        this.startActivityForResult(intentAlter, REQUEST_NEW_NAME);
    }

    private void userInfoIconLayoutClick() {
        // The fragment's hash code, as a string, is the target tag that
        // CreateImageResponseSubscriber compares against to accept only this fragment's picker
        // results.
        CreateImageUtil.showImagePicterDialog(getActivity(), true, false, String.valueOf(this.hashCode()));
    }

    private void updateUI() {
        // The area row is filled only when an area id is set. The id is stored as a string and
        // parsed to an int for the local area lookup, so "12" is looked up as 12.
        if (StringUtils.isNotBlank(teacher.getAreaId())) {
            AreaManager areaManager = AreaManager.getInstance();
            String areaName = areaManager.getArea(Integer.parseInt(teacher.getAreaId()));
            area.setTextNormal(areaName);
        }
        // Icon loading is delegated to the teacher model, which draws into the circular image
        // view.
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
        // The teacher record is looked up locally by the signed-in user's id.
        teacher = TeacherManager.getInstance().getByUserId(AxtApplication.getUserID());
        studentDisplay = (TextView) view.findViewById(R.id.student_cn_or_en_switch_text);
        studentDisplaySwitch = (Switch) view.findViewById(R.id.student_cn_or_en_switch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Cancelled child screens change nothing. Each accepted result updates the local model
        // first and then pushes it to the server.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_NEW_ADDRESS: {
                    String addressName = i.getStringExtra("NEW_ADDRESS");
                    teacher.setAddress(addressName);
                    updateTeacherRemote();
                    break;
                }
                case REQUEST_NEW_NAME: {
                    String userName = i.getStringExtra(UserRenameActivity.KEY_CONTENT);
                    user.setName(userName);
                    updateUserRemote();
                    break;
                }
                case REQUEST_NEW_AREA: {
                    // Only the district id of the picked region is kept, converted to a string to
                    // match the teacher's area id field.
                    SchoolAreaActivity.Region region = (SchoolAreaActivity.Region) i
                            .getSerializableExtra("KEY_REGION");
                    teacher.setAreaId(String.valueOf(region.getDistinct().getId()));
                    updateTeacherRemote();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void updateUserRemote() {
        String name = user.getName();
        InformationHelper helper = HelperCenter.get(InformationHelper.class, this, UPDATE_USER);
        // The stored gender string is sent as an Integer, so "1" becomes 1, or null when no gender
        // is set; the email is resent unchanged.
        helper.updateUserBaseinfo(name, user.getGender() == null ? null : Integer.parseInt(user.getGender()),
                user.getEmail());
    }

    /**
     * Receives the updated user from the server and redraws the whole screen from it.
     */
    @OnEvent(UPDATE_USER)
    private void updateUser(User user) {
        this.user = user;
        updateUI();
    }

    private void updateTeacherRemote() {
        TeacherHelper helper = HelperCenter.get(TeacherHelper.class, this, UPDATE_TEACHER);
        // A blank area id is sent as null, otherwise it is parsed to an Integer. The address is
        // sent as is, and the last two arguments are always null.
        helper.updateTeacherInfo(
                StringUtil.isBlank(teacher.getAreaId()) ? null : Integer.parseInt(teacher.getAreaId()),
                teacher.getAddress(), null, null);
    }

    @OnEvent(UPDATE_TEACHER)
    private void updateTeacher(UserDTO user) {
        this.teacher = user.getTeacher();
        updateUI();
    }

    /**
     * Event bus subscriber for image-picker results, registered in onCreateView.
     */
    class CreateImageResponseSubscriber extends SelfUnregisterSubscriber {
        protected CreateImageResponseSubscriber(Activity activity) {
            super(activity);
        }

        public void onEvent(Create_image_response event) {
            // Responses for other targets are ignored.
            if (event.target.equals(String.valueOf(TeacherMyFragment.this.hashCode()))) {
                // Status 1 is handled as a successful pick and status 2 as an error whose
                // description is shown; any other code does nothing.
                if (event.statusCode == 1) {
                    // Only the first returned path is uploaded; an empty list does nothing.
                    if (event.data.size() > 0) {
                        File imgFile = new File(event.data.get(0));
                        List<String> sizes = Arrays.asList(ICON_SIZE_MEDIUM);
                        AxtUploadResourceHelper uploadResourceHelper = getHelper(UPLOAD_ICON_SUCC,
                                AxtUploadResourceHelper.class);
                        // Success is reported under UPLOAD_ICON_SUCC and errors under
                        // UPLOAD_ICON_FAILED. Both handlers hide the progress dialog opened here.
                        uploadResourceHelper.setErrorCallbackEvent(UPLOAD_ICON_FAILED);
                        uploadResourceHelper.uploadTeacherIcon(imgFile, sizes, teacher);
                        ((MainFrameActivity) getActivity()).showProgressDialog("", false, 0, false, null);
                    }
                } else if (event.statusCode == 2) {
                    AxtDialogUtil.showErrorToastWithImage(event.description);
                }
            }
        }
    }

    /**
     * Hides the progress dialog opened when the upload started, then shows the new icon.
     */
    @OnEvent(UPLOAD_ICON_SUCC)
    public void uploadIconSucc(Teacher teacher) {
        ((MainFrameActivity) getActivity()).hideProgressDialog();
        // The parameter shadows the field. The icon comes from the returned teacher, and the
        // teacher field is reassigned to it.
        this.teacher = teacher;
        teacher.loadIconUrl(teacherIcon);
    }

    @OnEvent(UPLOAD_ICON_FAILED)
    public void uploadIconFailed(HelperError error) {
        toastUploadError(error);
    }

    /**
     * Token-expired errors get a fixed upload-failed message, and any other error goes to the
     * activity's network error toast. The host must be a MainFrameActivity, since the cast
     * otherwise throws ClassCastException.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The JWT logout subscription is not stored here, so it is never disposed by this screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
