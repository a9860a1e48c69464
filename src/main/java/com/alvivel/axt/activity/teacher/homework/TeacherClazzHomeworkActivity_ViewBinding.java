/*
 * Connects the homework activity's fields to the views in its layout and routes four of those
 * views' clicks to the activity's handler methods. The constructor looks up each view by id under
 * one root view and stores it on the activity. For the clickable views it also keeps a private
 * reference and attaches a listener that calls back into the activity. unbind reverses this once:
 * it clears the activity's fields, detaches each listener and refuses a second call.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomViewPager;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.slidingtab.SlidingTabLayout;

public class TeacherClazzHomeworkActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields receive the views; the constructor sets it and unbind clears it, and
   * unbind uses null here to detect that it already ran.
   */
  private TeacherClazzHomeworkActivity target;

  /**
   * Views that were given click listeners. unbind nulls the activity's fields before it detaches
   * the listeners, so it depends on these private copies to reach the views.
   */
  private View checkDetailClickView;
  private View markHomeworkClickView;
  private View hiddenStatusClickView;
  private View knowledgeMapEntryClickView;

  /**
   * Searches from the window's decor view, so this must run after the activity has set its content
   * view, or every lookup fails.
   */
  public TeacherClazzHomeworkActivity_ViewBinding(TeacherClazzHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. Each lookup throws
   * IllegalStateException, naming the field in its message, if the id is absent under source or
   * the view has the wrong type, so binding stops at the first failure.
   */
  public TeacherClazzHomeworkActivity_ViewBinding(final TeacherClazzHomeworkActivity target, View source) {
    this.target = target;

    target.homeworkCountAndTime = Utils.findRequiredViewAsType(source, R.id.homework_count_and_time, "field 'homeworkCountAndTime'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    // Views with a click handler are first found untyped, so that the same View object can be cast
    // for the field and also receive the listener.
    View viewCheckDetail = Utils.findRequiredView(source, R.id.check_detail, "field 'checkDetail' and method 'setCheckDetail'");
    target.checkDetail = Utils.castView(viewCheckDetail, R.id.check_detail, "field 'checkDetail'", TextView.class);
    checkDetailClickView = viewCheckDetail;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls setCheckDetail once.
    viewCheckDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCheckDetail();
      }
    });
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.xNeedToMark = Utils.findRequiredViewAsType(source, R.id.x_need_to_mark, "field 'xNeedToMark'", TextView.class);
    View viewMarkHomework = Utils.findRequiredView(source, R.id.mark_homework, "field 'markHomework' and method 'setMarkHomework'");
    target.markHomework = Utils.castView(viewMarkHomework, R.id.mark_homework, "field 'markHomework'", Button.class);
    markHomeworkClickView = viewMarkHomework;
    viewMarkHomework.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMarkHomework();
      }
    });
    target.batchMarkLayout = Utils.findRequiredViewAsType(source, R.id.batch_mark_layout, "field 'batchMarkLayout'", LinearLayout.class);
    target.urgeHomework = Utils.findRequiredViewAsType(source, R.id.urge, "field 'urgeHomework'", DoubleImageTextButton.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.custom_view_pager, "field 'vpPager'", CustomViewPager.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'pagerTab'", SlidingTabLayout.class);
    target.shareView = Utils.findRequiredView(source, R.id.share_view, "field 'shareView'");
    View viewHiddenStatus = Utils.findRequiredView(source, R.id.btn_hidden_status, "field 'hiddenStatus' and method 'onHiddenStatusBtnClick'");
    target.hiddenStatus = Utils.castView(viewHiddenStatus, R.id.btn_hidden_status, "field 'hiddenStatus'", TextView.class);
    hiddenStatusClickView = viewHiddenStatus;
    viewHiddenStatus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHiddenStatusBtnClick();
      }
    });
    // knowledgeMapEntry stays a plain View with no cast, and its handler is the only one here that
    // is passed the clicked view.
    View viewKnowledgeMapEntry = Utils.findRequiredView(source, R.id.knowledge_map_entry, "field 'knowledgeMapEntry' and method 'jumpToKnowledgeMapPage'");
    target.knowledgeMapEntry = viewKnowledgeMapEntry;
    knowledgeMapEntryClickView = viewKnowledgeMapEntry;
    viewKnowledgeMapEntry.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpToKnowledgeMapPage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target first makes a second unbind throw instead of
    // repeating the teardown.
    TeacherClazzHomeworkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.homeworkCountAndTime = null;
    target.courseName = null;
    target.checkDetail = null;
    target.textTime = null;
    target.xNeedToMark = null;
    target.markHomework = null;
    target.batchMarkLayout = null;
    target.urgeHomework = null;
    target.vpPager = null;
    target.pagerTab = null;
    target.shareView = null;
    target.hiddenStatus = null;
    target.knowledgeMapEntry = null;

    // Removing each listener drops the listener's captured reference to the activity, so a view
    // that outlives this binding no longer calls into it.
    checkDetailClickView.setOnClickListener(null);
    checkDetailClickView = null;
    markHomeworkClickView.setOnClickListener(null);
    markHomeworkClickView = null;
    hiddenStatusClickView.setOnClickListener(null);
    hiddenStatusClickView = null;
    knowledgeMapEntryClickView.setOnClickListener(null);
    knowledgeMapEntryClickView = null;
  }
}
