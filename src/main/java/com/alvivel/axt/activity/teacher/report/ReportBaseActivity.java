/*
 * Base for report pages shown in a web view. onCreate reads the class from the intent, sets up the
 * camera-area margin and the student switcher, creates the share and conversation boards, calls
 * the subclass initData and shows the share button. Subclasses supply initData and
 * willShareWithURL.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.CustomOpenConversationBoard;
import com.alvivel.axt.view.CustomShareBoard;
import com.alvivel.axt.view.custom.report.SelectStudentView;
import com.alvivel.axt.web.JSAPIForReport;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public abstract class ReportBaseActivity extends UniversalWebViewActivity {

	protected SelectStudentView switchView;
	protected CustomShareBoard shareView;
	protected CustomOpenConversationBoard chatBoard;
	protected JSAPIForReport jsAPI;

	protected ClazzV2 clazz;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the field is already set during the base setup.
		clazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
		super.onCreate(savedInstanceState);
		DisplayForAPI35Util.setActivityTopMarginForCamera(this);
		switchView = (SelectStudentView) findViewById(R.id.switch_view);
		// The student switcher starts hidden.
		switchView.dismiss();
		initShareBoard();
		// Runs after the boards are created, so subclass initData can use shareView and chatBoard.
		initData();
		toggleShareButton(true);
	}

	protected void initShareBoard() {
		shareView = new CustomShareBoard(this);
		chatBoard = new CustomOpenConversationBoard(this);
	}

	@Override
	protected void initJsApi() {
		super.initJsApi();
		// The report bridge is bound to the underlying bridge web view after the base handlers are
		// set up.
		jsAPI = new JSAPIForReport(this, (BridgeWebView) mWebView.getActualView());
		jsAPI.registJsHandler();
	}

	@Override
	protected void onShareClick(View v) {
		// Blocks repeated taps within 1000 ms before showing the share board.
		ViewUtil.preventViewMultipleClick(v, 1000);
		shareView.show();
	}

	public abstract void willShareWithURL(int shareSource, String url, String what, String desc);

	public CustomOpenConversationBoard getChatBoard() {
		return chatBoard;
	}

	@Override
	protected void onDestroy() {
		jsAPI = null;
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_view;
	}

	protected abstract void initData();
}
