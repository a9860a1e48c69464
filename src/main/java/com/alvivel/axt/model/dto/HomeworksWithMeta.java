/*
 * Holds a list of homeworks plus a meta map, and reads from meta whether parents were notified.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeWork;

import java.util.List;

public class HomeworksWithMeta extends BaseJsonDTO {
  private List<HomeWork> homeworks;
  private DataMap meta;

  private static final String KEY_PARENT_NOTIFIED = "parent_notified";

  public List<HomeWork> getHomeworks() {
    return homeworks;
  }

  public void setHomeworks(List<HomeWork> homeworks) {
    this.homeworks = homeworks;
  }

  public DataMap getMeta() {
    return meta;
  }

  public void setMeta(DataMap meta) {
    this.meta = meta;
  }

  /**
   * 判断是否已给家长发过消息
   */
  public boolean hasSendMessage() {
    if (meta == null || meta.get(KEY_PARENT_NOTIFIED) == null) {
      return false;
    }

    // The stored value is turned into a string and parsed, so only text equal to true, ignoring
    // case, gives true: "TRUE" gives true and "1" gives false; an absent map or key gives false.
    String hasSend = meta.get(KEY_PARENT_NOTIFIED).toString();
    return Boolean.valueOf(hasSend);
  }
}
