/*
 * Binds the task-list screen's recycler view, button and button container into the activity, and
 * sends clicks on the publish button to publishStudyPlan. unbind clears these fields and the
 * listener, then defers to the superclass. Construct once after the layout is set; unbind at most
 * once.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudyPlanTaskListActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private StudyPlanTaskListActivity target;

  private View btnPublishView;

  public StudyPlanTaskListActivity_ViewBinding(StudyPlanTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanTaskListActivity_ViewBinding(final StudyPlanTaskListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAlo7RecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAlo7RecyclerView'", Alo7RecyclerView.class);
    // If the btn_publish ID is missing, the call throws, and the message names both the field and
    // publishStudyPlan.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'publishStudyPlan'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks go through Butter Knife's debouncing listener, so a rapid second tap does not
        // publish twice.
        target.publishStudyPlan(p0);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyPlanTaskListActivity target = this.target;
    // A repeated unbind throws here because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlo7RecyclerView = null;
    target.mBtnPublish = null;
    target.mLinearLayout = null;

    // The listener is detached so the button stops referencing the listener, which captures the
    // activity.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    super.unbind();
  }
}
