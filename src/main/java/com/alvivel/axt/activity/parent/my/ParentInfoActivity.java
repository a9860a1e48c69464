/*
 * Shows and edits a parent user's profile: avatar, name, phone, gender and email. onCreate reads
 * the User from the launching intent and fills the views from it and from the cached Parent
 * record. Name and gender edits save the old values in savedName/savedGender, change user in place
 * and send one update request; the success event replaces user and the error event restores the
 * saved values. Email edits go through a separate editor screen and avatar uploads through
 * ParentHelper. isRefresh records such changes so that finishing returns RESULT_OK.
 */
package com.alvivel.axt.activity.parent.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.activity.tools.TextEditorWithCommitActivity;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.User;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.InformationHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ParentInfoActivity extends CreatePictureActivity{
	public final static String UPDATE_PARENT_INFO = "UPDATE_PARENT_INFO ";
	public final static String UPDATE_PARENT_INFO_ERR = "UPDATE_PARENT_INFO_ERR";
	public final static String UPDATEICON = "UPDATEICON";
    /**
     * Gender codes sent in the update; infoGender stores the same numbers as strings in user.
     */
    public final static int FLAG_MALE = 1;
    public final static int FLAG_FEMALE = 2;
	public final static int REQUEST_NEW_NAME = 33;
    public final static int MAX_NAME_LENGTH = 8; 
    public final static int MAX_EMAIL_LENGTH = 50; 
	@InjectView(R.id.phone_number) protected ViewDisplayInfoClickableNoArrow phoneNumber; 
	@InjectView(R.id.info_name) protected ViewDisplayInfoClickable infoName; 
	@InjectView(R.id.info_gender) protected ViewDisplayInfoClickable infoGender; 
	@InjectView(R.id.info_email) protected ViewDisplayInfoClickable infoEmail; 
	@InjectView(R.id.child_info_avatar) LinearLayout childInfoAvatar;
	@InjectView(R.id.icon_child_info_avatar) ImageView iconChildInfoAvatar;
    private boolean isRefresh;
    private User user;
    private String savedName;
    private String savedGender;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_info);
		ButterKnife.inject(this);
        // KEY_USER must be present and must be a User; getExtras() returns null when the intent
        // carries no extras.
        user = (User) getIntent().getExtras().get("KEY_USER");
		lib_title_middle_text.setText(R.string.base_info);
		displayUserInfo();
	}
	
	/**
	 * Sends the in-memory name, gender and email together, so callers change user first; any user
	 * for which isMale() is false is sent as FLAG_FEMALE.
	 */
	private void updateParentInfo(){
		InformationHelper infoHelper = getHelper(UPDATE_PARENT_INFO, InformationHelper.class);
		infoHelper.setErrorCallbackEvent(UPDATE_PARENT_INFO_ERR);
		infoHelper.updateUserBaseinfo(user.getName(), (user.isMale()) ? FLAG_MALE : FLAG_FEMALE, user.getEmail());
		showProgressDialog(getString(R.string.processing_please_wait));
	}

	/**
	 * Looks up the Parent by user id on every call for the avatar. An empty gender is filled from
	 * the first linked student before getGenderStr() is read, which changes user locally but sends
	 * nothing to the server.
	 */
	protected void displayUserInfo(){
		ParentManager manager = ParentManager.getInstance();
        Parent parent = manager.getByUserId(user.getId()); 
		parent.loadIconUrl(iconChildInfoAvatar);
		infoName.setValueText(user.getDisplayName());
		phoneNumber.setValueText(user.getMobilePhone());
		if(StringUtils.isEmpty(user.getGender())){
			setUserGenderWhenIsNull();			
		}
		infoGender.setValueText(user.getGenderStr());
		infoEmail.setValueText(user.getEmail());
	}

    /**
     * Students are looked up by the current role id, not by user's id; when none are linked,
     * gender stays empty.
     */
    private void setUserGenderWhenIsNull() {
        ParentStudentManager parentStudentManager = ParentStudentManager.getInstance();
        StudentManager studentManager = StudentManager.getInstance();
        List<ParentStudent> parentStudents = parentStudentManager.getByParentId(AxtApplication.getCurrentUserRoleId());
        if (CollectionUtils.isNotEmpty(parentStudents)) {
            // derive the parent's gender from the relation type of the first child
            user.setGender(studentManager.getByPid(parentStudents.get(0).getPassportId()).getRelationType().equals("1") ? User.GenderMale : User.GenderFemale);
        }
    }

	@OnClick(R.id.info_name) 
	void infoName(View v) {
		// Ignores repeat taps for 1000 ms so that only one rename screen opens.
		ViewUtil.preventViewMultipleClick(v, 1000);
		Intent intent = new Intent(this, UserRenameActivity.class);
		intent.putExtra("KEY_USER_NAME", user.getName());
		intent.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.name));
		intent.putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, MAX_NAME_LENGTH);
		// The new name comes back in onActivityResult under REQUEST_NEW_NAME.
		startActivityForResult(intent, REQUEST_NEW_NAME);
	}
	
	@OnClick(R.id.child_info_avatar) 
	void updateAVator(View v) {
		ViewUtil.preventViewMultipleClick(v, 1000);
		CreateImageUtil.showImagePicterDialog(this, true, false, String.valueOf(hashCode()));
	}

	@OnEvent(UPDATEICON)
	public void updateIcon(Parent aTeacher){
        isRefresh = true;
		aTeacher.loadIconUrl(iconChildInfoAvatar);
		hideProgressDialog();
	}
	
	@OnClick(R.id.info_email) 
	void infoEmail(View v) {
		ViewUtil.preventViewMultipleClick(v, 1000);
		Bundle bundle = new Bundle();
		bundle.putString("KEY_EDITOR_NOTICE", getString(R.string.notice_email));
		bundle.putString("KEY_EDITOR_PAGE_TITLE", getString(R.string.email));
		bundle.putInt("KEY_EDITOR_MAXLENGTH", MAX_EMAIL_LENGTH);
		// The editor is seeded with the email currently shown and receives the full User under
		// KEY_USER.
		bundle.putString("KEY_TEXT_BEFORE_EDIT", infoEmail.getValueText());
		bundle.putString("KEY_FLAG", "FLAG_UPDATE_PARENT");
		bundle.putSerializable("KEY_USER", user);
		bundle.putBoolean("\u00a0KEY_IS_PARENT_NAME", false);
		ActivityUtil.jump(this, TextEditorWithCommitActivity.class, bundle);
	}
	
	@OnClick(R.id.info_gender) 
	void infoGender(View v) {
		ViewUtil.preventViewMultipleClick(v, 1000);
        String[] genders = new String[] {getString(R.string.male), getString(R.string.female)};
        DialogInterface.OnClickListener genderSelectorListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The old values are saved before the change so updateParentInfoErr can roll back.
                // Index 0 of genders is male, so which 0 maps to FLAG_MALE and 1 to FLAG_FEMALE.
                savedName = user.getName();
                savedGender = user.getGender();
                user.setGender(String.valueOf((which == 0) ? FLAG_MALE : FLAG_FEMALE));                    
                updateParentInfo();
            }
        };
		DialogUtil.showListDialog(this, null, genders, genderSelectorListener);
	}
	
	@OnEvent(UPDATE_PARENT_INFO_ERR)
	public void updateParentInfoErr(HelperError error){
		// Undoes the in-place edit with the values saved just before the request, then redraws the
		// views.
		hideProgressDialog();
		user.setName(savedName);
		user.setGender(savedGender);
		displayUserInfo();
	}

	@OnEvent(UPDATE_PARENT_INFO)
	public void setUpdateParentInfo(User user){            
		hideProgressDialog();
		if(user != null){
			this.user = user;
			displayUserInfo();
		}
	}

    @Override
    protected void processBeforeFinish() {
        // Finishes with RESULT_OK only after the avatar or another screen has changed data;
        // otherwise this method does nothing.
        if (isRefresh) {
            setResult(RESULT_OK);
            finish();
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if( requestCode == REQUEST_NEW_NAME){ 
				String content = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
				savedName = user.getName();
				savedGender = user.getGender();
				user.setName(content);
				updateParentInfo();
			}else{
			    // Any other successful request is treated as returning an edited User under
			    // KEY_USER, and a non-null one also sets isRefresh.
			    User user = (User) data.getSerializableExtra("KEY_USER");
			    if (user != null) {
			        this.user = user;
			        displayUserInfo();
			        isRefresh = true;
			    }
			}
		}
	}

    @Override
    protected void onPictureResult(CreateImageResponse result) {
        // statusCode 1 takes the success path with file paths in data and 2 the failure path;
        // other codes, and success with an empty list, do nothing.
        if (result.statusCode == 1) {
            if (result.data.size() > 0) {
                // Only the first path is used: if two images come back, only data.get(0) is
                // uploaded.
                File file = new File(result.data.get(0));
                getPictureSuccess(file);
            }
        } else if (result.statusCode == 2) {
            getPictureFailed(result);
        }
    }

    protected void getPictureSuccess(File file) {
        String filePath = file.getPath();
        // The upload result arrives as the UPDATEICON event in updateIcon, which closes this
        // progress dialog.
        getHelper(UPDATEICON, ParentHelper.class).updateParentIcon(filePath);
        showProgressDialog(getString(R.string.processing_please_wait));
    }
    
    protected void getPictureFailed(CreateImageResponse result) {
        AxtDialogUtil.showErrorToastWithImage(getString(R.string.operation_failed));
    }
}
