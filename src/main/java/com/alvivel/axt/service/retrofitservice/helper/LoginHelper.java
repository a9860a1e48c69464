/*
 * Sends an open-id login request with the caller's parameters passed through unchanged and no
 * callback of its own.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import java.util.Map;

public class LoginHelper extends AxtBaseHelper {
  public void loginByOpenId(final Map<String, String> params) {
    sendRequest(getApiService().loginByOpenId(params));
  }
}
