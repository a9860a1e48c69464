/*
 * Shows one line of fan display names for a list of FavResource entries, and hides itself when
 * there is nothing to show. The constructor inflates the layout into this view and binds
 * fanNamesTextView, which setFanNames then fills. setFanNames orders the list through
 * ClazzRecord.sortFavResources, maps each entry to its fan's display name and joins the names with
 * a full-width comma.
 */
package com.alvivel.axt.view.fav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.view.AxtLinearLayout;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FanNamesLayout extends AxtLinearLayout {

	@BindView(R.id.fan_names)
	TextView fanNamesTextView;

	public FanNamesLayout(Context context) {
		this(context, null);
	}

	public FanNamesLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FanNamesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.view_fan_names_layout, this);
		ButterKnife.bind(this);
	}

	/**
	 * An empty list hides the view at once. An entry with no fan or a blank display name maps to
	 * an empty string instead of being dropped. The names keep their sorted order, so fans "A" and
	 * "B" give "A，B". The view is shown only when the joined text is not blank.
	 */
	public void setFanNames(List<FavResource> favResourceList) {
		if (CollectionUtils.isEmpty(favResourceList)) {
			ViewUtil.setGone(this);
		} else {
			ClazzRecord.sortFavResources(favResourceList);
			ImmutableList<String> fanNames = FluentIterable.from(favResourceList).transform(new Function<FavResource, String>() {
				@Override
				public String apply(FavResource input) {
					if (input.getFan() == null) {
						return "";
					}
					String fanName = input.getFan().getDisplayName();
					if (StringUtils.isBlank(fanName)) {
						fanName = "";
					}
					return fanName;
				}
			}).toList();
			String name = Joiner.on("，").join(fanNames);
			if (StringUtils.isBlank(name)) {
				ViewUtil.setGone(this);
			} else {
				ViewUtil.setVisible(this);
				fanNamesTextView.setText(name);
			}
		}
	}

}
