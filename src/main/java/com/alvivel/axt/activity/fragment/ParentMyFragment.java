package com.alvivel.axt.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.NewPasswordModifyActivity;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.activity.base.about.AboutAxtActivity;
import com.alvivel.axt.activity.parent.account.ParentAccountBindActivity;
import com.alvivel.axt.activity.parent.child.AddChildActivity;
import com.alvivel.axt.activity.parent.my.MyChildrenActivity;
import com.alvivel.axt.activity.parent.my.ParentInfoActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.event.ForceLogoutEvent;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.User;
import com.alvivel.axt.service.retrofitservice.helper.AuthHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.IMParentHelper;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.alvivel.axt.fragment.AXTBaseFragment;

/**
 * The parent's "my" tab: profile, children, password, account binding, events, logout, and the
 * switch that chooses whether students' English names are shown first.
 */
public class ParentMyFragment extends AXTBaseFragment {

	LinearLayout userInfo;

	ImageView parentAvatar;

	TextView parentName;

	ViewDisplayInfoClickable myChildren;

	TextView quit;

	ViewDisplayInfoClickable accountBindBtn;

	ViewDisplayInfoClickable aboutAxt;

    ViewDisplayInfoClickable updatePassword;

	ViewDisplayInfoClickable myEvents;

	/**
	 * This event name ends with a space, so handlers must use the constant rather than retype the
	 * string.
	 */
	public static final String GET_PARENT_CHILDREN = "GET_PARENT_CHILDREN ";

	public static final String LOGOUT = "LOGOUT";

	User user;

	private List<Student> students = new ArrayList<>();

	/**
	 * Request code for screens whose return triggers a reload of this page.
	 */
	public static final int REFRESH = 20;

	public ParentMyFragment() {}

