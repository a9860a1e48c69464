/*
 * Adds a name popup to the ranked avatar. After init with a non-null student, a click shows a
 * small window with the student's display name above the view. A delayed task on the shared
 * handler dismisses it after three seconds. initPopupWindow builds the popup once and later init
 * calls reuse it. Any dismissal clears the handler's pending tasks, so an old timer cannot close a
 * newer showing.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;

/**
 * 孩子排名控件,在头像下方显示孩子名字,点击时,会有一个提示框
 * 
 */
public class ChildAvatarAndNameWithPrizeLayout extends ChildAvatarWithPrizeLayout {

	/**
	 * Created on the constructing thread's looper; the only tasks posted to it are the
	 * auto-dismiss runnables, so onDismiss can clear all of them at once.
	 */
	private Handler handler = new Handler();

	private PopupWindow popupWindow;

	private View popupLayout;
	/**
	 * Fixed popup size in pixels; it is used only to compute the show offsets in onClick, while
	 * the window itself wraps its content.
	 */
	private int popWidth = UnitUtil.dip2px(73);
	private int popHeight = UnitUtil.dip2px(40);

	
	private TextView childNameTextview;
	
	public ChildAvatarAndNameWithPrizeLayout(Context context) {
		super(context);
		
		popupLayout = View.inflate(this.context, R.layout.child_name_popup_layout, null);
		childNameTextview = (TextView) popupLayout.findViewById(R.id.prized_child_name);
	}
	
	public ChildAvatarAndNameWithPrizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Both constructors build the popup content and name label, which init with a non-null
		// student uses.
		popupLayout = View.inflate(this.context, R.layout.child_name_popup_layout, null);
		childNameTextview = (TextView) popupLayout.findViewById(R.id.prized_child_name);
		
		setOnClickListener(new ChildAvatarClickListener());
	}

	@Override
	public void init(Student student, int rank) {
		super.init(student, rank);

		if (student==null) {
			this.setClickable(false);
		}else {
			// On a second init this returns the popup built earlier, so the window and its
			// listeners are created once per view.
			popupWindow = initPopupWindow();
			
			childNameTextview.setText(student.getDisplayName());
			setOnClickListener(new ChildAvatarClickListener());
			this.setClickable(true);
		}

	}

	private PopupWindow initPopupWindow() {
		if (popupWindow == null) {

			popupWindow = new PopupWindow(popupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_child_name_bg));
			popupWindow.setContentView(popupLayout);
			popupWindow.setTouchable(true);
			popupWindow.setTouchInterceptor(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

			/* 设置弹层可聚焦，这样才响应返回键 */
			popupWindow.setOutsideTouchable(true); // 控制窗口外是否能点击的。不影响menu中的其他控件的点击
			popupWindow.setFocusable(true);
			
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Drops a pending auto-dismiss, so a timer from an earlier click cannot close
					// a popup shown by a later click.
					handler.removeCallbacksAndMessages(null);
				}
			});
		}

		return popupWindow;
	}

	class ChildAvatarClickListener implements OnClickListener {

		@Override
		public void onClick(final View v) {

			// Stays null until init has run with a non-null student.
			if (popupWindow == null) {
				return;
			}

			final int[] location = new int[2];
			v.getLocationOnScreen(location);
			
			// The offsets centre the popup above v. For a 146 px popWidth, 80 px popHeight and a
			// 100 by 100 px view, x is -(73-50) = -23 and y is -100-80 = -180 from v's bottom-left
			// corner.
			popupWindow.showAsDropDown(v,0- (popWidth / 2 - v.getWidth() / 2), 0-v.getHeight()-popHeight);
		
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					popupWindow.dismiss();
				}}, 3 * 1000);
			
		}

	}

}
