/*
 * Lists the report entries a ReportPermission allows for a class as numbered cards.
 * handleBundleData reads the permission and class from the intent. Only when both are present does
 * it fill sortedUrlItems, which the adapter reads at bind time. A periodic entry opens the AI
 * report web page, appending the saved access token when there is one. A class entry opens
 * TeacherReportActivity with the class. ReportEntryItemDecorator leaves a 16dp gap above every
 * card but the first and draws a vertical dashed line through it, centered on the index badge.
 */
package com.alvivel.axt.activity.teacher.report;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.AiReportActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.databinding.LayoutReportListBinding;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.WindowInsetsUtil;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReportListActivity extends MainFrameActivity {

	ReportPermission reportPermission;

	/**
	 * Starts empty, so the list shows nothing when the intent lacks the permission or the class.
	 */
	List<ReportPermission.ReportUrlDto> sortedUrlItems = Lists.newArrayList();

	ClazzV2 currentClazz;

	/**
	 * Holds no data of its own; every call reads the current sortedUrlItems.
	 */
	ReportEntryAdapter adapter = new ReportEntryAdapter();
	private LayoutReportListBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = LayoutReportListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_report_list);

		binding.reportListView.setLayoutManager(new LinearLayoutManager(this));
		binding.reportListView.setAdapter(adapter);
		WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(binding.reportListView);
		binding.reportListView.setClipToPadding(false);
		// Supplies the gaps and dashed connectors between cards.
		binding.reportListView.addItemDecoration(new ReportEntryItemDecorator());

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setTopTitleBar() {
		super.setTopTitleBar();
		setAlo7Title(getString(R.string.report));
	}

	@Override
	protected void handleBundleData() {
		super.handleBundleData();
		reportPermission = getModelFromIntent(ReportPermission.class);
		currentClazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
		// Both values must be present; otherwise sortedUrlItems stays empty.
		if (reportPermission != null && currentClazz != null) {
			sortedUrlItems = reportPermission.getSortedReportUrl();
		}
	}

	class ReportEntryAdapter extends RecyclerView.Adapter<ReportEntryViewHolder> {

		@Override
		public ReportEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report_list, parent, false);
			return new ReportEntryViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ReportEntryViewHolder holder, int position) {
			ReportPermission.ReportUrlDto reportUrlDto = sortedUrlItems.get(position);
			// The shown index is 1-based: position 0 displays "1".
			int index = position + 1;

			// Url types other than these two match no case and leave the holder as it was.
			switch (reportUrlDto.getUrlType()) {
				case "periodicReportUrl":
					updateReportCardView(holder, R.drawable.btn_bg_setp_report, String.valueOf(index),
							R.color.step_report_item_index_bg, R.drawable.ic_report_stage, getString(R.string.step_report));
					holder.reportCard.setOnClickListener(v -> {
						preventViewMultipleClick(v);
						String url = reportUrlDto.getUrlValue();
						// The token is appended only when one is saved, e.g. a url ending in
						// "?a=1" becomes "?a=1&token=T".
						if (StringUtils.isNotEmpty(JWTHandler.getSavedAccessToken())) {
							url = StringUtils.join(url, "&", "token=", JWTHandler.getSavedAccessToken());
						}
						ActivityJumper.of(ReportListActivity.this).add("sourceUrl", url)
								.add("show_back_view", true)
								.to(AiReportActivity.class).jump();
					});
					break;
				case "clazzReportUrl":
					updateReportCardView(holder, R.drawable.btn_bg_clazz_report, String.valueOf(index),
							R.color.clazz_report_item_index_bg, R.drawable.ic_report_class, getString(R.string.clazz_report));
					holder.reportCard.setOnClickListener(v -> {
						preventViewMultipleClick(v);
						Bundle bundle = new Bundle();
						// The class is passed under KEY_CLAZZ, the same key the report screens
						// read it from.
						bundle.putSerializable("KEY_CLAZZ", currentClazz);
						ActivityUtil.jump(ReportListActivity.this, TeacherReportActivity.class, 1, bundle);
					});
					break;
			}
		}

		@Override
		public int getItemCount() {
			return sortedUrlItems.size();
		}

		private void updateReportCardView(ReportEntryViewHolder holder, int bgDrawableId,
		                                  String index, int indexBgColorId, int iconId, String reportText) {
			holder.reportCard.setBackgroundResource(bgDrawableId);
			holder.reportIndexText.setText(index);
			((GradientDrawable) holder.reportIndexText.getBackground())
					.setColor(getResources().getColor(indexBgColorId));
			holder.reportIconImage.setImageResource(iconId);
			holder.reportDescText.setText(reportText);
		}
	}

	class ReportEntryViewHolder extends RecyclerView.ViewHolder {
		TextView reportIndexText;
		ImageView reportIconImage;
		TextView reportDescText;
		View reportCard;

		public ReportEntryViewHolder(View view) {
			super(view);
			reportIndexText = view.findViewById(R.id.report_item_index);
			reportIconImage = view.findViewById(R.id.report_item_icon);
			reportDescText = view.findViewById(R.id.report_item_text);
			// The whole item view is the clickable card.
			reportCard = view;
		}
	}

	class ReportEntryItemDecorator extends RecyclerView.ItemDecoration {

		/**
		 * Height of the gap above each card after the first; getItemOffsets and onDraw both use
		 * it.
		 */
		private int decoratorHeight = UnitUtil.dip2px(16.0F);
		private int lineWidth = UnitUtil.dip2px(2.0F);
		private int lineHeight = UnitUtil.dip2px(4.0F);
		/**
		 * Dash phase of half a dash, so the pattern starts offset by 2dp.
		 */
		private int lineInitSpace = lineHeight / 2;

		private Paint paint;

		ReportEntryItemDecorator() {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineWidth);
			paint.setColor(getResources().getColor(R.color.black_alpha_20));
			float lineSpace = lineHeight;
			// Dashes and gaps are both 4dp long.
			float[] lines = new float[] { lineSpace, lineSpace };
			paint.setPathEffect(new DashPathEffect(lines, lineInitSpace));
		}

		@Override
		public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			super.onDraw(c, parent, state);
			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = parent.getChildAt(i);
				int adapterPosition = parent.getChildAdapterPosition(childView);
				// The first item has no gap above it, matching getItemOffsets, so no line is drawn
				// for it.
				if (adapterPosition == 0) {
					continue;
				}
				View indexView = childView.findViewById(R.id.report_item_index);
				// Centers the line on the index badge: badge x plus half its width, minus half the
				// line width.
				float left = indexView.getX() + indexView.getWidth() / 2 - lineWidth / 2;
				// The line spans exactly the 16dp gap, from the child's top minus the gap down to
				// its top.
				float top = childView.getTop() - decoratorHeight;
				float bottom = childView.getTop();
				Path path = new Path();
				path.moveTo(left, top);
				path.lineTo(left, bottom);
				c.drawPath(path, paint);
			}
		}

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
		                           @NonNull RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int adapterPosition = parent.getChildAdapterPosition(view);
			// Only items after the first get the top gap in which onDraw draws the connector.
			if (adapterPosition != 0) {
				outRect.top = decoratorHeight;
			}
		}
	}

}
