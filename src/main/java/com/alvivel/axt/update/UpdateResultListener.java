/*
 * A callback that reports success or failure with one of two codes and a File.
 */
package com.alvivel.axt.update;

import java.io.File;

public interface UpdateResultListener {

  int UPDATE_SUCCESS = 0;
  int UPDATE_FAILED = 1;

  void onUpdateReturned(int status, File file);
}
