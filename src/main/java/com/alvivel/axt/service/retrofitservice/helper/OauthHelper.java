/*
 * Sends account requests (password change and reset, registration, mobile binding, SMS code)
 * through the shared sendRequest path. Registration and binding both end in processAfterRegister,
 * which sets up the local database, session and user before the UserDTO is dispatched. The other
 * requests do no local processing.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.system.Device;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.AxtSession;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.utils.AxtUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class OauthHelper extends AxtBaseHelper {

  /**
   * Device id and client type are read once, when the class is initialised, and reused for every
   * request.
   */
  public static String MAC = Device.getDeviceId();
  public static String CLIENT_TYPE = AxtApplication.getClientType();

  public void changePassword(String mobilePhone, String clientMac, String password, String clientName, String newPassword) {
    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("mobile_phone", mobilePhone);
    dataMap.put("client_mac", clientMac);
    dataMap.put("client_name", clientName);
    dataMap.put("password", password);
    dataMap.put("new_password", newPassword);

    Call call = getApiService().changePassword(dataMap);
    // No success process, so nothing is stored locally.
    sendRequest(call);
  }

  public void register(String mobilePhone, String verifyCode, String password) {
    Map<String, String> data = new HashMap<>();
    data.put("mobile_phone", mobilePhone);
    data.put("verify_code", verifyCode);
    data.put("password", password);
    data.put("client_mac", MAC);
    data.put("client_name", CLIENT_TYPE);
    // Arguments 1 and true are the same for every registration.
    Call<UserDTO> call = getApiService().register(1, true, data);
    sendRequest(call, new HelperInnerCallback<UserDTO>() {
      @Override
      public void call(UserDTO userDTO) {
        processAfterRegister(userDTO);
        dispatch(userDTO);
      }
    });
  }

  public void resetPassword(String mobilePhone, String verifyCode, String password) {
    Call call = getApiService().resetPassword(mobilePhone, verifyCode, password);
    sendRequest(call);
  }

  public void getBindMobileSms(String mobilePhone) {
    Call call = getApiService().getBindMobileSms(mobilePhone);
    sendRequest(call);
  }

  private void processAfterRegister(UserDTO userDTO) {
    User user = userDTO.getUser();
    // Runs first, so any database reset happens before the new user is stored.
    AxtDataBaseHelper.resetDatabaseIfNecessary(UserV2.mapFromUser(user));
    // The token is encoded in place before the session is built, so the session holds the encoded
    // form.
    user.secure_token = User.encodeSecureToken(user.secure_token);
    AxtApplication.setCurrentSession(AxtSessionV2.mapFromLegacySession(new AxtSession(user)));

    UserManager.getInstance().createUserWithAdditionInfo(userDTO);
  }

  public void bindMobile(String mobilePhone, String verifyCode, boolean isSkipBind) {
    Map<String, String> data = new HashMap<>();
    // When skipping, phone and code are left out and only client name, mac and language are sent.
    if (!isSkipBind) {
      data.put("mobile_phone", mobilePhone);
      data.put("verify_code", verifyCode);
    }
    data.put("client_name", CLIENT_TYPE);
    data.put("client_mac", MAC);
    data.put("language", AxtUtil.getCurrentLanguageSetting());

    Call<UserDTO> call = getApiService().bindMobile(1, data);

    sendRequest(call, new HelperInnerCallback<UserDTO>() {
      @Override
      public void call(UserDTO userDTO) {
        processAfterRegister(userDTO);
        // isSkipBind is passed along so observers can tell a skipped bind from a real one.
        dispatch(userDTO, isSkipBind);
      }
    });
  }

  public void setPassword(String password) {
    Call call = getApiService().setPassword(password);
    sendRequest(call);
  }
}
