/*
 * Binds the class-work detail screen's list, publish button container and publish button onto the
 * activity, with no click handling of its own. Subclasses call this constructor first and then add
 * their listeners. unbind nulls the three fields and may run only once.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class BaseTeacherClazzWorkDetailActivity_ViewBinding implements Unbinder {
  private BaseTeacherClazzWorkDetailActivity target;

  /**
   * Searches the decor view, so the content view must be set first. Any missing id throws here.
   */
  public BaseTeacherClazzWorkDetailActivity_ViewBinding(BaseTeacherClazzWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTeacherClazzWorkDetailActivity_ViewBinding(BaseTeacherClazzWorkDetailActivity target,
      View source) {
    this.target = target;

    target.clazzWorkListView = Utils.findRequiredViewAsType(source, R.id.clazz_work_list, "field 'clazzWorkListView'", ListView.class);
    target.publishButtonLayout = Utils.findRequiredViewAsType(source, R.id.publish_button_layout, "field 'publishButtonLayout'", LinearLayout.class);
    // The button is bound only as a field here. Subclasses that need a click handler look the same
    // id up again.
    target.publishClazzWorkButton = Utils.findRequiredViewAsType(source, R.id.publish_clazz_work_button, "field 'publishClazzWorkButton'", Button.class);
  }

  @Override
  public void unbind() {
    BaseTeacherClazzWorkDetailActivity target = this.target;
    // Subclasses reach this check only after their own guard and cleanup, through super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzWorkListView = null;
    target.publishButtonLayout = null;
    target.publishClazzWorkButton = null;
  }
}
