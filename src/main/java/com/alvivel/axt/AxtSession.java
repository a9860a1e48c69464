/*
 * Holds a logged-in User, whether the login is valid, and that user's database helper. A user with
 * a non-empty id opens or seeds the per-user database file and stores the user in it; otherwise
 * the session is marked invalid.
 */
package com.alvivel.axt;

import android.util.Log;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.User;
import com.alvivel.axt.utils.CommonSession;
import com.alvivel.axt.utils.DatabaseHelper;

import java.sql.SQLException;

/**
 * 登录会话, 包含的内容有本地数据库, 用户信息, 登录是否有效
 */
public class AxtSession extends CommonSession {

  private User user = null;

  private boolean isValid = false;

  public AxtSession() {
    super();
  }

  public AxtSession(User user) {
    if (user != null){
      Log.e("用户信息：",user.toString());
    }
    if (user != null && !Validator.isEmpty(user.getId())) {
      // The file name is the db_name_init string, then "1_", the id and ".db"; for id 42 that is
      // db_name_init + "1_42.db".
      dh = AxtDataBaseHelper
          .getInstance(AxtApplication.getContext().getString(R.string.db_name_init) + "1_" + user.getId() + ".db", R.raw.axt_init);
      try {
        dh.getDao(User.class).createOrUpdate(user);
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

  public User getUser() {
    return user;
  }

  public User setUser(User user) {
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

}
