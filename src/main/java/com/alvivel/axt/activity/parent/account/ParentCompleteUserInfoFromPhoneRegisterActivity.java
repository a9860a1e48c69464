/*
 * Profile completion after phone registration: saving is refused until avatar and name are
 * complete, and on success it moves on to adding a child instead of the home tab.
 */
package com.alvivel.axt.activity.parent.account;

import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.parent.child.AddChildFromRegistActivity;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.utils.AxtDialogUtil;

public class ParentCompleteUserInfoFromPhoneRegisterActivity extends ParentCompleteUserInfoActivity {

   
    @Override
    protected void saveUserInfo(View v) {
        preventViewMultipleClick(v);
        if (isUploadInfoCompleted()){
            super.saveUserInfo(v);
        }else {
            // Hides any progress dialog before showing the missing-fields toast.
            hideProgressDialog();
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.avatar_and_name_cannot_be_empty));
        }
        
    }

    @Override
    protected void updateSucc(UserDTO infoDto) {
        hideProgressDialog();
        getActivityJumper().to(AddChildFromRegistActivity.class).jump();
        finish();
    }

}
