/*
 * List adapter for notification messages that draws each row from the parent notification item
 * layout. For each row it looks up the child views and fills in only the date line. The view
 * fields are reassigned on every onDrawItemView call, so they always refer to the most recently
 * drawn row, not to any fixed row.
 */
package com.alvivel.axt.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.lib.adapter.CommonBaseAdapter;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

public class NotifycationBaseAdapter extends CommonBaseAdapter<NotificationMessage> {

	protected View list_item_area;
	protected TextView time;
	protected TextView title;
	protected TextView description;
	protected TextView agree;
	protected TextView updateClazz;
	protected CircleImageView notificationIcon;
	protected TextView seeOperationMessage;
	protected ImageView rightRreyArrow;
	public static final String KEY_IS_SKIP_SYNC_DB = "KEY_IS_SKIP_SYNC_DB";
	public Student student;

	public NotifycationBaseAdapter(Activity activity) {
		super(R.layout.list_item_parent_notification_list);
	}

	@Override
	public void onDrawItemView (View view, NotificationMessage data) {
		list_item_area = $(view, R.id.list_item);
		time = (TextView) $(view, R.id.datetime);
		title = (TextView) $(view, R.id.title);
		description = (TextView) $(view, R.id.description);
		agree = (TextView) $(view, R.id.agree_add_clazz);
		updateClazz = (TextView) $(view, R.id.update_clazz);
		notificationIcon = (CircleImageView) $(view, R.id.notification_icon);
		seeOperationMessage = (TextView) $(view, R.id.see_details);
		rightRreyArrow = (ImageView) $(view, R.id.right_grey_arrow);

		// StringUtils.isNotEmpty is false for both null and "", so rows without a created day hide
		// the time view instead of showing a formatted date.
		if (StringUtils.isNotEmpty(data.getCreatedDay())) {
			ViewUtil.setVisible(time);
			time.setText(AxtDateTimeUtils.getDateTimeString(AxtDateTimeUtils.getDate(data
					.getCreatedDay())));
		} else {
			ViewUtil.setInVisible(time);
		}
	}


	/**
	 * True only for a non-null list that holds at least one message.
	 */
	public boolean isDataNotEmpty() {
		return getDataList() != null && getDataList().size() > 0 ;
	}
}