	/**
	 * Android recreates fragments through the no-argument constructor, and in that case activity
	 * is not set here.
	 */
	public ParentMyFragment(ParentTabHomeActivity parentTabHomeActivity) {
		this.activity = parentTabHomeActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.parent_my_layout, container, false);
		userInfo = (LinearLayout) rootView.findViewById(R.id.user_info);
		parentAvatar = (CircleImageView) rootView.findViewById(R.id.parent_avatar);
		parentName = (TextView) rootView.findViewById(R.id.parent_name);
		myChildren = (ViewDisplayInfoClickable) rootView.findViewById(R.id.my_children);
		quit = (TextView) rootView.findViewById(R.id.quit);
		accountBindBtn = (ViewDisplayInfoClickable) rootView.findViewById(R.id.account_bind_btn);
		aboutAxt = (ViewDisplayInfoClickable) rootView.findViewById(R.id.about_axt);
        updatePassword = (ViewDisplayInfoClickable) rootView.findViewById(R.id.update_password);
		myEvents = (ViewDisplayInfoClickable) rootView.findViewById(R.id.my_events);
		studentDisplay = (TextView) rootView.findViewById(R.id.student_cn_or_en_switch_text);
		studentDisplaySwitch = (Switch) rootView.findViewById(R.id.student_cn_or_en_switch);
		updatePassword.setOnClickListener(mClicker);
		aboutAxt.setOnClickListener(mClicker);
		userInfo.setOnClickListener(mClicker);
		quit.setOnClickListener(mClicker);
		myChildren.setOnClickListener(mClicker);
		accountBindBtn.setOnClickListener(mClicker);
		myEvents.setOnClickListener(mClicker);
		// The listener is registered before init runs, so the setChecked call in init also fires
		// it and writes back the value it just read.
		this.studentDisplaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AxtApplication.setDisplayStudentEnglishName(isChecked);
            }
        });
		init();
		return rootView;
	}

	/**
	 * Fetches the parent together with the children; the reply arrives as the GET_PARENT_CHILDREN
	 * or GET_PARENT_CHILDREN_FAILED event.
	 */
	private void syncParentChildren() {
		IMParentHelper imParentHelper = HelperCenter.get(IMParentHelper.class, this, GET_PARENT_CHILDREN);
		imParentHelper.setErrorCallbackEvent(GET_PARENT_CHILDREN_FAILED);
		imParentHelper.getParentInfo("children");
	}

	public static final String GET_PARENT_CHILDREN_FAILED = "GET_PARENT_CHILDREN_FAILED";

	@OnEvent(GET_PARENT_CHILDREN)
	void getParentSucc(Parent parent) {
		hideProgress();
		// Replaces students with the children list returned by the server.
		displayParentInfo(parent, parent.getChildren());
	}

	@OnEvent(GET_PARENT_CHILDREN_FAILED)
	void getParentFailure(HelperError error) {
		hideProgress();
		toastError(error);
	}

	private boolean isHasClazz() {
		return CollectionUtils.isNotEmpty(ClazzManager.getInstance().queryForAll());
	}

	private TextView studentDisplay;
    private Switch studentDisplaySwitch;

	/**
	 * Rebuilds the page from local data. It runs on create, on every show, and when a child screen
	 * returns.
	 */
	private void init() {
		user = UserManager.getCurrentUser();
		Parent curParent = ParentManager.getInstance().getByUserId(user.getId());
		students = StudentManager.getInstance().getChildrenSortedByJoinDate(AxtApplication.getCurrentUserRoleId());
		// With no local children, the entry offers to add a child instead of listing them.
		if (CollectionUtils.isEmpty(students)) {
			myChildren.setTitle(getString(R.string.add_a_child));
		} else {
			myChildren.setTitle(getString(R.string.my_children));
		}
		// With no local parent record, the parent is fetched from the server behind a progress
		// dialog that closes on timeout.
		if (curParent == null) {// 数据库中没有parent
			syncParentChildren();
			showProgressCancelByTimeout("");
		} else {
			displayParentInfo(curParent);
		}
        // init student display English or Chinese name
        studentDisplay.setText(R.string.precedence_display_child_english_name);
        studentDisplaySwitch.setChecked(AxtApplication.isDisplayStudentEnglishName());
	}

	private void displayParentInfo(Parent parent, List<Student> children) {
		this.students = children;
		parent.loadIconUrl(parentAvatar);
		// The displayed name comes from the session user, not from the parent.
		parentName.setText(user.getDisplayName());
	}

	/**
	 * 有家长信息
	 * 
	 * @param parent
	 */
	private void displayParentInfo(Parent parent) {
		students = StudentManager.getInstance().getChildrenSortedByJoinDate(AxtApplication.getCurrentUserRoleId());
		displayParentInfo(parent, students);
	}

	private View.OnClickListener mClicker = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quit:
				quitClick();
				break;
			case R.id.about_axt:
				aboutAxtClick();
				break;
			case R.id.update_password:
				updatePasswordClick();
				break;
			case R.id.clear_local_data:
				AxtDataBaseHelper.cleanData();
				break;
			case R.id.my_children:
				// A non-empty list is passed as Serializable; the cast throws ClassCastException
				// if the list implementation is not Serializable. With an empty list,
				// AddChildEvent is posted and the add screen opens with KEY_FROM set to MYPAGE.
				if (!CollectionUtils.isEmpty(students)) {
					getFragmentJumper().add("KEY_STUDENTS", (Serializable) students).requestCode(REFRESH)
							.to(MyChildrenActivity.class).jump();
				} else {
					AxtApplication.getEventBus().post(new AddChildEvent());
					getFragmentJumper().add("KEY_FROM", "MYPAGE").to(AddChildActivity.class).jump();
				}
				break;
			case R.id.user_info:
				Intent intent = new Intent(getActivity(), ParentInfoActivity.class);
				intent.putExtra("KEY_USER", user);
				// Started for a result so that returning from the profile reloads this page.
				startActivityForResult(intent, REFRESH);
				break;
			case R.id.account_bind_btn:
				getActivityJumper().to(ParentAccountBindActivity.class).jump();
				break;
			case R.id.my_events:
                getActivityJumper().to(MyEventsActivity.class)
                        .add("title", getString(R.string.my_events))
                        .add("WEB_URL", getString(R.string.my_events_url))
                        .jump();
                break;
			default:
				break;
			}
		}

	};

	private void aboutAxtClick() {
		getActivityJumper().to(AboutAxtActivity.class).jump();
	}

	/**
	 * The local session is invalidated and stored before the server logout request is sent.
	 * ForceLogoutEvent is then posted with an empty message, and the login screen replaces the
	 * host activity.
	 */
	private void quitClick() {
		AxtSessionV2 session = AxtApplication.getCurrentSession();
		session.setIsValid(false);
		session.logout();
		AxtApplication.setCurrentSession(session);

		HelperCenter.get(AuthHelper.class, this, LOGOUT).logout();

		ForceLogoutEvent e = new ForceLogoutEvent();
		e.alertMessage = "";
		CommonApplication.getEventBus().post(e);
		Intent intent = new Intent();
		intent.setClass(getActivity(), LoginActivity.class);
		getActivity().startActivity(intent);
		getActivity().finish();

	}

	/**
	 * Runs when the LOGOUT request returns data, and sets the two configuration flags.
	 */
	@OnEvent(LOGOUT)
	public void logout(DataMap model) {
		
		AxtConfiguration.put("IS_DEFUALT_URL", false);
		AxtConfiguration.put("URL_CHANGE", true);
		Log.e("还原默认URL", "invoke");
	}
	/**
	 * 修改密码
	 */
	private void updatePasswordClick() {
		getActivityJumper()
				.add("KEY_IS_MODIFY_USER_PASSWORD", true)
				.add("KEY_PASSWORD_MODIFY_TITLE",
						getString(R.string.modify_password))
				.to(NewPasswordModifyActivity.class).jump();
	}

	@Override
	protected void onShow() {
		Log.e("dsf", students.toString());
		init();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			init();
		} else if (requestCode == REFRESH) {
			init();
		}

	}

	/**
	 * Posted just before the add-child screen opens; it carries no data.
	 */
	class AddChildEvent {

	}

}
