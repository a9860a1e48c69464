package com.alvivel.axt.activity.teacher.account;

import android.os.Bundle;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;

/**
 * Profile completion right after a phone sign-up. RegisterNowActivity hands over the new user
 * without storing a session, so it is stored here before the profile is completed.
 */
public class TeacherCompleteUserInfoFromPhoneRegisterActivity extends TeacherCompleteUserInfoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (currentUserFromIntent() != null) {
            UserV2.setCurrentUserSession(currentUserFromIntent());
            AxtApplication.getAppContext().updateUserInfoToThirdPartyComponent();
            TeacherHelper2.getInstance().updatePushTokenSilently();
        }
        super.onCreate(savedInstanceState);
    }

    private UserV2 currentUserFromIntent() {
        return (UserV2) getIntent().getSerializableExtra("KEY_USER");
    }
}
