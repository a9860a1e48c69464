package com.alvivel.logcollector;

public final class R {
    private R() {
    }
}
