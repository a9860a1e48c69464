/*
 * Binds sixteen views of the per-student lesson detail screen to fields on the activity: a
 * toolbar, avatar, name, state texts and images, preview, courseware, practice and report rows,
 * and a default page. No listeners are attached, so unbind only has to null those same sixteen
 * fields after guarding against a repeated call.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonPersonalDetailActivity_ViewBinding implements Unbinder {
  private LessonPersonalDetailActivity target;

  /**
   * Convenience constructor that looks up views from the window's decor view, so the layout must
   * already be set.
   */
  public LessonPersonalDetailActivity_ViewBinding(LessonPersonalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonPersonalDetailActivity_ViewBinding(LessonPersonalDetailActivity target,
      View source) {
    // Kept so unbind can reach the activity and can detect a second call.
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'detailToolbar'", Toolbar.class);
    target.detailAvatar = Utils.findRequiredViewAsType(source, R.id.detail_avatar, "field 'detailAvatar'", CircleImageView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailStateRoot = Utils.findRequiredViewAsType(source, R.id.detail_state_root, "field 'detailStateRoot'", LinearLayout.class);
    target.detailState = Utils.findRequiredViewAsType(source, R.id.detail_state, "field 'detailState'", TextView.class);
    target.detailItemPreview = Utils.findRequiredViewAsType(source, R.id.detail_item_preview, "field 'detailItemPreview'", LinearLayout.class);
    target.detailPreviewState = Utils.findRequiredViewAsType(source, R.id.detail_preview_state, "field 'detailPreviewState'", ImageView.class);
    target.detailItemKejian = Utils.findRequiredViewAsType(source, R.id.detail_item_kejian, "field 'detailItemKejian'", LinearLayout.class);
    target.detailKejianState = Utils.findRequiredViewAsType(source, R.id.detail_kejian_state, "field 'detailKejianState'", ImageView.class);
    target.detailCorrectRate = Utils.findRequiredViewAsType(source, R.id.detail_correct_rate, "field 'detailCorrectRate'", TextView.class);
    target.detailItemPractice = Utils.findRequiredViewAsType(source, R.id.detail_item_practice, "field 'detailItemPractice'", LinearLayout.class);
    target.detailPracticeState = Utils.findRequiredViewAsType(source, R.id.detail_practice_state, "field 'detailPracticeState'", ImageView.class);
    target.detailItemReport = Utils.findRequiredViewAsType(source, R.id.detail_item_report, "field 'detailItemReport'", LinearLayout.class);
    // Field names do not always follow the ids. For example, reportState is bound to
    // detail_item_report_state, so search by id when changing the layout.
    target.reportState = Utils.findRequiredViewAsType(source, R.id.detail_item_report_state, "field 'reportState'", TextView.class);
    target.reportStateImg = Utils.findRequiredViewAsType(source, R.id.detail_item_report_state_img, "field 'reportStateImg'", ImageView.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.detail_default_page, "field 'defaultPage'", DefaultPage.class);
  }

  @Override
  public void unbind() {
    LessonPersonalDetailActivity target = this.target;
    // Clearing this.target first turns any later unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. Add a line here whenever a binding is
    // added above.
    target.detailToolbar = null;
    target.detailAvatar = null;
    target.detailName = null;
    target.detailStateRoot = null;
    target.detailState = null;
    target.detailItemPreview = null;
    target.detailPreviewState = null;
    target.detailItemKejian = null;
    target.detailKejianState = null;
    target.detailCorrectRate = null;
    target.detailItemPractice = null;
    target.detailPracticeState = null;
    target.detailItemReport = null;
    target.reportState = null;
    target.reportStateImg = null;
    target.defaultPage = null;
  }
}
