/*
 * Declares the user-account operations a service provider supplies: identity and profile strings,
 * login and guest state, an access token, logout and re-login, a kick-out action, an ORMLite
 * ConnectionSource, and numeric values such as gold and the error bank amount.
 */
package com.alvivel.android.library.serviceprovider;

import android.app.Activity;

import com.j256.ormlite.support.ConnectionSource;

import javax.annotation.Nullable;

public interface UserService extends SPIService {

    @Nullable
    String getUserId();

    @Nullable
    String getUuid();

    boolean isLogin();

    String getAccessToken();

    @Nullable
    String getDisplayName();

    @Nullable
    String getShareName();

    @Nullable
    String getPictureUrl();

    @Nullable
    String getAvatarUrl();

    @Nullable
    String getAvatarBox();

    @Nullable
    String getAvatarName();

    @Nullable
    String getGender();

    @Nullable
    String getGenderText();

    @Nullable
    String getMobilePhone();

    @Nullable
    String getGrossSchoolName();

    @Nullable
    String getBirthDate();

    @Nullable
    String getPassportId();

    void performKickOut();

    /**
     * Hands out an ORMLite ConnectionSource, so database access can go through this provider.
     */
    ConnectionSource obtainConnectionSource();

    @Nullable
    String getChineseName();

    @Nullable
    String getEnglishName();

    void logout(String source);

    void tryLoginAgain(Activity activity);

    int getStudentDefaultAvatarResourceId();

    int getErrorBankAmount();

    int getGold();

    @Nullable
    String getHttpUserAgentInfo();

    boolean isGuest();

}
