/*
 * Requests instant messaging signatures and user info from the server. Signature requests dispatch
 * only the signature value taken from the response. User info is returned as a Single that this
 * helper does not subscribe to, so the caller must run it.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.model.Meta;

import io.reactivex.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoHelper extends AxtBaseHelper {
  public static final String SIGNATURE_TYPE_LOGIN = "login";
  public static final String SIGNATURE_TYPE_CONVERSATION = "conversation";
  private static final Logger LOGGER = LoggerFactory.getLogger(InfoHelper.class);

  public void getImLgoinSignature(String userId, String signatureType) {
    // A login signature is the same request with an empty malIds string.
    getCreateImConversationSignature(userId, signatureType, "");
  }

  public void getCreateImConversationSignature(String userId, String signatureType, String malIds) {
    sendRequest(
        getApiService().getIMSignatures(userId, signatureType, malIds),
        new HelperInnerCallback<Meta>() {
          @Override
          public void call(Meta data) {
            // Only the signature key is read and dispatched; other response values are dropped,
            // and the log line does not include the value.
            String imSignatures = data.getValueByKey("signature");
            LOGGER.info("Get signature");
            dispatch(imSignatures);
          }
        });
  }

  public Single<UserDTO> loginGetUserInfo(int userId) {
    return getApiService().getUserInfo(userId);
  }
}
