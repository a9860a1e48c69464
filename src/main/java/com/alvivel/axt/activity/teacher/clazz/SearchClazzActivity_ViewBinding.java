/*
 * Attaches the search screen's list, input field, cancel button, empty-result tip views and search
 * bar to SearchClazzActivity. Debounced taps on the cancel view go to the activity's argument-less
 * onClick. All lookups happen in the constructor against one root view. unbind then nulls the six
 * target fields and detaches the single listener, and it throws if the bindings were already
 * cleared.
 */
package com.alvivel.axt.activity.teacher.clazz;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SearchClazzActivity_ViewBinding implements Unbinder {
  private SearchClazzActivity target;

  private View view7f090c52;

  public SearchClazzActivity_ViewBinding(SearchClazzActivity target) {
    // Binding from an activity searches its window decor view, so the ids may sit anywhere in the
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SearchClazzActivity_ViewBinding(final SearchClazzActivity target, View source) {
    this.target = target;

    View view;
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", ListView.class);
    target.searchContact = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.search_cancel, "field 'cancel'", TextView.class);
    view7f090c52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click argument is dropped because the target's onClick takes no parameters.
        target.onClick();
      }
    });
    target.noSearchTip = Utils.findRequiredViewAsType(source, R.id.no_search_tv, "field 'noSearchTip'", TextView.class);
    target.noSearchTipLayout = Utils.findRequiredViewAsType(source, R.id.no_search_ln, "field 'noSearchTipLayout'", LinearLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchClazzActivity target = this.target;
    // A second unbind call fails here rather than reaching the stored view references below, which
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchListView = null;
    target.searchContact = null;
    target.cancel = null;
    target.noSearchTip = null;
    target.noSearchTipLayout = null;
    target.searchBar = null;

    view7f090c52.setOnClickListener(null);
    view7f090c52 = null;
  }
}
