package com.alvivel.android.frameworkbase.manager;

public final  class R {


    private R() {
    }
}
