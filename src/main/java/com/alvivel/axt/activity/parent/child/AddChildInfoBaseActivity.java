/*
 * Shows a child's profile form (photo, English name, relationship to the parent, passport id and
 * initial password) and saves edits through the server. onCreate reads the Student from the
 * KEY_STUDENT extra, wires the row click handlers, then calls init, which subclasses override to
 * show or hide rows. Edits flow back into that same Student: the rename screen returns through
 * onActivityResult, the relationship dialog sets its type, and a picked photo is kept as a file
 * path. The title-bar save sends the Student and that path through StudentHelper. The success
 * event stores the child locally and hands off to the UpdateChild callback a subclass has set.
 */
package com.alvivel.axt.activity.parent.child;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.activity.teacher.members.user.StudentRenameActivity;
import com.alvivel.axt.activity.teacher.members.user.UserRenameActivity;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class AddChildInfoBaseActivity extends CreatePictureActivity {

    @InjectView(R.id.set_child_icon)
    ImageView setChildIcon;

    @InjectView(R.id.stduent_name_layout)
    LinearLayout stduentNameLayout;

    @InjectView(R.id.text_name)
    TextView setChildEnglishName;

    @InjectView(R.id.choose_relationship)
    LinearLayout chooseRelationship;

    @InjectView(R.id.relation_to_student)
    TextView relationshipText;

    @InjectView(R.id.student_passportid)
    TextView stduentPassport;

    @InjectView(R.id.student_pwd_layout)
    LinearLayout studentPwdLayout;

    @InjectView(R.id.student_pwd)
    TextView studentPwd;

    @InjectView(R.id.clazz_info_icon_layout)
    LinearLayout clazzInfoIconLayout;

    @InjectView(R.id.clazz_info_icon_layout_for_create)
    LinearLayout clazzInfoIconLayoutForCreate;


    private final static String UPDATE_CHILD_SUCC = "UPDATE_CHILD_SUCC";
    private final static String UPDATE_CHILD_FAILED = "UPDATE_CHILD_FAILED";

    /**
     * A relationshipType of 0 means no choice was made in the dialog, so onResume leaves the text
     * that init set.
     */
    private static final int DEFAULT_RELATIONSHIP = 0;
    /**
     * Request code matched in onActivityResult to pick out the rename screen's result.
     */
    private final static int REQUEST_EDIT_NAME = 34;


    protected Student student;
    /**
     * Left null here and assigned by subclasses in init. While it is null, a successful save is
     * neither stored locally nor followed by navigation.
     */
    UpdateChild updateChild;

    /**
     * 1-based index into relationships, so 1 is father, 2 mother and 3 other, matching how init
     * reads the student's relationType.
     */
    private int relationshipType;
    /**
     * Static, and rebuilt from string resources on every onCreate. The array's order fixes what
     * each relationship number means.
     */
    private static String[] relationships;

    /**
     * Set only when the user picks a new photo; it stays null otherwise and is passed to the
     * update call either way.
     */
    private String imageFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout given here must contain every id this class binds.
        super.onCreate(savedInstanceState, R.layout.activity_set_child_basic_infomation);

        relationships = new String[]{getString(R.string.father), getString(R.string.mother), getString(R.string.other_relation)};

        // The opener must supply KEY_STUDENT, because init and the name click handler use it
        // without a null check.
        student = (Student) getIntent().getSerializableExtra("KEY_STUDENT");

        clazzInfoIconLayoutForCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChildIcon();
            }
        });

        clazzInfoIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChildIcon();
            }
        });


        stduentNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(StudentRenameActivity.KEY_TITLE, getString(R.string.english_name));
                // The rename screen caps the name at 8 characters, and its result comes back under
                // REQUEST_EDIT_NAME.
                bundle.putInt(StudentRenameActivity.KEY_MAX_LENGTH, 8);
                bundle.putSerializable("KEY_FROM_TYPE", StudentRenameActivity.FromType.FORM_ENGLISH_NAME);
                bundle.putString("KEY_USER_NAME", student.getDisplayName());
                ActivityUtil.jump(AddChildInfoBaseActivity.this, StudentRenameActivity.class, REQUEST_EDIT_NAME, bundle);

            }
        });


        chooseRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelationShipSelector(v);
            }
        });

        // Called last, once student and the listeners are in place; the subclass overrides call
        // super first and then adjust visibility.
        init(student);
    }

    /**
     * Save starts enabled only if an English name already exists; otherwise it stays disabled
     * until a name comes back from the rename screen. relationType is a numeric string: "2"
     * selects relationships[1], mother, while a non-numeric value or one outside 1 to 3 throws.
     */
    void init(Student student) {
        if (StringUtils.isNotEmpty(student.getEnglishName())) {
            saveEnable();
            setChildEnglishName.setText(student.getEnglishName());
        } else {
            saveDisable();
            setChildEnglishName.setText(getString(R.string.not_filled));
        }

        stduentPassport.setText(student.getPassportId());
        relationshipText.setText(relationships[Integer.valueOf(student.getRelationType()) - 1]);

        studentPwd.setText(student.getInitPassword());
        ImageUtil.loadToImageView(student.getMinPhoto(), setChildIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies a dialog choice when the screen resumes, for example after coming back from
        // the rename or photo screen; type 3 shows relationships[2].
        if (this.relationshipType != DEFAULT_RELATIONSHIP) {
            relationshipText.setText(relationships[relationshipType - 1]);
        }
    }

    public void setChildIcon() {
        // Opens the image picker dialog, passing this activity's hash code as a string identifier.
        CreateImageUtil.showImagePicterDialog(this, true, false, String.valueOf(hashCode()));
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        lib_title_middle_text.setText(R.string.student_info);
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_layout.setClickable(true);
        lib_title_right_text.setVisibility(View.VISIBLE);
        lib_title_right_text.setText(R.string.save);
        // The left button is hidden and onBackPressed does nothing, so saving is the way off this
        // screen.
        lib_title_left_layout.setVisibility(View.INVISIBLE);

        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent user press the save button twice
                lib_title_right_layout.setEnabled(false);
                // Sends the field student, which already carries any name and relationship edits
                // made here.
                saveChild(student);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private void saveEnable() {
        lib_title_right_layout.setEnabled(true);
        lib_title_right_text.setTextColor(getResources().getColor(R.color.parent_theme_color));
    }

    private void saveDisable() {
        lib_title_right_layout.setEnabled(false);
        lib_title_right_text.setTextColor(getResources().getColor(R.color.text_gray_8e));
    }


    /**
     * The helper is obtained bound to the success event, and the error event name is set on it
     * right after the request is issued.
     */
    private void saveChild(Student student) {
        StudentHelper studentHelper = getHelper(UPDATE_CHILD_SUCC, StudentHelper.class);
        studentHelper.parentUpdateChild(student, imageFilePath);
        studentHelper.setErrorCallbackEvent(UPDATE_CHILD_FAILED);
    }

    /**
     * Runs after the server accepts the update, with the Student it returns. That copy is saved
     * under the current user's id before the subclass navigates.
     */
    @OnEvent(UPDATE_CHILD_SUCC)
    public void updateSuccess(Student student) {
        if (this.updateChild != null) {
            ParentStudentManager.getInstance().createOrUpdateChildInfo(student, AxtApplication.getUserID());
            updateChild.saveChild(student);
        }
    }

    @OnEvent(UPDATE_CHILD_FAILED)
    public void updateFailed(HelperError error) {
        // Re-enables save, which the click handler disabled, so the user can retry.
        lib_title_right_layout.setEnabled(true);
        super.toastNetworkError(error);

    }

    public void setRelationShipSelector(View view) {
        // Ignores further taps on the row for 1000 ms so the dialog cannot open twice.
        ViewUtil.preventViewMultipleClick(view, 1000);
        DialogUtil.showListDialog(this, getString(R.string.please_choose_relationship), relationships, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is 0-based and is stored 1-based to match relationType. For example,
                // choosing mother (which 1) stores type 2 and sets "2" on the student.
                relationshipType = which + 1;
                relationshipText.setText(relationships[which]);
                student.setRelationType(String.valueOf(relationshipType));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rename changes the name. A new name also enables save, even if the form
        // started disabled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_NAME) {
            String newUserName = data.getStringExtra(UserRenameActivity.KEY_CONTENT);
            setChildEnglishName.setText(newUserName);
            student.setEnglishName(newUserName);
            saveEnable();
        }
    }

    @Override
    protected void onPictureResult(CreateImageResponse data) {
        // With status 1, the first returned path, if there is one, becomes the new photo; status 2
        // reports failure; any other status does nothing.
        if (data.statusCode == 1) {
            if (data.data.size() > 0) {
                getPictureSuccess(new File(data.data.get(0)));
            }
        } else if (data.statusCode == 2) {
            getPictureFailed(data);
        }
    }

    protected void getPictureSuccess(File file) {
        // Kept for the next save. The create-icon row is then swapped for the regular icon row so
        // the chosen photo shows.
        imageFilePath = file.getPath();
        if (imageFilePath != null) {
            clazzInfoIconLayoutForCreate.setVisibility(View.GONE);
            clazzInfoIconLayout.setVisibility(View.VISIBLE);
            ImageUtil.loadToImageView(file, setChildIcon);
            ImageUtil.loadToImageView(file, setChildIcon);
        }
    }

    protected void getPictureFailed(CreateImageResponse data) {
        AxtDialogUtil.showErrorToastWithImage(getString(R.string.operation_failed));
    }
}
