package com.alvivel.android.alo7jwt;

public final class R {
    private R() {
    }
}
