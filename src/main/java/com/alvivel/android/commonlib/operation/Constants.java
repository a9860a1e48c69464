/*
 * String identifiers for operation action kinds, plus an unknown-action fallback.
 */
package com.alvivel.android.commonlib.operation;

public interface Constants {
  String WX_MINI_APP = "mp";
  String NATIVE = "native";
  String H5_PAGE = "page";
  String UN_KNOWN_ACTION = "unknown_action";
}
