/*
 * Answers the library's user queries from AxtApplication.getCurrentUser, which is read on each
 * call, so the answers follow sign-in and sign-out without any caching. The user getters return
 * null when nobody is signed in, while the access token comes from JWTHandler whether or not a
 * user is present. All three session-ending calls go through AxtPageUtil.invalidateLocalSession.
 * Only tryLoginAgain also moves to the login screen.
 */
package com.alvivel.axt.service;

import android.app.Activity;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.serviceprovider.UserService;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.utils.AxtPageUtil;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's answer to the library's UserService (found through META-INF/services by
 * ServiceLoaderUtil): the signed-in teacher of the current session. Teacher accounts have no
 * guest mode, passport, gold or error bank, so those answer null / false / 0.
 */
public class AxtUserService implements UserService {

    /**
     * Every getter goes through this method instead of a stored field, so no old user is kept.
     */
    private static UserV2 user() {
        return AxtApplication.getCurrentUser();
    }

    @Override
    public String getUserId() {
        return user() == null ? null : user().getId();
    }

    @Override
    public String getUuid() {
        return user() == null ? null : user().getUuid();
    }

    @Override
    public boolean isLogin() {
        return user() != null;
    }

    @Override
    public String getAccessToken() {
        return JWTHandler.getSavedAccessToken();
    }

    @Override
    public String getDisplayName() {
        return user() == null ? null : user().getDisplayName();
    }

    @Override
    public String getShareName() {
        // The share name is the display name, and is null when nobody is signed in.
        return getDisplayName();
    }

    @Override
    public String getPictureUrl() {
        // Picture and avatar both come from the user's icon URL.
        return getAvatarUrl();
    }

    @Override
    public String getAvatarUrl() {
        return user() == null ? null : user().getIconUrl();
    }

    @Override
    public String getAvatarBox() {
        return null;
    }

    @Override
    public String getAvatarName() {
        // Returns the same value as getChineseName: both use UserV2.getName.
        return user() == null ? null : user().getName();
    }

    /** "1" male, "2" female, as the account stores it. */
    @Override
    public String getGender() {
        return user() == null ? null : user().getGenderStr();
    }

    @Override
    public String getGenderText() {
        if (user() == null) {
            return null;
        }
        // Any gender other than MALE, including an unset one, gives the female string.
        return AxtApplication.getContext().getString(
                user().getGender() == UserV2.Gender.MALE ? R.string.male : R.string.female);
    }

    @Override
    public String getMobilePhone() {
        return user() == null ? null : user().getMobilePhone();
    }

    @Override
    public String getGrossSchoolName() {
        return null;
    }

    @Override
    public String getBirthDate() {
        return null;
    }

    @Override
    public String getPassportId() {
        return null;
    }

    /** Ends the local session (the caller then opens the login screen). */
    @Override
    public void performKickOut() {
        AxtPageUtil.invalidateLocalSession();
    }

    @Override
    public ConnectionSource obtainConnectionSource() {
        return AXT.getConnectionSource();
    }

    @Override
    public String getChineseName() {
        return user() == null ? null : user().getName();
    }

    @Override
    public String getEnglishName() {
        return null;
    }

    @Override
    public void logout(String source) {
        // The source argument is ignored, so logout does the same as performKickOut.
        AxtPageUtil.invalidateLocalSession();
    }

    /** Ends the session and goes to the login screen. */
    @Override
    public void tryLoginAgain(Activity activity) {
        // The session is cleared before the activities close, so the login screen opens with no
        // session left.
        AxtPageUtil.invalidateLocalSession();
        AxtPageUtil.finishAllActivitiesAndGoToLogin(activity);
    }

    @Override
    public int getStudentDefaultAvatarResourceId() {
        return R.drawable.ic_avatar_ola;
    }

    @Override
    public int getErrorBankAmount() {
        return 0;
    }

    @Override
    public int getGold() {
        return 0;
    }

    @Override
    public String getHttpUserAgentInfo() {
        // The Retrofit managers get their user agent from Util, which calls AxtUtil, not from this
        // method.
        return null;
    }

    @Override
    public boolean isGuest() {
        return false;
    }
}
