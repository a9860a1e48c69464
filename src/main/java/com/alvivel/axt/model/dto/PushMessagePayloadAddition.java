/*
 * Carries the extra fields of a push message payload, each mapped from a snake_case JSON key and
 * held as a plain string, including ids and the creation time, which are not parsed. getSubtype is
 * what PushMessageDTO reads to get a message's subtype.
 */
package com.alvivel.axt.model.dto;

import com.google.gson.annotations.SerializedName;

public class PushMessagePayloadAddition {

  @SerializedName(value = "clazz_name")
  private String clazzName;

  @SerializedName(value = "clazz_id")
  private String clazzId;

  /**
   * The Java name drops the room part of the key clazzroom_record_id, so search by the JSON key
   * when tracing this value.
   */
  @SerializedName(value = "clazzroom_record_id")
  private String clazzRecordId;

  @SerializedName(value = "homework_id")
  private String homeworkId;

  /**
   * Filled from clazz_work_id, not from a key named work_id.
   */
  @SerializedName(value = "clazz_work_id")
  private String workId;

  @SerializedName(value = "display_name")
  private String displayName;

  @SerializedName(value = "sender_name")
  private String senderName;

  @SerializedName(value = "clazz_code")
  private String clazzCode;

  /**
   * Kept as the raw string from the JSON; no date format is applied here.
   */
  @SerializedName(value = "created_at")
  private String createdAt;

  @SerializedName(value = "message_id")
  private String messageId;

  @SerializedName(value = "passport_id")
  private String passportId;

  /**
   * Has no annotation, so Gson matches the JSON key by the field name subtype under its default
   * naming; renaming the field would change the key it reads.
   */
  private String subtype;

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String getPassportId() {
    return passportId;
  }

  public void setPassportId(String passportId) {
    this.passportId = passportId;
  }

  public String getClazzName() {
    return clazzName;
  }

  public void setClazzName(String clazzName) {
    this.clazzName = clazzName;
  }

  public String getSubtype() {
    return subtype;
  }

  public void setSubtype(String subtype) {
    this.subtype = subtype;
  }

  public String getClazzId() {
    return clazzId;
  }

  public void setClazzId(String clazzId) {
    this.clazzId = clazzId;
  }

  public String getClazzRecordId() {
    return clazzRecordId;
  }

  public void setClazzRecordId(String clazzRecordId) {
    this.clazzRecordId = clazzRecordId;
  }

  public String getHomeworkId() {
    return homeworkId;
  }

  public void setHomeworkId(String homeworkId) {
    this.homeworkId = homeworkId;
  }

  public String getWorkId() {
    return workId;
  }

  public void setWorkId(String workId) {
    this.workId = workId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getSenderName() {
    return senderName;
  }

  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public String getClazzCode() {
    return clazzCode;
  }

  public void setClazzCode(String clazzCode) {
    this.clazzCode = clazzCode;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }
}
