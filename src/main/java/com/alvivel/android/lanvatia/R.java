package com.alvivel.android.lanvatia;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int ss_auth_url = 0x7f03000d;

        private array() {
        }
    }
}
