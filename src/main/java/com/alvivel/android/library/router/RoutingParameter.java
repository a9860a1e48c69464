/*
 * Query parameter names; entityId and sourceUrl are read by RoutingTable.openMiniProgram.
 */
package com.alvivel.android.library.router;

public final class RoutingParameter {
  public static final String TAB = "tab";

  public static final String ENTITY_ID = "entityId";
  public static final String ENTITY_TYPE = "entityType";
  public static final String SOURCE_URL = "sourceUrl";
}
