/*
 * Gives static access to the current user's login state, profile fields, session actions and
 * database connection by delegating to a UserService. The service is fetched through
 * ServiceLoaderUtil on every call, so this class keeps no state of its own. The only logic here
 * maps a gender code to a default avatar drawable.
 */
package com.alvivel.android.library.util;

import android.app.Activity;

import com.alvivel.android.library.R;
import com.alvivel.android.library.serviceprovider.UserService;
import com.j256.ormlite.support.ConnectionSource;

import javax.annotation.Nullable;

public class UserInfoTool {

  /**
   * Gender codes compared against in getStudentDefaultAvatarResourceId(String).
   */
  public static final String MALE = "M";
  public static final String FEMALE = "F";

  public static boolean isLogin() {
    return getUserService().isLogin();
  }

  public static boolean isGuest() {
    return getUserService().isGuest();
  }

  @Nullable
  public static String getAccessToken() {
    return getUserService().getAccessToken();
  }

  @Nullable
  public static String getUserId() {
    return getUserService().getUserId();
  }

  @Nullable
  public static String getUuid() {
    return getUserService().getUuid();
  }

  @Nullable
  public static String getChineseName() {
    return getUserService().getChineseName();
  }

  @Nullable
  public static String getEnglishName() {
    return getUserService().getEnglishName();
  }

  @Nullable
  public static String getGender() {
    return getUserService().getGender();
  }

  @Nullable
  public static String getGenderText() {
    return getUserService().getGenderText();
  }

  @Nullable
  public static String getDisplayName() {
    return getUserService().getDisplayName();
  }

  @Nullable
  public static String getAvatarUrl() {
    return getUserService().getAvatarUrl();
  }

  @Nullable
  public static String getAvatarBox() {
    return getUserService().getAvatarBox();
  }

  @Nullable
  public static String getPassportId() {
    return getUserService().getPassportId();
  }

  @Nullable
  public static String getMobilePhone() {
    return getUserService().getMobilePhone();
  }

  @Nullable
  public static String getBirthDate() {
    return getUserService().getBirthDate();
  }

  @Nullable
  public static String getPictureUrl() {
    return getUserService().getPictureUrl();
  }

  @Nullable
  public static String getAvatarName() {
    return getUserService().getAvatarName();
  }

  @Nullable
  public static String getGrossSchoolName() {
    return getUserService().getGrossSchoolName();
  }

  public static int getErrorBankAmount() {
    return getUserService().getErrorBankAmount();
  }

  @Nullable
  public static String getShareName() {
    return getUserService().getShareName();
  }

  @Nullable
  public static String getHttpUserAgentInfo() {
    return getUserService().getHttpUserAgentInfo();
  }

  /**
   * Asks the service for the avatar; the overload below maps an explicit code locally without
   * calling the service.
   */
  public static int getStudentDefaultAvatarResourceId() {
    return getUserService().getStudentDefaultAvatarResourceId();
  }

  /**
   * Constant-first equals makes null safe: "M" gives portrait_boy, "F" gives portrait_girl, and
   * null or any other value, including lowercase "m", gives portrait_unknown.
   */
  public static int getStudentDefaultAvatarResourceId(String gender) {
    int defaultResId = R.drawable.portrait_unknown;
    if (MALE.equals(gender)) {
      defaultResId = R.drawable.portrait_boy;
    } else if (FEMALE.equals(gender)) {
      defaultResId = R.drawable.portrait_girl;
    }
    return defaultResId;
  }

  public static void logout(String reason) {
    getUserService().logout(reason);
  }

  public static void performKickOut() {
    getUserService().performKickOut();
  }

  public static void tryLoginAgain(final Activity activity) {
    getUserService().tryLoginAgain(activity);
  }

  /**
   * Returns the ORMLite ConnectionSource that the service supplies.
   */
  public static ConnectionSource obtainConnectionSource() {
    return getUserService().obtainConnectionSource();
  }

  /**
   * Nothing is cached here; each accessor triggers a fresh ServiceLoaderUtil lookup for
   * UserService.
   */
  private static UserService getUserService() {
    return ServiceLoaderUtil.getServiceLoader(UserService.class);
  }
}
