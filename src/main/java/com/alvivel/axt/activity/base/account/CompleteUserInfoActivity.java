/*
 * Lets a newly signed-in user set a display name and avatar before saving, and leaves the server
 * update to subclasses through updateUserInfoRemote. handleBundleData reads the user and role from
 * the intent. onCreate then prefills the name and tries to load the role's third-party avatar into
 * a local file. Two flags, one for the name and one for the avatar, gate the Save button. Saving
 * either sends the name alone or first uploads the photo, whose success event supplies the icon id
 * for the same remote call.
 */
package com.alvivel.axt.activity.base.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.model.IThirdPartyRole;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.collect.Lists;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public abstract class CompleteUserInfoActivity extends LoginRegisterBaseActivity {
  protected static final String UPLOAD_ICON_SUCC = "UPLOAD_ICON_SUCC";
  protected static final String UPDATE_USER_INFO_FAILED = "UPDATE_USER_INFO_FAILED";
  protected static final String UPDATE_USER_INFO_SUCC = "UPDATE_USER_INFO_SUCC";

  /**
   * Request code for the rename screen, matched in onActivityResult.
   */
  public static final int REQUEST_NEW_NAME = 33;

  @BindView(R.id.user_avatar_layout)
  protected LinearLayout userAvatarLayout;

  @BindView(R.id.user_avatar)
  protected ImageView userAvatar;

  @BindView(R.id.user_name)
  protected ViewDisplayInfoClickable userName;

  /**
   * 上次选择名字
   */
  protected String lastEnterUserName;

  /**
   * 上次选择头像
   */
  protected File lastChosenPhoto;

  /**
   * 选择的头像
   */
  protected String choosenIconId;

  /**
   * Built by initRequestListener and shared by each third-party avatar load, so it must exist
   * before saveThirdPartyAvatar starts one.
   */
  private RequestListener<Bitmap> requestListener;
  protected IThirdPartyRole currentRoleObject;
  protected UserDTO currentUserDTO;
  protected User currentUser;

  /**
   * Save stays disabled until both flags are true. isAddAvatar is set by a saved third-party
   * avatar or a picked picture. isAddName is set by an existing name or a rename result.
   */
  boolean isAddAvatar = false;
  boolean isAddName = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.activity_complete_user_info);
    // currentUser must already be filled here, and in this class handleBundleData is what fills
    // it.
    if (currentUser.getName() != null) {
      isAddName = true;
      userName.setTextNormal(currentUser.getName());
    }
    // The listener is created first so the avatar load below gets a non-null listener.
    initRequestListener();
    saveThirdPartyAvatar();
    // Example: a user who arrives with a name but whose avatar fails to load has isAddName true
    // and isAddAvatar false, so Save starts disabled.
    setRightBtnEnable();
  }

  private void setRightBtnEnable(){
    if(isAddAvatar && isAddName){
      setRightButtonEnabled(true);
    }else {
      setRightButtonEnabled(false);
    }
  }

  @Override
  protected void handleBundleData() {
    // Expects a serializable UserDTO under "KEY_USER"; without extras this line fails.
    currentUserDTO = (UserDTO) getIntent().getExtras().getSerializable("KEY_USER");
    currentUser = currentUserDTO.getUser();
    currentRoleObject = getCurrentRoleObject(currentUserDTO);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, so the name and its flag stay as they were.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_NEW_NAME:
          // The new name goes to both the model and the view, so a later save sends what is shown.
          lastEnterUserName = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
          currentUser.setName(lastEnterUserName);
          userName.setValueText(lastEnterUserName);
          isAddName = true;
          setRightBtnEnable();
          break;
      }
    }
  }

  @Override
  protected void setTopTitleBar() {
    lib_title_middle_text.setText(R.string.complete_info);
    // The left title area is hidden, and the empty onBackPressed also drops Back, so this screen
    // offers no back action.
    ViewUtil.setInVisible(lib_title_left_layout);
    lib_title_right_text.setText(R.string.save);
    lib_title_right_text.setTextColor(AxtApplication.getThemeColor());
    ViewUtil.setVisible(lib_title_right_layout);
  }

  private void saveThirdPartyAvatar() {
    // The role's own third-party avatar comes first. When it is empty the configured
    // "third_avatar" value is used, and when that is blank too, no load starts and isAddAvatar
    // stays false.
    String avatarUrl = TextUtils.isEmpty(currentRoleObject.getThirdPartyAvatar()) ? AxtConfiguration
        .get("third_avatar", null) : currentRoleObject.getThirdPartyAvatar();
    if (StringUtils.isNotBlank(avatarUrl)) {
      Glide.with(CommonApplication.getContext())
          .asBitmap()
          .load(avatarUrl)
          .listener(requestListener)
          .into(this.userAvatar);
    }
  }

  private void initRequestListener() {
    requestListener = new RequestListener<Bitmap>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
          boolean isFirstResource) {
        lastChosenPhoto = null;
        // Clearing the file makes a later save skip the upload; returning false lets Glide handle
        // the failure as usual.
        return false;
      }

      @Override
      public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
          DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
          // The bitmap is written to a local file so it can be uploaded on save like a picked
          // photo, and only a successful write counts as an avatar.
          lastChosenPhoto = AxtImageUtil.saveBitmapLocal(resource);
          if (lastChosenPhoto != null) {
            isAddAvatar = true;
            setRightBtnEnable();
          }
        }
        // Returning false lets Glide still put the bitmap into the view.
        return false;
      }
    };
  }

  @OnClick(R.id.user_avatar_layout)
  void updateAVator(View view) {
    preventViewMultipleClick(view);
    CreateImageUtil.showImagePicterDialog(this,
        true, false, String.valueOf(this.hashCode()));
  }

  @OnClick(R.id.user_name)
  void infoName(View view) {
    preventViewMultipleClick(view);
    Intent intent = new Intent(this, UserRenameActivity.class);
    intent.putExtra("KEY_USER_NAME", currentUser.getName());
    intent.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.name));
    // Caps the new name at 8 characters on the rename screen.
    intent.putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, 8);
    startActivityForResult(intent, REQUEST_NEW_NAME);
  }

  @OnClick(R.id.lib_title_right_layout)
  protected void saveUserInfo(View view) {
    preventViewMultipleClick(view);
    // Without a local photo, the name is sent at once with a null icon id. Otherwise the upload
    // runs first and uploadIconSucc makes the remote update.
    if (lastChosenPhoto == null) {
      updateUserInfoRemote(currentUser.getName(), null);
    } else {
      uploadIcon(lastChosenPhoto);
    }
    // The progress dialog opens, with an empty message, after the request has been started.
    showProgressDialogCancelByTimeout("");
  }


  /**
   * @param photo 需要上传的icon文件 
   * 上传头像
   */
  protected void uploadIcon(File photo) {
    // The helper is keyed by UPLOAD_ICON_SUCC, the same name uploadIconSucc listens on, so
    // dispatching the resource reaches that method.
    final UploadHelper helper = getHelper(UPLOAD_ICON_SUCC, UploadHelper.class);
    // One 120x120 size is requested, and the resource is registered with ResourceManager before it
    // is dispatched.
    helper.setCallBackAndUploadIcon(photo, Lists.newArrayList("120x120"), new HelperInnerCallback<Resource>() {
      @Override
      public void call(Resource resource) {
        ResourceManager.getInstance().create(resource);
        helper.dispatch(resource);
      }
    },null,false);
  }

  /**
   * @param resource 上传成功后的传回的图片信息
   * 更新basicinfo
   */
  @OnEvent(UPLOAD_ICON_SUCC)
  protected void uploadIconSucc(Resource resource) {
    // The id is also kept in choosenIconId, so isUploadInfoCompleted can see it.
    choosenIconId = resource.getId();
    updateUserInfoRemote(currentUser.getName(), resource.getId());
  }


  /**
   * 判断用户信息是否完整
   */
  protected boolean isUploadInfoCompleted() {
    // True when an uploaded icon id or a local photo exists and the name is not blank. For
    // example, a blank name gives false whatever the avatar.
    return (StringUtils.isNotBlank(choosenIconId) || lastChosenPhoto != null)
        && StringUtils
        .isNotBlank(currentUser.getName());
  }

  @Override
  protected void onPictureResult(CreateImageResponse response) {
    // Status 1 with at least one path uses only the first path. Status 1 with no paths, or any
    // code other than 1 or 2, changes nothing.
    if (response.statusCode == 1) {
      if (response.data.size() > 0) {
        getPictureSuccess(new File(response.data.get(0)));
        isAddAvatar = true;
        setRightBtnEnable();
      }
    } else if (response.statusCode == 2) {
      getPictureFailed(response);
    }
  }

  /**
   * 获取图片成功
   */
  protected void getPictureSuccess(final File file) {
    // The picked file replaces any saved third-party avatar as the photo to upload.
    lastChosenPhoto = file;
    ImageUtil.loadToImageView(file,
        userAvatar);
  }

  /**
   * 获取图片失败
   */
  protected void getPictureFailed(CreateImageResponse response) {
    AxtDialogUtil.showErrorToastWithImage(getString(R.string.operation_failed));
  }

  /**
   * Back presses do nothing, because super is not called.
   */
  @Override
  public void onBackPressed() {
  }

  /**
   * @param userName 真实名字
   * @param iconId   头像ID
   */
  protected abstract void updateUserInfoRemote(String userName, String iconId);

  /**
   * The role the signed-in user completes: the parent in the parent app, else the teacher.
   */
  protected IThirdPartyRole getCurrentRoleObject(UserDTO userDTO) {
    return AxtApplication.isParentClient() ? userDTO.getParent() : userDTO.getTeacher();
  }
}
