/*
 * Manager for ClazzStatus rows that deletes them by item and payload type and exposes a fixed
 * section-key date.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.ClazzStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import org.joda.time.DateTime;

public class ClazzStatusManager extends BaseManager<ClazzStatus, String> {
  /**
   * Midnight on the first day of 2999, in the default time zone.
   */
  public static final DateTime TOP_SECTION_KEY = new DateTime(2999, 1, 1, 0, 0, 0);

  protected ClazzStatusManager(Class<ClazzStatus> cls) throws SQLException {
    super(cls);
  }

  public static ClazzStatusManager getInstance() {
    return BaseManager.getInstance();
  }

  /**
   * Deletes every row whose item_id and payload_type both match; no rows match, nothing is
   * deleted.
   */
  public void deleteClazzStatus(String payloadType, String itemId) {
    try {
      DeleteBuilder<ClazzStatus, String> deleteBuilder = runtimeDao.deleteBuilder();
      deleteBuilder.where().eq("item_id", itemId).and().eq("payload_type", payloadType);
      runtimeDao.delete(deleteBuilder.prepare());
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }
}
