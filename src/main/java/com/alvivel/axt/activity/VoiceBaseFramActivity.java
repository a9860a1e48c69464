/*
 * Extends the picture-creation screen so that finishing it always stops audio playback first.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;

import com.alvivel.axt.audio.AudioUtil;

public class VoiceBaseFramActivity extends CreatePictureActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		AudioUtil.getInstance().playStop();
		super.finish();
	}

}
