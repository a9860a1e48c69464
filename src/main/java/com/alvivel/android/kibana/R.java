package com.alvivel.android.kibana;

public final class R {

	private R() {
	}

}
