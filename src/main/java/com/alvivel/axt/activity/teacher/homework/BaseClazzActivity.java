/*
 * Base screen that keeps the launching intent's extras and passes them to every screen it opens
 * with jump. It also reads the current class model from those extras lazily.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.teacher.model.ClazzV2;

public class BaseClazzActivity extends MainFrameActivity {
	protected Bundle intentExtraData;
	private ClazzV2 currentClazz;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are captured before super.onCreate, so any code run by the parent's onCreate
		// can already read them.
		this.intentExtraData = this.getIntent().getExtras();
		super.onCreate(savedInstanceState);
	}

	public void jumpWithBundle(Class<? extends Activity> activity, Bundle bundle) {
		if (this.intentExtraData == null) {
			this.intentExtraData = new Bundle();
		}
		// putAll merges into the shared extras, so keys added here stay for later jump calls.
		this.intentExtraData.putAll(bundle);
		this.jump(activity);
	}

	public void jump(Class<? extends Activity> activity) {
		ActivityUtil.jump(this, activity, this.intentExtraData);
	}

	protected String getClazzId() {
		return this.getClazz().getId();
	}

	protected ClazzV2 getClazz() {
		// The model is cached after the first read, and null is returned when the intent had no
		// extras.
		if ((currentClazz == null) && (this.intentExtraData != null)) {
			this.currentClazz = (ClazzV2) this.getBaseJsonModelFromIntent("KEY_CLAZZ");
		}
		return this.currentClazz;
	}
}
