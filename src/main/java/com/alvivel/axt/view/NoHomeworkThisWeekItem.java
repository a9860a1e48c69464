/*
 * A checkbox row that switches the hosting activity into a no-homework state. Ticking it sets the
 * activity's flag, clears the chosen data and disables the checkboxes of the given groups;
 * unticking it reloads book data instead. Each constructor casts the Context to IAssignHomework,
 * styles the label and, when the activity has an earlier publish time, shows how many days ago
 * that was. One of the three listener setters must be called to decide which groups the checkbox
 * controls.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.homework.IAssignHomework;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class NoHomeworkThisWeekItem extends AssignTaskPackageGroupItem {
	/**
	 * Set from the Context in initBaseInformation, so the Context must implement IAssignHomework
	 * or construction throws ClassCastException.
	 */
	private IAssignHomework activity;

	public NoHomeworkThisWeekItem(Context context) {
		super(context);
		initBaseInformation();
	}

	public NoHomeworkThisWeekItem(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initBaseInformation();
	}

	public NoHomeworkThisWeekItem(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBaseInformation();
	}

	public void setCheckBoxClickListener(final ViewGroup viewGroup) {
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				ViewUtil.preventViewMultipleClick(buttonView, 500);
				setCheckBoxesStatus(viewGroup, isChecked);
			}
		});
	}

	/**
	 * With a non-empty list, each toggle runs the activity updates three times: once for the list
	 * and once for each of the two groups.
	 */
	public void setCheckBoxClickListenerForMoreTwoGroup(final List<ViewGroup> viewGroups, final ViewGroup viewGroup, final ViewGroup viewGroupExtend) {
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				ViewUtil.preventViewMultipleClick(buttonView, 500);
				if (CollectionUtil.isNotEmpty(viewGroups)) {
					setCheckedAction(viewGroups, isChecked);
				}

				setCheckBoxesStatus(viewGroup, isChecked);
				setCheckBoxesStatus(viewGroupExtend, isChecked);
			}
		});
	}

	/**
	 * Unlike the variant above, this passes the list on without checking whether it is empty.
	 */
	public void setCheckBoxClickListener(final List<ViewGroup> viewGroups) {
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				ViewUtil.preventViewMultipleClick(buttonView, 500);
				setCheckedAction(viewGroups, isChecked);
			}
		});
	}

	/**
	 * The same sequence as setCheckBoxesStatus, but it uses the list overload of
	 * disableAllCheckBoxes.
	 */
	private void setCheckedAction(final List<ViewGroup> viewGroups, final boolean isChecked) {
		activity.setNoHomeworkThisWeek(isChecked);
		if (isChecked) {
			activity.cleanChosenData();
			activity.disableAllCheckBoxes(viewGroups);
		}
		else {
			activity.loadBookData();
		}
		activity.setRightButtonEnabled(isChecked);
	}

	private void initBaseInformation() {
		activity = (IAssignHomework) context;
		goneArrow();
		goneIcon();
		setTag("-1");
		unit_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		unit_name.setTextColor(context.getResources().getColor(R.color.blue_text));
		unit_name.setText(context.getString(R.string.no_homework_this_time));
		// The publish-time views change only when a time exists; otherwise they keep the
		// superclass layout's state.
		if (activity.getLastNoHomeworkPublishTime() != null) {
			String daysAgo = getPublishedDaysAgo(activity.getLastNoHomeworkPublishTime());
			if (StringUtils.isNotBlank(daysAgo)) {
				setPublishedDaysAgo(daysAgo);
				visiblePublished();
			}
			else {
				gonePublished();
			}
			ViewUtil.setGone(expend_time);
		}
	}

	/**
	 * Returns an empty string only when createDate is null. If isToday reports true, it also
	 * disables this row's checkbox.
	 */
	private String getPublishedDaysAgo(DateTime createDate) {
		String publishedDay = "";
		if (createDate != null) {
			long millis = createDate.getMillis();
			long now = AxtDateTimeUtils.getNow().getMillis();
			// Both instants are shifted by 8 hours before they are divided by the day length, so
			// the day boundary falls at midnight UTC+8. For example, 23:00 and 01:00 on the next
			// day (UTC+8) differ by 1 and show yesterday's text.
			long timeZoneOffset = 480L * 60 * 1000;
			// The whole-day count is the difference between the two shifted day indices, not the
			// elapsed milliseconds divided by a day.
			int day = (int) ((now + timeZoneOffset) / (24 * 60 * 60 * 1000) - (millis + timeZoneOffset) / (24 * 60 * 60 * 1000));
			if (AxtDateTimeUtils.isToday(millis)) {
				publishedDay = context.getString(R.string.today_has_published);
				disableCheckBox();
			}
			else if (day == 1) {
				publishedDay = context.getString(R.string.yesterday_has_published);
			}
			else if (day == 2) {
				publishedDay = context.getString(R.string.two_days_ago_has_published);
			}
			else {
				publishedDay = String.format(context.getString(R.string.x_days_ago_published), day);
			}
		}
		return publishedDay;
	}

	private void setCheckBoxesStatus(final ViewGroup viewGroup, final boolean isChecked) {
		activity.setNoHomeworkThisWeek(isChecked);
		if (isChecked) {
			activity.cleanChosenData();
			activity.disableAllCheckBoxes(viewGroup);
		}
		else {
			activity.loadBookData();
		}
		activity.setRightButtonEnabled(isChecked);
	}
}
