package com.alvivel.axt.activity.parent.message;

import com.alvivel.axt.activity.base.BaseWebViewActivity;

/**
 * 展示测试报告的Activity
 *
 */
public class IDAReportActivity extends BaseWebViewActivity {
}
