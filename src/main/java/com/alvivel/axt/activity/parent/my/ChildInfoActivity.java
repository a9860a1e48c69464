/*
 * Shows one child's profile and sends each edit of names, birth date, gender, relation or avatar
 * to the server. Two Student fields are both read from the KEY_STUDENT extra: student drives what
 * is displayed, and studentToPost collects the edits that updateChildInfo sends through
 * ParentHelper. Each edit path writes into studentToPost and then calls updateChildInfo. These
 * paths are a rename screen answered in onActivityResult, a date dialog or a list dialog. The
 * UPDATE_CHILD_INFO event then replaces student with the server reply and redraws. A picked avatar
 * arrives in onPictureResult, is uploaded, and reports back on UPLOAD_ICON_SUCC or
 * UPLOAD_ICON_FAILED. On finish the latest student is returned as the result.
 */
package com.alvivel.axt.activity.parent.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.activity.settings.accountbind.PasswordModifyActivity;
import com.alvivel.axt.activity.teacher.members.user.StudentRenameActivity;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.AxtUploadResourceHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;

public class ChildInfoActivity extends CreatePictureActivity {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChildInfoActivity.class);

    public static final String KEY_BINDED_PARENTS = "KEY_BINDED_PARENTS";
    /**
     * This is the bundle key under which the passport id is passed to BindedParentActivity.
     */
    public static final String KEY_PASSPORT_ID = "KEY_PASSPORT_ID";
    public static final String UPDATE_CHILD_INFO = "UPDATE_CHILD_INFO";
    /**
     * The request codes let onActivityResult tell a Chinese-name result (33) from an English-name
     * result (34). Any other code falls through to the Student-extra branch.
     */
    public static final int REQUEST_NEW_CHINESE_NAME = 33;
    public static final int REQUEST_NEW_ENGLISH_NAME = 34;
    /**
     * These are the success and error event names for the avatar upload, wired in onPictureResult.
     */
    private static final String UPLOAD_ICON_SUCC = "UPLOAD_ICON_SUCC";
    private static final String UPLOAD_ICON_FAILED = "UPLOAD_ICON_FAILED";
    /**
     * This is the only image size requested when uploading the avatar.
     */
    private static final String ICON_SIZE_MEDIUM = "120x120";

    @InjectView(R.id.child_name)
    ViewDisplayInfoClickable viewDisplayChildName;
    @InjectView(R.id.child_chinese_name)
    ViewDisplayInfoClickable viewDisplayChildChineseName;
    @InjectView(R.id.child_birth) ViewDisplayInfoClickable viewDisplayChildBirth;
    @InjectView(R.id.child_gender) ViewDisplayInfoClickable viewDisplayChildGender;
    @InjectView(R.id.child_relation) ViewDisplayInfoClickable viewDisplayChildRelation;
    @InjectView(R.id.aile_number) ViewDisplayInfoClickableNoArrow viewDisplayPassportId;
    @InjectView(R.id.child_password_modify) ViewDisplayInfoClickable viewDisplayChildPasswordModify;
    @InjectView(R.id.binded_parent) ViewDisplayInfoClickable viewDisplayBindedParent;
    @InjectView(R.id.child_info_avatar)
    LinearLayout child_info_avatar;
    @InjectView(R.id.icon_child_info_avatar)
    ImageView icon_child_info_avatar;
    @InjectView(R.id.pet_nick_name)
    ViewDisplayInfoClickableNoArrow petNickName;

    /**
     * This list stays empty until an avatar upload succeeds with a non-empty photo, and it then
     * holds exactly one path. Whether it is empty decides if tapping the icon opens the picker or
     * the image viewer.
     */
    private ArrayList<String> iconPaths = new ArrayList<>();
    private Student student;
    /**
     * Edits accumulate here and the whole object is posted, so earlier edits are sent again with
     * each later one.
     */
    private Student studentToPost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_child_info);
        viewDisplayBindedParent.setTextNormal(getString(R.string.click_to_look));
        // The launching intent must carry a Student under KEY_STUDENT, because setDisByStudent
        // dereferences student right away.
        student = (Student) getIntent().getExtras().get("KEY_STUDENT");
        studentToPost = (Student) getIntent().getExtras().get("KEY_STUDENT");
        setDisByStudent();
    }

    /**
     * Redraws every row from student, not from studentToPost. It runs after onCreate, after each
     * update reply and after a returned Student, so any value shown early is replaced by what
     * student holds.
     */
    void setDisByStudent() {
        ImageUtil.loadToImageView(student.getMinPhoto(), icon_child_info_avatar);
        lib_title_middle_layout.setVisibility(View.VISIBLE);
        // The title is, for example, the display name followed by a space and the personal_info
        // string.
        lib_title_middle_text.setText(student.getDisplayName() + " "
                + getString(R.string.personal_info));
        String englishName = student.getEnglishName();
        setEnglishOrChineseNameToView(viewDisplayChildName, englishName);
        String chineseName = student.getChineseName();
        setEnglishOrChineseNameToView(viewDisplayChildChineseName, chineseName);
        // A null or empty name shows the not_filled string instead.
        petNickName.setValueText(StringUtils.isNotEmpty(student.getName()) ? student.getName()
                : getString(R.string.not_filled));
        viewDisplayChildBirth.setTextNormal(student.getBirthDate());
        viewDisplayChildGender.setTextNormal(student.getGenderText());
        viewDisplayPassportId.setValueText(student.getPassportId());
        setRelationTypeDiaplay(student);
    }

    /**
     * This is used for both the English and the Chinese name. A null or empty value shows
     * not_filled in the gray_text_cd color, and any other value shows the name in normal style.
     */
    private void setEnglishOrChineseNameToView(ViewDisplayInfoClickable viewDisplayChildName,
                                               String englishName) {
        if (StringUtils.isNotEmpty(englishName)) {
            viewDisplayChildName.setTextNormal(englishName);
        } else {
            viewDisplayChildName.setTextNormalAndTextColor(getString(R.string.not_filled), R.color.gray_text_cd);
        }
    }

    /**
     * Opens StudentRenameActivity, limited to 8 characters and prefilled from student. The request
     * code carries the choice back to onActivityResult, which reads the new text and posts it.
     */
    void modifyChildName(boolean isChineseName) {
        Intent intent = new Intent(this, StudentRenameActivity.class);
        intent.putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, 8);
        if (isChineseName){
            intent.putExtra("KEY_USER_NAME", student.getChineseName());
            intent.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.chinese_name));
            intent.putExtra("KEY_FROM_TYPE", StudentRenameActivity.FromType.FORM_CHINESE_NAME);
            startActivityForResult(intent,REQUEST_NEW_CHINESE_NAME);
        }else{
            intent.putExtra("KEY_USER_NAME", student.getEnglishName());
            intent.putExtra(BaseEditTextActivity.KEY_TITLE, getString(R.string.english_name));
            intent.putExtra("KEY_FROM_TYPE", StudentRenameActivity.FromType.FORM_ENGLISH_NAME);
            startActivityForResult(intent,REQUEST_NEW_ENGLISH_NAME);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_name)
    void inputChildName(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        modifyChildName(false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_chinese_name)
    void inputChildChineseName(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        modifyChildName(true);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_birth)
    void chooseBirth(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        // The dialog opens on the stored birth date when it is not blank, and on today's date
        // otherwise.
        AxtDialogUtil.showDateChooserDialog(this, StringUtils.isNotBlank(student
                .getBirthDate()) ? AxtDateTimeUtils.getDate(student.getBirthDate())
                        : AxtDateTimeUtils.getDate(AxtDateTimeUtils.getNowStr()),
                new AxtDialogUtil.DateProcessor() {

                    @Override
                    public void processDate(DateTime dateTime) {
                        // A rejected date returns before the progress dialog appears, so nothing
                        // is posted and the display is unchanged.
                        if (student.isOverCurrentYear(dateTime)) {
                            AxtDialogUtil.showErrorToastWithImage(getString(R.string.can_not_over_current_date));
                            return;
                        }
                        showProgressDialog(getString(R.string.processing_please_wait));
                        // The row is updated before the server answers. The UPDATE_CHILD_INFO
                        // reply then redraws the row from student.
                        studentToPost.setBirthDate(AxtDateTimeUtils.getDateStr(dateTime));
                        viewDisplayChildBirth.setTextNormal(AxtDateTimeUtils.getDateStr(dateTime));
                        updateChildInfo();
                    }

                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_gender)
    void chooseGender(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        final String[] genders = {getString(R.string.male),
                getString(R.string.female)};
        DialogUtil.showListDialog(this, null, genders,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(getString(R.string.processing_please_wait));
                        viewDisplayChildGender.setTextNormal(genders[which]);
                        // List index 0 maps to "M", and any other index maps to "F".
                        if (which == 0) {
                            studentToPost.setGender("M");
                        } else {
                            studentToPost.setGender("F");
                        }
                        updateChildInfo();
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_relation)
    void chooseRelation(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        DialogUtil.showListDialog(this, null, new String[]{getString(R.string.father),
                        getString(R.string.mother), getString(R.string.other_relation)},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pre-increment turns the 0-based list index into the stored code:
                        // father becomes "1", mother "2" and other "3".
                        studentToPost.setRelationType(Integer.toString(++which));
                        updateChildInfo();
                        // The row is drawn from studentToPost because student is not replaced
                        // until the server replies.
                        setRelationTypeDiaplay(studentToPost);
                        showProgressDialog(getString(R.string.processing_please_wait));
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_password_modify)
    void childPasswordModify(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        Bundle bundle = new Bundle();
        bundle.putString("passport_id", student.getPassportId());
        ActivityUtil.jump(this, PasswordModifyActivity.class, bundle);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.icon_child_info_avatar)
    void enlargeChildIcon(View view) {
        // With no uploaded avatar path, a tap opens the picker, tagged with this activity's hash
        // code. Otherwise the viewer opens on the single stored path.
        if (CollectionUtils.isEmpty(iconPaths)) {
            CreateImageUtil.showImagePicterDialog(ChildInfoActivity.this, true, false, String.valueOf(ChildInfoActivity.this.hashCode()));
        }else{
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("KEY_PHOTOLIST", iconPaths);
            ActivityUtil.jump(this, ImageViewActivity.class, bundle);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.binded_parent)
    void checkBinded_parent() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PASSPORT_ID, student.getPassportId());
        ActivityUtil.jump(this, BindedParentActivity.class, bundle);
    }

    private void updateChildInfo() {
        // The reply is delivered as the UPDATE_CHILD_INFO event to setUpdateChildInfo. The whole
        // studentToPost is sent each time.
        getHelper(UPDATE_CHILD_INFO, ParentHelper.class).updateChildById(studentToPost);
    }

    @OnEvent(UPDATE_CHILD_INFO)
    public void setUpdateChildInfo(Student updatedStudent) {
        // A null reply keeps the old student. The redraw below then shows that old data again, so
        // a row edited early, such as the birth date, goes back to its previous value.
        if (updatedStudent != null) {
            student = updatedStudent;
        }
        hideProgressDialog();
        setDisByStudent();
    }

    @Override
    protected void processBeforeFinish() {
        Intent intent = new Intent();
        intent.putExtra("KEY_STUDENT", student);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The parameter shadows the field, so callers choose which copy to draw. Any relation that is
     * neither father nor mother, including unrecognized values, shows other_relation.
     */
    private void setRelationTypeDiaplay(Student student) {
        if (student.isFatherRelation()) {
            viewDisplayChildRelation.setTextNormal(getString(R.string.father));
        } else if (student.isMotherRelation()) {
            viewDisplayChildRelation.setTextNormal(getString(R.string.mother));
        } else {
            viewDisplayChildRelation.setTextNormal(getString(R.string.other_relation));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.child_info_avatar)
    public void onChildInfoAvatarClick(View view) {
        // Unlike the icon, the avatar container always opens the picker, even when a photo has
        // already been uploaded.
        CreateImageUtil.showImagePicterDialog(ChildInfoActivity.this, true, false, String.valueOf(hashCode()));
    }

    @OnEvent(UPLOAD_ICON_SUCC)
    public void uploadIconSucc(Student student) {
        hideProgressDialog();
        ImageUtil.loadToImageView(student.getMinPhoto(), icon_child_info_avatar);
        // An empty photo in the reply leaves the previous path in iconPaths.
        if (StringUtils.isNotEmpty(student.getMinPhoto())) {
            iconPaths.clear();
            iconPaths.add(student.getMinPhoto());
        }
        // The field is replaced only when it already holds a Student.
        if (this.student != null) {
            this.student = student;
        }
    }

    @OnEvent(UPLOAD_ICON_FAILED)
    public void uploadIconFailed(HelperError error) {
        LOGGER.debug("Upload icon failed. Caused by {}", error.getException().getMessage());
        toastUploadError(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler runs first for every result. The child-info branches below act
        // only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if ( requestCode == REQUEST_NEW_ENGLISH_NAME){
                String content = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
                studentToPost.setEnglishName(content);
                updateChildInfo();
            }else if ( requestCode == REQUEST_NEW_CHINESE_NAME){
                String content = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
                studentToPost.setChineseName(content);
                updateChildInfo();
            }else{
                // Any other request code is treated as a screen returning a Student. A missing
                // Student leaves the display as it is.
                Student nStudent = (Student) data.getSerializableExtra("KEY_STUDENT");
                if (nStudent != null) {
                    student = nStudent;
                    setDisByStudent();
                }
            }
        }
    }

    @Override
    protected void onPictureResult(CreateImageResponse response) {
        // Status 1 with at least one path starts an upload, and status 2 shows the response
        // description. Other statuses are ignored.
        if (response.statusCode == 1) {
            if (response.data.size() > 0) {
                // Only the first returned path is uploaded, even when several are returned.
                File file = new File(response.data.get(0));
                List<String> reslist = Arrays.asList(ICON_SIZE_MEDIUM);
                AxtUploadResourceHelper helper = getHelper(UPLOAD_ICON_SUCC, AxtUploadResourceHelper.class);
                // The error event is set before the upload starts, so failures route to
                // uploadIconFailed instead of the success event.
                helper.setErrorCallbackEvent(UPLOAD_ICON_FAILED);
                helper.uploadStudentIcon(file, reslist, studentToPost);
                // The progress dialog opened here is closed on either outcome: directly in
                // uploadIconSucc, or through toastUploadError on failure.
                showProgressDialog("", false, 0, false, null);
            }
        } else if (response.statusCode == 2) {
            DialogUtil.showToast(response.description);
        }
    }

    /**
     * An expired upload token gets its own toast; every other error the generic network one.
     */
    private void toastUploadError(HelperError error) {
        // The dialog is hidden before either toast, so a failed upload never leaves it showing.
        hideProgressDialog();
        if (error.isTokenExpired()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.upload_avatar_failed));
        } else {
            toastNetworkError(error);
        }
    }
}
