/*
 * Completes a parent's profile: it sends the avatar data through ParentHelper and, when the
 * success event arrives, closes the progress dialog, opens the parent home tab and finishes.
 */
package com.alvivel.axt.activity.parent.account;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.activity.base.account.CompleteUserInfoActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;

public class ParentCompleteUserInfoActivity extends CompleteUserInfoActivity {

	@Override
	protected void updateUserInfoRemote(String localAvatarId, String uploadAvatarFileURL) {
	    // The success event name given here must match the @OnEvent value on updateSucc for the
	    // result to reach it; failures raise UPDATE_USER_INFO_FAILED instead.
	    ParentHelper userHelper = HelperCenter.get(ParentHelper.class, this, "UPDATE_USER_INFO_SUCC");
	    userHelper.setErrorCallbackEvent("UPDATE_USER_INFO_FAILED");
        userHelper.updateParentInfo(localAvatarId, uploadAvatarFileURL);
	}

    @OnEvent("UPDATE_USER_INFO_SUCC")
    protected void updateSucc(UserDTO infoDto) {
        hideProgressDialog();
        getActivityJumper().to(ParentTabHomeActivity.class).jump();
        finish();
    }

}
