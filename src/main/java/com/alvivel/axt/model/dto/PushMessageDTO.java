/*
 * Wraps push message batches: deserialize parses a JSON array into DTOs with the shared Gson
 * instance, and the getters expose the first payload and its subtype.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AXT;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PushMessageDTO extends BaseJsonDTO {

  private String version;

  @SerializedName(value = "messages")
  private List<PushMessagePayload> pushMessagePayloads;

  public static List<PushMessageDTO> deserialize(String content) {
    // The anonymous TypeToken subclass keeps the List<PushMessageDTO> type at runtime, so Gson
    // builds DTOs rather than untyped maps.
    TypeToken<List<PushMessageDTO>> token = new TypeToken<List<PushMessageDTO>>() {};
    return AXT.getGson().fromJson(content, token.getType());
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public List<PushMessagePayload> getPushMessagePayloads() {
    return pushMessagePayloads;
  }

  public void setPushMessagePayloads(List<PushMessagePayload> pushMessagePayloads) {
    this.pushMessagePayloads = pushMessagePayloads;
  }

  public boolean hasPushMessagePayloads() {
    return CollectionUtil.isNotEmpty(pushMessagePayloads);
  }

  public PushMessagePayload getPushMessagePayload() {
    if (hasPushMessagePayloads()) {
      return pushMessagePayloads.get(0);
    }

    return null;
  }

  /**
   * With no payloads getPushMessagePayload returns null, so this call throws NullPointerException;
   * only the first payload's subtype is read.
   */
  public String getMessageSubType() {
    return getPushMessagePayload().getAddition().getSubtype();
  }
}
