/*
 * Parent-side account binding screen; all behaviour comes from BaseAccountBindActivity unchanged.
 */
package com.alvivel.axt.activity.parent.account;

import com.alvivel.axt.activity.base.BaseAccountBindActivity;

public class ParentAccountBindActivity extends BaseAccountBindActivity {

}
