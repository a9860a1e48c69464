/*
 * Carries an operation's result: a status code from EventStatus, a sub-code, a description text, a
 * typed data payload and a string-keyed extra-data map. Callers fill a response with
 * setDataToResponseEvent or setErrMsgToResponseEvent, and copy one event's state into another with
 * wrap. A receiver calls belongTo to decide whether the event is aimed at it. The text and
 * password edit hooks do nothing at this level, and the getters return empty text.
 */
package com.alvivel.axt.event.common;

import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractEvent<T> {

  public volatile long al7_server_time = 0L;
  public int statusCode = EventStatus.none;
  public int statusCodeSub;
  public String description = "";

  public volatile Object destinationSubscriber;
  public T data;
  private Map<String, Object> extraData = new HashMap<>();
  private static final String KEY_EXTRA_DATA = "KEY_EXTRA_DATA";
  public volatile long versionStamp;
  public AxtSessionV2 sessionContext;

  private static final String NOT_FOUND_ENTITY = "实体未找到！";

  public void setExtraData(String key, Object extraData) {
    this.extraData.put(key, extraData);
  }

  public Object getExtraData(String key) {
    return extraData.get(key);
  }

  public Map<String, Object> getInnerExtraData() {
    return extraData;
  }

  public void setInnerExtraData(Map<String, Object> extraData) {
    this.extraData = extraData;
  }

  /**
   * Reads the slot stored under KEY_EXTRA_DATA in the same map as the keyed accessors, so
   * setExtraData("KEY_EXTRA_DATA", x) and setExtraData(x) write the same entry.
   */
  public Object getExtraData() {
    return extraData.get(KEY_EXTRA_DATA);
  }

  public void setExtraData(Object extraData) {
    this.extraData.put(KEY_EXTRA_DATA, extraData);
  }

  public String getTextBeforeEdit() {
    return "";
  }

  public String getTextBeforeEdit(boolean hideGravatar) {
    return "";
  }

  public void setPasswordAfterEdit(String p) {

  }

  public void setPasswordAfterEdit(String p1, String p2) {

  }

  public void setTextAfterEdit(String text) {

  }

  public void setTextAfterEdit(boolean checkBox, String text) {

  }

  public AbstractEvent<T> wrap(AbstractEvent<T> e) {
    this.sessionContext = e.sessionContext;
    this.statusCode = e.statusCode;
    this.statusCodeSub = e.statusCodeSub;
    this.description = e.description;
    this.destinationSubscriber = e.destinationSubscriber;
    this.data = e.data;
    // The map is shared by reference, so later puts on either event show up in both.
    this.extraData = e.extraData;
    this.versionStamp = e.versionStamp;
    this.al7_server_time = e.al7_server_time;
    return this;
  }


  public boolean belongTo(Object subscriber) {

    // A null target, or a bare Object instance, means the event is for every subscriber. Otherwise
    // the match is by identity, or by isInstance when the target is a Class, so a target of
    // String.class accepts "a".
    if (destinationSubscriber == null || destinationSubscriber.getClass() == Object.class) {
      return true;
    } else if (subscriber == destinationSubscriber) {
      return true;
    } else if (destinationSubscriber instanceof Class) {
      return ((Class) destinationSubscriber).isInstance(subscriber);
    }

    return false;

  }

  public boolean isNotFoundEntity() {
    // trimToEmpty turns a null description into an empty string, so null never matches and
    // surrounding spaces are ignored.
    return NOT_FOUND_ENTITY.equals(StringUtils.trimToEmpty(description));
  }

  public AbstractEvent<T> setDataToResponseEvent(T data) {
    this.data = data;
    this.statusCode = EventStatus.success;
    return this;
  }

  public AbstractEvent<T> setErrMsgToResponseEvent(HelperError helperError) {
    this.description = "网络连接异常";
    this.statusCode = EventStatus.fail;
    this.statusCodeSub = helperError.getHTTPCode();
    return this;
  }

}
