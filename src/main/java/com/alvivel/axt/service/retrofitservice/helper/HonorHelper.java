/*
 * Reports to the server that an honor, given by id, was shared, passing no callback of its own.
 */
package com.alvivel.axt.service.retrofitservice.helper;

public class HonorHelper extends AxtBaseHelper {
  public void markHonorShare(String honorId) {
    sendRequest(getApiService().markHonorShare("~", honorId));
  }
}
