/*
 * Lists a class's homework in a RecyclerView, one row per HomeworkV2. Each row shows a
 * publish-date header, course and unit names, and package count with total time. It then shows
 * either a scheduled-publish line or a completion count with urge and recall actions. The adapter
 * creates one holder type and delegates binding to it; the holder compares each item with the
 * previous entry of the shared dataList to decide whether its date header repeats. Clicks on the
 * recall, urge and content areas reach three adapter hooks by position, and these do nothing
 * unless overridden.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.HomeworkV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.AxtViewUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClazzHomeworkAdapter extends BaseRecyclerAdapter<HomeworkV2, BaseViewHolder<HomeworkV2>> {

  public ClazzHomeworkAdapter(List<HomeworkV2> dataList) {
    super(dataList);
  }

  @Override
  public BaseViewHolder<HomeworkV2> onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_clazz_detail_practice_item, parent, false);
    return new PracticeViewHolder(view);
  }

  @Override
  public void bindData(BaseViewHolder<HomeworkV2> holder, HomeworkV2 item) {
    holder.bindData(item);
  }

  /**
   * These empty hooks are called from the holder's click listeners with a position already checked
   * against NO_POSITION; override them to act on recall, urge and row taps.
   */
  public void onRecallHomeworkClick(int position) {}

  public void onUrgeHomeworkClick(int position) {}

  public void onItemContentClick(int position) {}

  /**
   * Inner class so its listeners can call the adapter's hooks and its binding can read dataList.
   */
  class PracticeViewHolder extends BaseViewHolder<HomeworkV2> {
    private TextView courseTitle;
    private TextView unitName;
    private TextView unitMeta;
    private TextView unitTime;
    private TextView completeCount;
    private TextView unitNoticeText;
    private ImageView unitNoticeImg;
    private TextView unitRecallText;
    private ImageView unitRecallImg;
    private TextView splitTime;
    private LinearLayout unitNotice;
    private LinearLayout unitRecall;
    private ConstraintLayout practiceContent;
    private Context context;

    public PracticeViewHolder(View itemView) {
      super(itemView);
      // Kept so every bind can resolve strings, plurals and colors.
      context = itemView.getContext();
      courseTitle = itemView.findViewById(R.id.item_practice_course_title);
      unitName = itemView.findViewById(R.id.item_practice_unit_name);
      unitMeta = itemView.findViewById(R.id.item_practice_unit_meta);
      unitTime = itemView.findViewById(R.id.item_practice_unit_time);
      completeCount = itemView.findViewById(R.id.item_practice_complete_count);
      unitNoticeText = itemView.findViewById(R.id.item_practice_unit_notice_text);
      unitNoticeImg = itemView.findViewById(R.id.item_practice_unit_notice_img);
      unitNotice = itemView.findViewById(R.id.item_practice_unit_notice);
      unitRecallText = itemView.findViewById(R.id.item_practice_unit_recall_text);
      unitRecallImg = itemView.findViewById(R.id.item_practice_unit_recall_img);
      unitRecall = itemView.findViewById(R.id.item_practice_unit_recall);
      splitTime = itemView.findViewById(R.id.item_practice_split_time);
      practiceContent = itemView.findViewById(R.id.item_practice_content);
      unitRecall.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
              }
              onRecallHomeworkClick(getAdapterPosition());
            }
          });
      unitNotice.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
              }
              onUrgeHomeworkClick(getAdapterPosition());
            }
          });
      practiceContent.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
              }
              onItemContentClick(getAdapterPosition());
            }
          });
    }

    @Override
    public void bindData(HomeworkV2 homework) {
      splitTime.setText(homework.getPublishTimeTips());
      // Hide the date header when the previous item shows the same one
      int previousPosition = getAdapterPosition() - 1;
      // At position 0 there is no previous item, so the header always shows. A NO_POSITION (-1)
      // during binding gives -2 here and also lands in the visible branch. For example, if rows 4
      // and 5 have equal tips, row 5 hides its header.
      if (previousPosition >= 0
          && splitTime.getText().toString().equals(dataList.get(previousPosition).getPublishTimeTips())) {
        splitTime.setVisibility(View.GONE);
      } else {
        splitTime.setVisibility(View.VISIBLE);
      }
      courseTitle.setText(homework.getCourseName());
      // Converted once so the same minute count both picks the plural form and fills the
      // placeholder.
      int totalMinutes = AxtUtil.convertSecondsToMinutes(homework.getTotalTime());
      Resources resources = context.getResources();
      // Two plural strings, package count then total minutes, are joined with a single space. Each
      // count selects its own plural form and is also passed as the format argument.
      unitMeta.setText(
          StringUtils.join(
              resources.getQuantityString(
                  R.plurals.package_num,
                  homework.getPackageGroupsNum(),
                  homework.getPackageGroupsNum()),
              " ",
              resources.getQuantityString(
                  R.plurals.package_num_total_cost_time, totalMinutes, totalMinutes)));
      unitName.setText(homework.getUnitName());

      // The same formatted publish time feeds both the pending and the published date strings.
      String formattedDateTime =
          AxtDateTimeUtils.standardDateFormat(homework.getPublishTime(), true);
      // Scheduled homework is not yet published, so the completion count and the urge and recall
      // actions are hidden with INVISIBLE, which keeps their space in the layout.
      if (homework.isScheduleHomework()) {
        unitTime.setText(context.getString(R.string.homework_pending_publish_date, formattedDateTime));
        unitTime.setTextColor(ContextCompat.getColor(context, R.color.slider_checked));
        completeCount.setVisibility(View.INVISIBLE);
        unitNotice.setVisibility(View.INVISIBLE);
        unitRecall.setVisibility(View.INVISIBLE);
      } else {
        // Every view hidden in the scheduled branch is made visible again here, because a recycled
        // holder may last have shown a scheduled item.
        unitTime.setText(context.getString(R.string.homework_publish_date, formattedDateTime));
        unitTime.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_35));
        completeCount.setVisibility(View.VISIBLE);
        unitNotice.setVisibility(View.VISIBLE);
        unitRecall.setVisibility(View.VISIBLE);
        completeCount.setText(createCompleteCountTextStyle(context, homework.getFinishedStudentsCount() , homework.getStudentCount()));
        // When getNeedRemind is true, the active urge text, color and icon are shown; otherwise
        // the urged text appears with the disabled icon.
        if (homework.getNeedRemind()) {
          unitNoticeText.setText(context.getString(R.string.urging_homework));
          unitNoticeText.setTextColor(ContextCompat.getColor(context, R.color.btn_enabled_color));
          unitNoticeImg.setImageResource(R.drawable.ic_homework_notice);
        } else {
          unitNoticeText.setText(context.getString(R.string.urged));
          unitNoticeText.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_35));
          unitNoticeImg.setImageResource(R.drawable.ic_homework_notice_disabled);
        }
        // Runs after the notice area was made visible, so whatever display this sets for that view
        // is what remains.
        AxtViewUtil.setViewDisplayByEndClazz(unitNotice);
      }
    }

    /**
     * studentCount receives the finished count and totalCount the class size, as passed from
     * bindData. The finished count is written with the resources' locale to find it inside the
     * formatted string, and color, size and bold spans cover that range. For example, 12 of 30
     * searches for "12" and styles the two characters from its index.
     */
    private CharSequence createCompleteCountTextStyle(Context context,int studentCount,int totalCount) {
      String content =
          context
              .getResources()
              .getString(
                  R.string.study_plan_complete_count,
                  studentCount,
                  totalCount);

      String studentCompleteCount =
          String.format(context.getResources().getConfiguration().locale, "%d", studentCount);
      // indexOf returns the first occurrence, so the styled digits are whichever matching copy
      // comes first in the formatted text.
      int postion = content.indexOf(studentCompleteCount);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
      spannableStringBuilder.setSpan(
          new ForegroundColorSpan(
              context.getResources().getColor(R.color.study_plan_count_green)),
          postion,
          postion + studentCompleteCount.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(
          new AbsoluteSizeSpan(
              context.getResources().getDimensionPixelSize(R.dimen.dp_26)),
          postion,
          postion + studentCompleteCount.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(
          new StyleSpan(Typeface.BOLD),
          postion,
          postion + studentCompleteCount.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      return spannableStringBuilder;
    }
  }
}
