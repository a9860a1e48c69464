/*
 * Holds a UserV2, a validity flag and that user's database helper; the constructor opens the
 * per-user file named from the tpuser id and saves the user there. mapFromLegacySession converts
 * an AxtSession by mapping its user and then copying its flag.
 */
package com.alvivel.axt;

import android.util.Log;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.utils.CommonSession;
import com.alvivel.axt.utils.DatabaseHelper;

import java.sql.SQLException;

/**
 * 登录会话, 包含的内容有本地数据库, 用户信息, 登录是否有效
 */
public class AxtSessionV2 extends CommonSession {

  private UserV2 user = null;

  private boolean isValid = false;

  public AxtSessionV2() {
    super();
  }

  public AxtSessionV2(UserV2 user) {
    if (user != null){
      Log.e("用户信息：",user.toString());
    }
    if (user != null && !Validator.isEmpty(user.getTpuserId())) {
      dh = AxtDataBaseHelper
          .getInstance(AxtApplication.getContext().getString(R.string.db_name_init) + "1_" + user.getTpuserId() + ".db", R.raw.axt_init);
      try {
        // A failed save is only printed; the session still counts as valid.
        dh.getDao(UserV2.class).createOrUpdate(user);
      } catch (SQLException e) {
        e.printStackTrace();
      }
      this.user = user;
      this.isValid = true;
    } else {
      this.user = user;
      this.isValid = false;
    }

  }

  public UserV2 getUser() {
    return user;
  }

  public UserV2 setUser(UserV2 user) {
    this.user = user;
    return user;
  }

  public boolean isValid() {
    return isValid;
  }

  public void setIsValid(boolean isValid) {
    this.isValid = isValid;
  }

  public void logout() {
    isValid = false;
  }

  @Override
  public DatabaseHelper getDatabaseHelper() {
    return dh;
  }

  public static AxtSessionV2 mapFromLegacySession(AxtSession session) {
    if (session == null) return null;
    AxtSessionV2 sessionV2 = new AxtSessionV2(UserV2.mapFromUser(session.getUser()));
    // Overrides the flag set by the constructor: a logged-out legacy session whose user has a
    // tpuser id stays invalid even though the constructor marked it valid.
    sessionV2.setIsValid(session.isValid());
    return sessionV2;
  }
}
