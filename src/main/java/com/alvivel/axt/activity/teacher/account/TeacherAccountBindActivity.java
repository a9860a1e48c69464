package com.alvivel.axt.activity.teacher.account;

import com.alvivel.axt.activity.base.BaseAccountBindActivity;

/**
 * Teacher entry point for account binding (phone, WeChat, Weibo). All behaviour comes from
 * BaseAccountBindActivity.
 */
public class TeacherAccountBindActivity extends BaseAccountBindActivity {

}
