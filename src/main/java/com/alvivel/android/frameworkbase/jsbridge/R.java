package com.alvivel.android.frameworkbase.jsbridge;

public final class R {

  private R() {
    // 私有构造方法
  }
}
