/*
 * Binds the screen in CreateClazzClazzExistsActivity that lists already existing classes: a scroll
 * view, a title text, a card list and a create-class button. Only the button is clickable, and its
 * debounced listener calls jumpToCreateClazz without passing the view. unbind nulls all four
 * fields and detaches that one listener, and it throws if called twice.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CreateClazzClazzExistsActivity_ViewBinding implements Unbinder {
  private CreateClazzClazzExistsActivity target;

  private View view7f0903d8;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set
   * or the required lookups throw.
   */
  public CreateClazzClazzExistsActivity_ViewBinding(CreateClazzClazzExistsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateClazzClazzExistsActivity_ViewBinding(
      final CreateClazzClazzExistsActivity target, View source) {
    this.target = target;

    View view;
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mainScrollView'", ScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.clazzCardListView = Utils.findRequiredViewAsType(source, R.id.exist_clazz_card_list_view, "field 'clazzCardListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.create_clazz, "field 'createClazz' and method 'jumpToCreateClazz'");
    target.createClazz = Utils.castView(view, R.id.create_clazz, "field 'createClazz'", TextView.class);
    view7f0903d8 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself in a runnable
    // posted to the main thread, so a quick double tap calls jumpToCreateClazz once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCreateClazz();
      }
    });
  }

  @Override
  public void unbind() {
    CreateClazzClazzExistsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainScrollView = null;
    target.title = null;
    target.clazzCardListView = null;
    target.createClazz = null;

    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
